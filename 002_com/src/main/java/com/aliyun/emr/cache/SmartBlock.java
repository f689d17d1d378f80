/*
 * Identifies one cache block by its index and holds its expected size and the bytes actually
 * written.
 */
package com.aliyun.emr.cache;

public class SmartBlock {

  protected static final String split = "@";

  private final String blockId;
  private final long blockSize;  //expected block size
  /**
   * Stays 0 until an output's close records its written count.
   */
  private int realBlockSize; //real writen bytes to cache

  public SmartBlock(long blockIndex, long blockSize) {
    // Index 3 gives the id block_3, which local storage also uses as the file name.
    this.blockId = "block_" + blockIndex;
    this.blockSize = blockSize;
  }

  public String getBlockId() {
    return blockId;
  }

  public long getBlockSize() {
    return blockSize;
  }

  public void setRealBlockSize(int realBlockSize) {
    this.realBlockSize = realBlockSize;
  }

  public int getRealBlockSize() {
    return realBlockSize;
  }
}
