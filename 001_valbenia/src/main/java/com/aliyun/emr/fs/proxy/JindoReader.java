package com.aliyun.emr.fs.proxy;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Blocklet-level reader; the two read methods report failure by returning false rather than
 * throwing, and close throws no checked exception.
 */
public interface JindoReader extends Closeable {
  /**
   * Read the block buffer from given offset.
   */
  boolean readBlockletBuffer(long offset);

  /**
   * Read the block from given position into buf.
   */
  boolean readBufferFromPosition(long position, ByteBuffer buf);

  /**
   * Read the requested block and cache it.
   */
  void readBlockletAndCache(long offset) throws IOException;

  /**
   * Cache the block at the given offset.
   */
  void cachePositionBlocklet(long offset) throws IOException;

  /**
   * Close this reader.
   */
  @Override
  void close();
}
