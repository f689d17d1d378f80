/*
 * Puts a local block cache in front of a buffer reader that fetches from OSS. With cache storage
 * configured, each buffer is looked up in the cache, fetched through the buffer reader and written
 * to the cache on a miss, then copied into a single reusable buffer. Without cache storage, reads
 * go straight to the buffer reader. Direct reads always go to the buffer reader.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.buffer.SmartBufferFactory;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockInput;
import com.aliyun.emr.cache.CacheBlockOutput;
import com.aliyun.emr.cache.CacheStorage;
import com.aliyun.emr.shade.google_guava.primitives.Ints;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssSmartCacheReader implements OssSmartReader {
  static final Logger LOG = LoggerFactory.getLogger(OssSmartCacheReader.class);

  private final OssInputStream.OssReadContext context;
  private final SmartBuffer smartBuffer;
  private final OssSmartReader bufferReader;
  private final CacheStorage cacheStorage;

  public OssSmartCacheReader(OssInputStream.OssReadContext context, long tid) {
    this.context = context;
    if (context.cacheStorage != null) {
      this.cacheStorage = context.cacheStorage;
      // One reusable buffer of bufferSize, allocated only when a cache is configured.
      this.smartBuffer = SmartBufferFactory.make(context.bufferSize);
    } else {
      this.cacheStorage = null;
      this.smartBuffer = null;
    }
    bufferReader = new OssSmartBufferReader(context, tid);
  }

  @Override
  public SmartBuffer readBuffer(long bufferId) throws IOException {
    if (context.cacheStorage != null) {
      CacheBlock cacheBlock = new CacheBlock(bufferId, context.bufferSize);
      cacheBlock.setCacheDir(context.cacheFileDir);
      // The real size is the buffer's length, shorter for the last buffer, and bounds the copy in
      // readOneBlockFully.
      cacheBlock.setRealBlockSize(getBufferLength(bufferId));
      if (!cacheStorage.checkExist(cacheBlock)) {
        // On a miss the buffer is fetched and written to the cache; the try block closes the
        // output before the block is read back.
        try (CacheBlockOutput out = cacheStorage.writeCache(cacheBlock)) {
          out.write(bufferReader.readBuffer(bufferId));
        }
      }
      return readOneBlockFully(cacheBlock);
    } else {
      return bufferReader.readBuffer(bufferId);
    }
  }

  /**
   * The same buffer is returned on every call, so the next readBuffer overwrites what the caller
   * holds. It is returned rewound, whether the cache input flipped it (disk) or left it past the
   * bytes it copied in (memory).
   */
  private SmartBuffer readOneBlockFully(CacheBlock cacheBlock) throws IOException {
    // Setting the limit to the real size bounds the copy: a last block of 50 bytes fills only the
    // first 50.
    this.smartBuffer.buffer().limit(cacheBlock.getRealBlockSize());
    this.smartBuffer.buffer().position(0);
    try (CacheBlockInput in = cacheStorage.readCache(cacheBlock)) {
      in.read(this.smartBuffer);
    }
    this.smartBuffer.buffer().position(0);
    return this.smartBuffer;
  }

  @Override
  public void close() {
    // Null when no cache is configured.
    if (this.smartBuffer != null) {
      SmartBufferFactory.free(this.smartBuffer);
    }
    bufferReader.close();
  }

  @Override
  public void directReadBuffer(long pos, SmartBuffer buffer) throws IOException {
    bufferReader.directReadBuffer(pos, buffer);
  }

  private int getBufferLength(long currentBufferId) {
    long bufferLength = (currentBufferId != context.totalBuffers - 1)
        ? context.bufferSize
        : context.fileSize - (currentBufferId * context.bufferSize);
    // checkedCast throws rather than truncating a length that does not fit in an int.
    return Ints.checkedCast(bufferLength);
  }
}
