/*
 * A SmartBlock tagged with the cache directory name that storages hash to choose where the block
 * lives.
 */
package com.aliyun.emr.cache;

public class CacheBlock extends SmartBlock {

  private String cacheDir;

  public CacheBlock(long blockIndex, long blockSize) {
    super(blockIndex, blockSize);
  }

  public void setCacheDir(String cacheDir) {
    this.cacheDir = cacheDir;
  }

  public String getCacheDir() {
    return cacheDir;
  }

  /**
   * Joins directory, id, expected size and written size with @. For example, dir d, index 3, size
   * 1024 and 100 bytes written give d@block_3@1024@100.
   */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(getCacheDir()).append(split);
    sb.append(getBlockId()).append(split);
    sb.append(getBlockSize()).append(split);
    sb.append(getRealBlockSize());
    return sb.toString();
  }
}
