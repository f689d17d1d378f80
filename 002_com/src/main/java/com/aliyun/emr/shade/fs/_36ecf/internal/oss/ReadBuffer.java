/*
 * Pairs a SmartBuffer with the file offset where its bytes begin and a length, exposing all three
 * read-only along with the buffer's array view.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.buffer.SmartBuffer;

public class ReadBuffer {
  private SmartBuffer buffer;
  private long byteStart;
  private long length;

  public ReadBuffer(SmartBuffer buffer, long byteStart, long length) {
    this.buffer = buffer;
    this.byteStart = byteStart;
    this.length = length;
  }

  public SmartBuffer buffer() {
    return buffer;
  }

  public byte[] asArrayBuffer() {
    return buffer.asArrayBuffer();
  }

  public long getByteStart() {
    return byteStart;
  }

  public long getLength() {
    return length;
  }
}
