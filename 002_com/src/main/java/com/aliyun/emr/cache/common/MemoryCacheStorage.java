/*
 * Keeps cache blocks in process memory, using two maps keyed by block id: one holds the block
 * metadata and the other holds the list of buffers that carries the block's data. writeCache
 * registers a block and returns an output over that block's buffer list, and readCache later wraps
 * the same list in an input. cleanCache and cleanCacheDir empty those lists and then drop them
 * from the maps.
 */
package com.aliyun.emr.cache.common;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.cache.AbstractCacheStorage;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockInput;
import com.aliyun.emr.cache.CacheBlockOutput;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemoryCacheStorage extends AbstractCacheStorage {
  private static final Logger LOG = LoggerFactory.getLogger(MemoryCacheStorage.class);
  /**
   * Records which blocks exist; checkExist and getCacheBlocks look only at this map, not at the
   * buffer lists.
   */
  private Map<String, CacheBlock> blocks = new HashMap<>();
  /**
   * Holds one buffer list per block; the same list object is shared by the output from writeCache
   * and by any later input from readCache.
   */
  private Map<String, List<SmartBuffer>> blockBuffers = new HashMap<>();

  @Override
  public void init() throws IOException {
    LOG.info("OffHeapCacheStorage init successfully.");
  }

  @Override
  public CacheBlockInput readCache(CacheBlock cacheBlock) throws IOException {
    String blockId = cacheBlock.getBlockId();
    List<SmartBuffer> buffers = blockBuffers.get(blockId);
    // A list is only created in writeCache, so reading a block that was never written, or has been
    // cleaned, fails here.
    if (buffers == null) {
      throw new IOException("Block not found:" + blockId);
    }
    return new BufferCacheBlockInput(cacheBlock, buffers);
  }

  @Override
  public void readCache(CacheBlock cacheBlock, SmartBuffer buffer) throws IOException {
    // Always throws, because reading into a caller-supplied buffer is not offered here; callers
    // must use the single-argument readCache.
    throw new IOException("MemoryCache are not support here");
  }

  @Override
  public boolean checkExist(CacheBlock cacheBlock) {
    return blocks.get(cacheBlock.getBlockId()) != null;
  }

  @Override
  public CacheBlockOutput writeCache(CacheBlock cacheBlock) throws IOException {
    String blockId = cacheBlock.getBlockId();
    // A second write with the same id replaces the stored CacheBlock but keeps the existing buffer
    // list, as the check below shows.
    blocks.put(blockId, cacheBlock);

    List<SmartBuffer> buffers = blockBuffers.get(blockId);
    if (buffers == null) {
      buffers = new LinkedList<>();
      blockBuffers.put(blockId, buffers);
    }
    return new BufferCacheBlockOutput(cacheBlock, buffers);
  }

  @Override
  public List<CacheBlock> getCacheBlocks() throws IOException {
    // Returns a copy, so callers can iterate or modify it without touching the map.
    return new LinkedList<>(blocks.values());
  }

  @Override
  public void cleanCache(CacheBlock cacheBlock) throws IOException {
    String blockId = cacheBlock.getBlockId();
    List<SmartBuffer> buffers = blockBuffers.get(blockId);
    if (buffers != null) {
      // The list is cleared before it is removed, so any input or output still holding it sees it
      // as empty.
      buffers.clear();
      blockBuffers.remove(blockId);
    }
    blocks.remove(blockId);
  }

  @Override
  public void cleanCacheDir(String cacheDir) throws IOException {
    // The cacheDir argument is not consulted; every block is dropped.
    for (List<SmartBuffer> buffers : blockBuffers.values()) {
      buffers.clear();
    }
    blockBuffers.clear();
    blocks.clear();
  }
}
