/*
 * Makes the write cache storage from a configuration in the way the object store does, with its
 * buffer directory in a temporary folder. It checks that a block whose write fails never shows up
 * as existing, and that a written block lands as a file under its cache directory and reads back
 * the same bytes.
 */
package com.aliyun.emr.cache.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockOutput;
import com.aliyun.emr.cache.CacheStorage;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.CacheUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.apache.hadoop.conf.Configuration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The disk cache storage, made as the object store makes it from its configuration.
 */
public class CacheStoragesTest {
  /**
   * The block size given to every CacheBlock, which is large enough for the 12 bytes written
   * below.
   */
  private static final int SIZE = 1024;

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Storage comes from CacheUtils using only the cache type and buffer directories, and init must
   * run before any block is written.
   */
  private CacheStorage storage(String type) throws IOException {
    Configuration conf = new Configuration(false);
    conf.set("fs.oss.write.cache.type", type);
    conf.set("fs.oss.buffer.dirs", tmp.getRoot().getPath());
    CacheStorage storage = CacheUtils.getWriteCacheStorage(conf);
    storage.init();
    return storage;
  }

  /**
   * The cache directory is relative, so block n is stored as dir/block_n under the buffer
   * directory.
   */
  private static CacheBlock block(long index) {
    CacheBlock block = new CacheBlock(index, SIZE);
    block.setCacheDir("dir");
    return block;
  }

  @Test
  public void diskBlocksGoUnderTheConfiguredDirsAndOnlyOnceWritten() throws IOException {
    CacheStorage storage = storage("disk");
    CacheBlock failed = block(2);
    // The exception is thrown inside try-with-resources, so the output is closed before the catch,
    // and a write with no data must not count as cached.
    try (CacheBlockOutput out = storage.writeCache(failed)) {
      throw new IOException("the data never came");
    } catch (IOException expected) {
    }
    assertFalse(storage.checkExist(failed));

    CacheBlock block = block(3);
    try (CacheBlockOutput out = storage.writeCache(block)) {
      // Closing the output at the end of the block is what makes the block readable.
      out.write(new SmartBuffer(ByteBuffer.wrap("cached bytes".getBytes())));
    }
    assertTrue(new File(tmp.getRoot(), "dir/block_3").isFile());
    // readCache leaves the buffer's position at the number of bytes read, so decoding from 0 to
    // that position gives back "cached bytes".
    SmartBuffer buffer = new SmartBuffer(ByteBuffer.allocate(64));
    storage.readCache(block, buffer);
    assertEquals("cached bytes", new String(buffer.asArrayBuffer(), 0, buffer.buffer().position()));
  }
}
