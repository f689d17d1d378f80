/*
 * Buffers writes into one pooled buffer of bufferSize bytes and hands full buffers to the
 * JbootBlockletWriter in the WriteContext. write fills whatever room remains, pushes the full
 * buffer, then recurses on the rest; flush, only when enableFlush is set, pushes the unflushed
 * part and asks the writer to flush the file; close pushes the remainder and finalizes. A failure
 * while pushing a buffer closes the writer and releases the buffer, after which writes throw and
 * close only cleans up.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsFileletSystem;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;

import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JfsOutputStream extends OutputStream {
  private static final Logger LOG = LoggerFactory.getLogger(JfsOutputStream.class);

  protected final WriteContext context;
  protected boolean closed;
  protected final byte[] singleByteBuf = new byte[1];
  protected ByteBuffer buffer;
  protected long fileSize = 0;
  /**
   * fileSize at the last successful flush; lets flush skip when nothing new was written.
   */
  protected long lastFlushPosition = 0;

  protected long writeElapsedNanos = 0;

  public JfsOutputStream(WriteContext context) {
    this.context = context;
    this.buffer = JbootBufferFactory.allocateBuffer(context.bufferSize);
    // Limit 0 leaves no room, so the first write takes the flush path, whose clear opens the whole
    // buffer.
    this.buffer.position(0);
    this.buffer.limit(0);
  }

  @Override
  public synchronized void write(int b) throws IOException {
    checkStatus();
    singleByteBuf[0] = (byte) b;
    write(singleByteBuf, 0, 1);
  }

  @Override
  public synchronized void write(byte[] buff, int off, int len) throws IOException {
    checkStatus();
    if (this.buffer == null) {
      throw new IOException("Write buffer has been released because of former write failure, path " + context.path);
    }

    boolean flushBuffer = false;
    int nWritten = 0;
    // With an open 8-byte buffer, writing 20 bytes puts 8 and flushes, recurses with 12, puts 8
    // and flushes again, then puts the last 4.
    if (len > this.buffer.remaining()) {
      nWritten = this.buffer.remaining();
      flushBuffer = true;
    } else {
      nWritten = len;
    }

    if (nWritten > 0) {
      fileSize += nWritten;
      this.buffer.put(buff, off, nWritten);
    }

    if (flushBuffer) {
      flushBuffer();
      write(buff, off + nWritten, len - nWritten);
    }
  }

  @Override
  public synchronized void flush() throws IOException {
    if (!context.enableFlush) {
      LOG.info("Not real flush for higher write performance. If you exactly need flush, please set " +
          "fs.jfs.flush.enable as true");
      return;
    }
    checkStatus();
    StopWatch sw = new StopWatch().start();
    try {
      // Nothing written since the last flush, so the writer is not called; the finally block still
      // logs the time.
      if (fileSize == lastFlushPosition) {
        return;
      }

      // The partial push leaves a mark after the bytes just sent, so they are not sent again by
      // the next push.
      flushPartialBuffer();
      this.context.jbootWriter.flushFile(context.timeoutInSecond);
      lastFlushPosition = fileSize;
    } finally {
      long duration = sw.stop().now();
      FsStats.logStats("flush", context.path, null, fileSize, null,
          duration, "3.5.0");
      writeElapsedNanos += duration;
    }
  }

  @Override
  public synchronized void close() throws IOException {
    if (closed) {
      return;
    }
    try {
      // The buffer is null only after a failed push; the finally block still marks the stream
      // closed and releases the writer.
      if (buffer == null) {
        LOG.warn("Write buffer has been released because of " +
            "former write failure, just do some clean up");
        return;
      }

      flushBuffer();
      StopWatch sw = new StopWatch().start();
      this.context.jbootWriter.finalizeFile(context.timeoutInSecond);
      long duration = sw.stop().now();
      writeElapsedNanos += duration;

      FsStats.logStats("finalizeFile", context.path, null, fileSize, null,
          duration, "3.5.0");
    } catch (IOException e) {
      LOG.error("Close stream " + context.path + " error " + e.getMessage(), e);
      throw e;
    } finally {
      // Runs whether finalizing succeeded or threw, so the stream is closed and resources released
      // either way.
      closed = true;
      cleanUp();
      FsStats.logStats("upload", context.path, null, fileSize, null,
          writeElapsedNanos, "3.5.0");
    }
  }

  protected void flushPartialBuffer() throws IOException {
    if (this.buffer == null) {
      return;
    }

    StopWatch sw = new StopWatch().start();
    flipBuffer();

    try {
      if (this.buffer.remaining() > 0) {
        doWriteBuffer();
      }

      // Reopens the buffer after the sent bytes and marks that spot, so the next flip starts there
      // rather than at 0.
      this.buffer.position(this.buffer.limit());
      this.buffer.limit(this.buffer.capacity());
      this.buffer.mark();
    } catch (Exception e) {
      // Releasing the buffer on failure makes later writes hit the null-buffer check instead of
      // writing into a returned buffer.
      cleanUp();
      throw new IOException(
          "Failed to flush write buffer after some tries, path " + context.path + ", fid:" + context.iNodeId,
          e);
    } finally {
      writeElapsedNanos += sw.stop().now();
    }
  }

  protected void flushBuffer() throws IOException {
    if (this.buffer == null) {
      return;
    }

    StopWatch sw = new StopWatch().start();
    flipBuffer();

    try {
      if (this.buffer.remaining() > 0) {
        doWriteBuffer();
      }

      // clear also discards any mark left by a partial flush, so the next flip starts at 0.
      this.buffer.clear();
    } catch (Exception e) {
      cleanUp();
      throw new IOException(
          "Failed to flush write buffer after some tries, path " + context.path + ", fid:" + context.iNodeId,
          e);
    } finally {
      writeElapsedNanos += sw.stop().now();
    }
  }

  /**
   * The bytes to send run from the mark, or from 0 when there is none, up to the current position.
   */
  private void flipBuffer() {
    this.buffer.limit(this.buffer.position());
    try {
      this.buffer.reset();
    } catch (InvalidMarkException ime) {
      // no mark set, start from the beginning
      this.buffer.position(0);
    }
  }

  private void doWriteBuffer() throws Exception {
    this.context.jbootWriter.write(buffer, context.timeoutInSecond);
  }

  @Override
  protected void finalize() {
    cleanUp();
  }

  private void checkStatus() throws IOException {
    if (closed) {
      throw new IOException("Output stream already closed.");
    }
  }

  protected void cleanUp() {
    // Closes the writer on every call, then returns the buffer only if it is still held.
    this.context.jbootWriter.close();
    if (buffer != null) {
      JbootBufferFactory.returnBuffer(buffer);
      buffer = null;
    }
  }

  /**
   * Settings and the writer are supplied by the caller; jbootWriter must be set before the first
   * write or flush reaches it.
   */
  public static class WriteContext {
    public String iNodeId;
    public Path path;

    public int bufferSize;
    public int timeoutInSecond;
    public boolean enableDirectUpload;
    public JfsFileletSystem fileletSystem;
    public JbootBlockletWriter jbootWriter;
    public boolean enableFlush;
  }
}
