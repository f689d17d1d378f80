package com.aliyun.emr.shade.fs._36ecf.hdfs;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A reader addresses cache contents either by blocklet index or by byte position in the file.
 */
public interface JindoReader extends Closeable {
  boolean readBlockletBuffer(long blockletIdx);

  boolean readBufferFromPosition(long pos, ByteBuffer buf);

  void readBlockletAndCache(long blockletId) throws IOException;

  void cachePositionBlocklet(long pos) throws IOException;

  /**
   * close is declared without IOException, so callers do not need to catch it.
   */
  @Override
  void close();
}
