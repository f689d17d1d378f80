/*
 * Keeps a block in memory by appending each written buffer to the shared list in write order.
 */
package com.aliyun.emr.cache.common;

import com.aliyun.emr.buffer.ChunkBuffer;
import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.buffer.SmartBufferFactory;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockOutput;

import java.io.IOException;
import java.util.List;

public class BufferCacheBlockOutput extends CacheBlockOutput {

  private final List<SmartBuffer> blockBuffers;

  public BufferCacheBlockOutput(CacheBlock cacheBlock, List<SmartBuffer> blockBuffers) {
    super(cacheBlock);
    this.blockBuffers = blockBuffers;
  }

  public List<SmartBuffer> getBlockBuffers() {
    return blockBuffers;
  }

  @Override
  public void write(SmartBuffer buffer) throws IOException {
    ChunkBuffer outputBuffer = SmartBufferFactory.makeChunk();
    // The caller's buffer is swapped with a new chunk from the factory and the chunk is kept. The
    // written size is therefore what the chunk holds after the swap.
    outputBuffer.swap(buffer);
    increaseWrittenSize(outputBuffer.buffer().remaining());
    blockBuffers.add(outputBuffer);
  }
}
