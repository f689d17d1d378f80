/*
 * Wraps a ByteBuffer with bounded byte-array and buffer-to-buffer copies, and lets two wrappers
 * exchange their ByteBuffers. An isAlone flag decides whether release hands the buffer back.
 */
package com.aliyun.emr.buffer;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ChunkBuffer extends SmartBuffer {
  private boolean isAlone;

  ChunkBuffer(ByteBuffer buffer, boolean isAlone) {
    super(buffer);
    this.isAlone = isAlone;
  }

  public ChunkBuffer(ByteBuffer buffer) {
    this(buffer, true);
  }

  void setAlone(boolean isAlone) {
    this.isAlone = isAlone;
  }

  boolean isAlone() {
    return isAlone;
  }

  @Override
  public ByteBuffer release() {
    // When not alone, returns null and keeps holding the buffer.
    if (isAlone) {
      return super.release();
    }

    return null;
  }

  public int write(byte[] src) throws IOException {
    return write(src, 0, src.length);
  }

  public int write(byte[] src, int off, int len) throws IOException {
    // Copies at most what fits: with 10 bytes remaining and len 16, 10 are written and 10
    // returned; a full buffer returns 0.
    int nWrite = Math.min(buffer().remaining(), len);
    if (nWrite > 0) {
      buffer().put(src, off, nWrite);
    }

    return nWrite;
  }

  public int read(byte[] dst, int off, int len) throws IOException {
    int nRead = Math.min(buffer().remaining(), len);
    if (nRead > 0) {
      buffer().get(dst, off, nRead);
    }

    return nRead;
  }

  public byte[] bufferedData() throws IOException {
    // Drains every remaining byte, so the position ends at the limit.
    byte[] data = new byte[buffer().remaining()];
    read(data, 0, data.length);

    return data;
  }

  public int read(SmartBuffer dst) throws IOException {
    int nRead = buffer().remaining();
    // ByteBuffer.put throws BufferOverflowException if dst has less room than this buffer has
    // remaining.
    dst.buffer().put(buffer());
    return nRead;
  }

  public int write(SmartBuffer src) throws IOException {
    int nWritten = src.buffer().remaining();
    buffer().put(src.buffer());
    return nWritten;
  }

  public void swap(ChunkBuffer other) throws IOException {
    ByteBuffer otherBuffer = other.buffer();

    // Only the ByteBuffer references are exchanged; no bytes are copied.
    other.setBuffer(buffer());
    setBuffer(otherBuffer);
  }

  public void swap(SmartBuffer other) throws IOException {
    ByteBuffer otherBuffer = other.buffer();

    other.setBuffer(buffer());
    setBuffer(otherBuffer);
  }
}
