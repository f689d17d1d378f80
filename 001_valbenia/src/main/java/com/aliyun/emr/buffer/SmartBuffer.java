package com.aliyun.emr.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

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

  /**
   * Fills the buffer from its position up to its limit, or until the stream ends; the position
   * moves past the bytes read. The stream is left open.
   */
  public void readFrom(InputStream in) throws IOException {
    ReadableByteChannel channel = Channels.newChannel(in);
    while (buffer.hasRemaining() && channel.read(buffer) >= 0) {
      // keep reading: one read may return fewer bytes than asked for
    }
  }

  protected void setBuffer(ByteBuffer buffer) {
    this.buffer = buffer;
  }
}
