/*
 * Reads a JFS file through the blocklet reader held in a JfsReadContext. Sequential reads go
 * through bufferMore, which advances to the next fixed-size slot and fills the buffer with one
 * read of at most bufferSize bytes starting at slot index times bufferSize. Positional reads
 * borrow a temporary buffer per call and return it to the factory afterwards. Sequential read time
 * goes into shared JfsStore counters, split by readOssOnly, and close or finalize release the
 * reader and the pooled buffer.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsBlobSystem;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsFileletSystem;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;
import com.aliyun.emr.shade.fs._36ecf.internal.JindoInputStream;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JfsInputStream extends JindoInputStream {
  protected final JfsReadContext context;
  final long tid = Thread.currentThread().getId();
  static final Logger LOG = LoggerFactory.getLogger(JfsInputStream.class);

  protected final JfsBlobSystem jbootBlocklet;

  public JfsInputStream(JfsReadContext context) {
    super(context);
    this.context = context;
    this.jbootBlocklet = new JfsBlobSystem();
  }

  @Override
  protected int bufferMore() throws IOException {

    // Returns -1 once the last slot, totalBuffers - 1, has been consumed.
    if ((currentBufferId + 1) >= context.totalBuffers) {
      return -1;
    }

    currentBufferId++;

    // A zero-capacity buffer is swapped for a pooled one of bufferSize bytes with limit 0, so
    // nothing stale is readable before the fill.
    if (this.buffer.capacity() <= 0) {
      this.buffer = JbootBufferFactory.allocateBuffer(context.bufferSize);
      this.buffer.limit(0);
    }

    StopWatch sw = new StopWatch().start();

    submitRead();

    // Whatever the fill left between position and limit is counted as read.
    byteReaded += buffer.remaining();

    readElapsedNanos += sw.stop().now();

    return buffer.remaining();
  }

  @Override
  public int readFromPostion(long position, byte[] buffer, int offset, int length)
      throws IOException
  {
    if (position < 0) {
      throw new EOFException(
          "Cannot seek to a negative offset: Pos = " + position);
    }

    StopWatch sw = new StopWatch().start();
    // Each call borrows a buffer of exactly length bytes; the finally block returns it even when
    // the read throws.
    final ByteBuffer partBuffer = JbootBufferFactory.allocateBuffer(length);

    try {
      context.blockletReader.randomRead(position, length, partBuffer, false);

      partBuffer.get(buffer, offset, length);
      return length;
    } finally {
      FsStats.logStats("randomRead", context.path, null, length, null,
          sw.stop().now(), "3.5.0");

      JbootBufferFactory.returnBuffer(partBuffer);
    }
  }

  @Override
  public int readFromPostion(long position, ByteBuffer byteBuffer, int length)
      throws IOException {
    if (position < 0) {
      throw new EOFException(
          "Cannot seek to a negative offset: Pos = " + position);
    }

    StopWatch sw = new StopWatch().start();
    final ByteBuffer partBuffer = JbootBufferFactory.allocateBuffer(length);

    try {
      context.blockletReader.randomRead(position, length, partBuffer, false);
      // Copies everything remaining in partBuffer into the caller's buffer.
      byteBuffer.put(partBuffer);
      return length;
    } finally {
      FsStats.logStats("randomRead", context.path, null, length, null,
          sw.stop().now(), "3.5.0");

      JbootBufferFactory.returnBuffer(partBuffer);
    }
  }

  private void submitRead() throws IOException {
    // With bufferSize 4 MiB and fileSize 10 MiB, slot 2 reads offset 8 MiB and length min(4, 10 -
    // 8) = 2 MiB.
    long offset = currentBufferId * context.bufferSize;
    long totalRemaining = context.fileSize - currentBufferId * context.bufferSize;
    long length = Math.min(context.bufferSize, totalRemaining);
    boolean readOssOnly = context.readOssOnly;

    StopWatch sw = new StopWatch().start();
    context.blockletReader.read(offset, length, buffer, readOssOnly, false, context.timeoutInSecond);
    long timeInNs = sw.stop().now();
    // Counters are kept in microseconds.
    long timeInUs = timeInNs / 1000;
    if (readOssOnly) {
      JfsStore.totalOssReadTime.getAndAdd(timeInUs);
      JfsStore.ossReadCount.getAndIncrement();
    } else {
      JfsStore.totalCacheReadTime.getAndAdd(timeInUs);
      JfsStore.cacheReadCount.getAndIncrement();
    }
  }

  @Override
  public synchronized void close() throws IOException {
    if (closed) {
      return;
    }

    // Both steps run even if the first fails, and closed is set either way; a cleanup error is
    // reported in preference to a close error.
    Exception cleanupError = null;
    Exception closeError = null;
    try {
      cleanup();
    } catch (Exception ex) {
      cleanupError = ex;
    }

    try {
      super.close();
    } catch (Exception ex) {
      closeError = ex;
    }

    closed = true;

    if (cleanupError != null) {
      throw new IOException(cleanupError);
    } else if (closeError != null) {
      throw new IOException(closeError);
    }
  }

  private void cleanup() {
    // The reader is closed before the pooled buffer is handed back.
    context.blockletReader.close();

    if (buffer != null && buffer.capacity() > 0) {
      JbootBufferFactory.returnBuffer(buffer);
      buffer = null;
    }
  }

  @Override
  protected void finalize() {
    cleanup();
  }

  /**
   * blockletReader is package-private, so it is set by code in this package.
   */
  public static class JfsReadContext extends JindoInputStream.ReadContext {
    public String iNodeId;
    JbootBlockletReader blockletReader;
    public boolean readOssOnly;
    public JfsFileletSystem fileletSystem;
  }
}
