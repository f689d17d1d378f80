/*
 * Input stream over an object read through a JbootBlockletReader. Sequential reads are served one
 * fixed-size buffer at a time: bufferMore advances currentBufferId and fills the shared buffer
 * with that slice of the file. The two readFromPostion overloads serve positional reads through a
 * temporary pooled buffer without the reader's cache. The reader and the pooled buffer are
 * released together by cleanUp, which runs on close, on finalization and when a buffered read
 * fails.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;
import com.aliyun.emr.shade.fs._36ecf.internal.JindoInputStream;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.apache.hadoop.fs.ByteBufferReadable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("Duplicates")
public class JindoOssInputStream extends JindoInputStream implements ByteBufferReadable {
  final static Logger LOG = LoggerFactory.getLogger(JindoOssInputStream.class);

  /**
   * Read context that also carries OSS operation details, such as the object key shown in debug
   * logs.
   */
  public static class OssReadContext extends ReadContext {
    public OssOpContext ossCtx = new OssOpContext();
  }

  private final OssReadContext context;
  private JbootBlockletReader jbootReader;

  public JindoOssInputStream(OssReadContext context, JbootBlockletReader jbootReader) {
    super(context);
    this.context = context;
    this.jbootReader = jbootReader;
  }

  @Override
  protected int bufferMore() throws IOException {
    // Buffer ids run from 0 to totalBuffers - 1; -1 signals that no data is left.
    if ((currentBufferId + 1) >= context.totalBuffers) {
      return -1;
    }
    currentBufferId += 1;

    // A buffer with no capacity is replaced by a pooled one of bufferSize before the first fill.
    if (buffer.capacity() <= 0) {
      buffer = JbootBufferFactory.allocateBuffer(context.bufferSize);
      buffer.limit(0);
    }
    // last buffer
    long length = context.bufferSize;
    // Only the last buffer can be short: fileSize 10, bufferSize 4 and totalBuffers 3 give buffer
    // 2 a length of 10 - 2*4 = 2.
    if (currentBufferId == context.totalBuffers - 1) {
      length = context.fileSize - currentBufferId * context.bufferSize;
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug("readBuffer " + currentBufferId + " for " + context.ossCtx.key + "TID [" + context.tid + "]");
    }
    StopWatch sw = new StopWatch().start();
    try {
      jbootReader.read(currentBufferId * context.bufferSize, length, buffer);
      // The bytes left readable in the buffer count as read and are also the return value.
      byteReaded += buffer.remaining();
    } catch (Exception e) {
      // Releases the reader and buffer before rethrowing, so the stream cannot serve further
      // buffered reads.
      cleanUp();
      throw new IOException("Read from " + context.path + " error ", e);
    }
    readElapsedNanos += sw.stop().now();
    if (LOG.isDebugEnabled()) {
      LOG.debug("readBuffer " + currentBufferId + " for " + context.ossCtx.key + "TID [" + context.tid + "]");
    }
    return buffer.remaining();
  }

  @Override
  public int readFromPostion(long position, byte[] buffer, int offset, int length) throws IOException {
    if (position < 0) {
      throw new EOFException("Cannot seek to a negative offset: Pos = " + position);
    }

    StopWatch sw = new StopWatch().start();
    // Pooled temporary buffer of exactly length bytes; finally returns it to the pool whether or
    // not the read succeeds.
    ByteBuffer partBuffer = JbootBufferFactory.allocateBuffer(length);
    try {
      jbootReader.randomRead(position, length, partBuffer, /*use cache=*/false);
      partBuffer.get(buffer, offset, length);
      return length;
    } finally {
      // Statistics are logged even when the read fails.
      FsStats.logStats("randomRead", context.path, null, length, null, sw.stop().now(), "3.5.0");
      JbootBufferFactory.returnBuffer(partBuffer);
    }
  }

  @Override
  public int readFromPostion(long position, ByteBuffer byteBuffer, int length) throws IOException {
    if (position < 0) {
      throw new EOFException("Cannot seek to a negative offset: Pos = " + position);
    }

    StopWatch sw = new StopWatch().start();
    ByteBuffer partBuffer = JbootBufferFactory.allocateBuffer(length);
    try {
      jbootReader.randomRead(position, length, partBuffer, /*use cache=*/false);
      byteBuffer.put(partBuffer);
      return length;
    } finally {
      FsStats.logStats("randomRead", context.path, null, length, null, sw.stop().now(), "3.5.0");
      JbootBufferFactory.returnBuffer(partBuffer);
    }
  }

  @Override
  public synchronized void close() throws IOException {
    // The closed flag makes a second close a no-op.
    if (!closed) {
      closed = true;
      cleanUp();
      super.close();
    }
  }

  @Override
  public void finalize() {
    cleanUp();
  }

  private synchronized void cleanUp() {
    jbootReader.close();
    if (buffer != null && buffer.capacity() > 0) {
      JbootBufferFactory.returnBuffer(buffer);
      buffer = null;
    }
  }
}
