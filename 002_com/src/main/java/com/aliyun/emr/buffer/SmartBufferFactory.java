package com.aliyun.emr.buffer;

import java.nio.ByteBuffer;

/**
 * Makes the heap (array-backed) buffers the object store reads and writes through. Chunks all have
 * the size given to init; free hands a buffer back, after which it holds nothing.
 */
public class SmartBufferFactory {
  private static volatile int chunkSize = 8 * 1024 * 1024;

  /**
   * Sets the size of the chunks made from now on.
   */
  public static void init(int bufferSize) {
    chunkSize = bufferSize;
  }

  public static ChunkBuffer makeChunk() {
    return new ChunkBuffer(ByteBuffer.allocate(chunkSize));
  }

  public static SmartBuffer make(int size) {
    return new SmartBuffer(ByteBuffer.allocate(size));
  }

  public static void free(SmartBuffer buffer) {
    buffer.release();
  }
}
