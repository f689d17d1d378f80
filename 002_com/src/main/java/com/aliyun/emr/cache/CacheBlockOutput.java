package com.aliyun.emr.cache;

import com.aliyun.emr.buffer.SmartBuffer;

import java.io.Closeable;
import java.io.IOException;

/**
 * Writer for one cached block. Subclasses report bytes through increaseWrittenSize.
 */
public abstract class CacheBlockOutput implements Closeable {

  private CacheBlock block;
  private int writtenSize = 0;

  public CacheBlockOutput(CacheBlock block) {
    this.block = block;
  }

  /**
   * write the content of the buffer to cache.
   *
   * @param buffer write content from buffer
   * @throws IOException
   */
  public abstract void write(SmartBuffer buffer) throws IOException;

  protected void increaseWrittenSize(int writtenSize) {
    this.writtenSize += writtenSize;
  }

  public boolean isComplete() {
    // True only when exactly the expected blockSize was written, so a shorter tail block never
    // reports complete.
    return writtenSize == block.getBlockSize();
  }

  @Override
  public void close() throws IOException {
    // The byte count written becomes the block's real size, which CacheBlockInput.isComplete
    // checks later.
    block.setRealBlockSize(writtenSize);
  }

  public CacheBlock getCacheBlock() {
    return block;
  }
}
