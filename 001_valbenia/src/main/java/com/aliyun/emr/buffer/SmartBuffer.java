package com.aliyun.emr.buffer;

import java.nio.ByteBuffer;

public class SmartBuffer {
  private ByteBuffer buffer;

  public SmartBuffer(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /**
   * Hands the buffer over and leaves null, so later buffer() calls return null.
   */
  public ByteBuffer release() {
    ByteBuffer tmp = buffer;
    buffer = null;
    return tmp;
  }

  public ByteBuffer buffer() {
    return buffer;
  }

  /**
   * Returns the whole backing array, ignoring position, limit and array offset.
   */
  public byte[] asArrayBuffer() {
    if (buffer.hasArray()) {
      return buffer.array();
    }

    throw new IllegalStateException("buffer isn't array backed");
  }

  protected void setBuffer(ByteBuffer buffer) {
    this.buffer = buffer;
  }
}
