/*
 * Replays a block kept as a list of in-memory buffers, handing out one stored buffer on each read
 * call.
 */
package com.aliyun.emr.cache.common;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockInput;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

public class BufferCacheBlockInput extends CacheBlockInput {

  private final List<SmartBuffer> blockBuffers;
  private int bufferIdx = 0;

  public BufferCacheBlockInput(CacheBlock cacheBlock, List<SmartBuffer> blockBuffers) {
    super(cacheBlock);
    this.blockBuffers = blockBuffers;
  }

  public List<SmartBuffer> getBlockBuffers() {
    return blockBuffers;
  }

  @Override
  public void read(SmartBuffer buffer) throws IOException {
    if (bufferIdx >= blockBuffers.size()) {
      throw new EOFException();
    }
    SmartBuffer blockBuffer = blockBuffers.get(bufferIdx++);
    // The size is counted before put consumes the stored buffer. Resetting its position afterwards
    // leaves it readable on a later pass. A target with less room than the stored buffer makes put
    // throw.
    increaseReadSize(blockBuffer.buffer().remaining());
    buffer.buffer().put(blockBuffer.buffer());
    blockBuffer.buffer().position(0);
  }
}
