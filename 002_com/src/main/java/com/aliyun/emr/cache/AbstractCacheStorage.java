/*
 * Default CacheStorage behaviour: init does nothing, isHighlyReliable reports false, and
 * getCacheBlocks returns null instead of a list.
 */
package com.aliyun.emr.cache;

import java.io.IOException;
import java.util.List;

public abstract class AbstractCacheStorage implements CacheStorage {
  @Override
  public void init() throws IOException {
    return;
  }

  @Override
  public boolean isHighlyReliable() {
    return false;
  }

  @Override
  public List<CacheBlock> getCacheBlocks() throws IOException {
    return null;
  }
}
