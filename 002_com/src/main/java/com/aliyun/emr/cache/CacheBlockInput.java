package com.aliyun.emr.cache;

import com.aliyun.emr.buffer.SmartBuffer;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reader for one cached block. Subclasses report bytes through increaseReadSize so isComplete can
 * compare the total.
 */
public abstract class CacheBlockInput implements Closeable {

  private CacheBlock block;
  private int readSize = 0;

  public CacheBlockInput(CacheBlock block) {
    this.block = block;
  }

  /**
   * Read the block's content directly to buffer.
   *
   * @param buffer write content to buffer
   * @throws IOException
   */
  public abstract void read(SmartBuffer buffer) throws IOException;

  protected void increaseReadSize(int readSize) {
    this.readSize += readSize;
  }

  /**
   * Compares with realBlockSize, not the expected blockSize, so a short last block can still
   * complete.
   */
  public boolean isComplete() {
    return readSize == block.getRealBlockSize();
  }

  @Override
  public void close() throws IOException {
  }

  public CacheBlock getCacheBlock() {
    return block;
  }
}
