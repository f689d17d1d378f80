package com.aliyun.emr.cache;

import com.aliyun.emr.buffer.SmartBuffer;

import java.io.IOException;
import java.util.List;

/**
 * Backend that stores cache blocks. readCache(CacheBlock) returns a reader for repeated reads,
 * while readCache with a buffer fills that buffer in one call.
 */
public interface CacheStorage {

  /**
   * init cache storage before use.
   */
  void init() throws IOException;

  /**
   * read cache block
   *
   * @param cacheBlock cache block info, must be in cache
   * @throws IOException
   */
  CacheBlockInput readCache(CacheBlock cacheBlock) throws IOException;

  /**
   * Read cache block to buffer
   */
  void readCache(CacheBlock cacheBlock, SmartBuffer buffer) throws IOException;

  /**
   * whether cacheBlock exists in the cache
   *
   * @param cacheBlock cache block info
   * @return true if cacheBlock exists in the cache, or false.
   */
  boolean checkExist(CacheBlock cacheBlock);

  // Write cache blocks
  CacheBlockOutput writeCache(CacheBlock cacheBlock) throws IOException;

  /**
   * @return true if the storage need cache provider to make sure stored block is highly reliable.
   * false, if the storage itself guarantee the block is highly reliable.
   */
  boolean isHighlyReliable();

  /**
   * Get a list of cache blocks managed by the storage.
   *
   * @return list of cache block
   */
  List<CacheBlock> getCacheBlocks() throws IOException;

  /**
   * Removes a single block. cleanCacheDir removes a whole cacheDir at once.
   */
  void cleanCache(CacheBlock cacheBlock) throws IOException;

  /**
   * clean the cache blocks in cacheDir
   *
   * @param cacheDir
   */
  void cleanCacheDir(String cacheDir) throws IOException;

}
