/*
 * Hands a filter stream to FSDataInputStream and, when asked for the wrapped stream, returns that
 * filter stream itself rather than what it wraps. A private helper can reach one level further in
 * for the underlying FSInputStream.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy;

import java.io.InputStream;

import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSFilterInputStream;
import org.apache.hadoop.fs.FSInputStream;

public class JindoDataInputStream extends FSDataInputStream {

  /**
   * Create an input stream that wraps the given FSFilterInputStream.
   */
  public JindoDataInputStream(FSFilterInputStream ffis) {
    super(ffis);
  }

  private FSInputStream getFSInputStream() {
    // Unwraps one level for a filter stream; any other stream is cast directly, which throws
    // ClassCastException if it is not an FSInputStream.
    if (in instanceof FSFilterInputStream) {
      return (FSInputStream)((FSFilterInputStream) in).getWrappedStream();
    } else {
      return (FSInputStream)in;
    }
  }

  @Override
  public InputStream getWrappedStream() {
    return in;
  }
}
