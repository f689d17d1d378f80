package com.aliyun.emr.jindo.distcp;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read and ends the stream after length bytes, so a reader never reads past the
 * file's known length.
 */
public class ByteCounterInputStream extends FilterInputStream {
  private final long length;
  private long bytesRead = 0L;

  public ByteCounterInputStream(InputStream in, long length) {
    super(in);
    this.length = length;
  }

  @Override
  public int read() throws IOException {
    if (bytesRead >= length) {
      return -1;
    }
    int b = super.read();
    if (b >= 0) {
      bytesRead++;
    }
    return b;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (bytesRead >= length) {
      return -1;
    }
    int n = super.read(b, off, (int) Math.min(len, length - bytesRead));
    if (n > 0) {
      bytesRead += n;
    }
    return n;
  }

  @Override
  public int available() throws IOException {
    return (int) Math.min(super.available(), length - bytesRead);
  }
}
