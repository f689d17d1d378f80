/*
 * Fetches one byte range of an object into a ReadBuffer, taking the range start and length from
 * the buffer itself. doCall delegates to read, which opens a ranged stream from ossStore, fills
 * the buffer either exactly or on a best-effort basis, and publishes it as task state under
 * "readBuffer".
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss.task;

import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssTask;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.ReadBuffer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ReadTask extends OssTask {
  private String key;
  private long start;
  private long length;
  private ReadBuffer readBuffer;
  private boolean readFully;

  public ReadTask(String key, ReadBuffer readBuffer, boolean readFully) {
    this.key = key;
    this.start = readBuffer.getByteStart();
    this.length = readBuffer.getLength();
    this.readBuffer = readBuffer;
    this.readFully = readFully;
  }

  @Override
  protected void doCall() throws Exception {
    read();
  }

  /**
   * Read the byte range from the store into the buffer and publish the buffer as task state.
   */
  public void read() throws IOException {
    final InputStream in = ossStore.retrieve(key, start, length);
    Throwable e = null;
    try {
      // The limit marks the valid bytes; the int casts assume the range length fits in an int.
      readBuffer.buffer().buffer().limit((int) length);
      if (readFully) {
        readFully(in, readBuffer.asArrayBuffer(), 0, (int) length);
      } else {
        // do best effort read
        int actual = read(in, readBuffer.asArrayBuffer(), 0, (int) length);
        // Best effort: shrink the limit to what was actually read, e.g. 6 of 10 bytes when the
        // stream ends early.
        readBuffer.buffer().buffer().limit(actual);
      }
      // set state
      setState("readBuffer", readBuffer);
    } catch (Throwable e1) {
      e = e1;
      throw e1;
    } finally {
      if (in != null) {
        // On failure, an error from close is attached as suppressed so the original exception
        // still propagates.
        if (e != null) {
          try {
            in.close();
          } catch (Throwable e1) {
            e.addSuppressed(e1);
          }
        } else {
          in.close();
        }
      }
    }
  }

  static void readFully(
      InputStream input,
      byte[] buf, int offset, int length) throws IOException {

    // read returns fewer than length only when the stream ends first; e.g. 10 asked with 6
    // available gives an EOFException naming both numbers.
    int actual = read(input, buf, offset, length);
    if (actual != length) {
      throw new EOFException("Length to read: " + length + " actual: " + actual);
    }
  }

  static int read(
      InputStream in,
      byte[] buf, int off, int len) throws IOException {
    int remaining = len;

    while (remaining > 0) {
      int ret = in.read(buf, off, remaining);

      if (ret < 0) {
        // EOF
        break;
      }

      remaining -= ret;
      off += ret;
    }

    return len - remaining;
  }
}
