/*
 * Output stream that buffers writes in one pooled chunk buffer and supports a real flush. flush
 * sends only the bytes added since the previous flush, then asks the JbootBlockletWriter to flush
 * the file with a timeout, while close sends whatever remains and finalizes the file. A buffer
 * mark tracks where unsent data begins: flushPartialBuffer keeps already-sent bytes in place and
 * marks past them, and flushBuffer sends the rest and clears the buffer for reuse. Any failure
 * while sending releases the writer and buffer, after which writes are rejected.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.buffer.ChunkBuffer;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.InvalidMarkException;

import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("Duplicates")
public class JindoOssRecoverableOutputStream extends OutputStream {
  final static Logger LOG = LoggerFactory.getLogger(JindoOssRecoverableOutputStream.class);

  public static class OssWriteContext extends OssOpContext {
    public Path path;
    public int bufferSize;
    public JbootBlockletWriter jbootWriter;
  }

  private boolean closed;
  private final byte[] singleByteBuf = new byte[1];
  private ChunkBuffer writeBuffer;

  private long byteWriten = 0;
  private long writeElapsedNanos = 0;
  private OssWriteContext context;
  /**
   * Timeout handed to flushFile on each flush.
   */
  private int DEFAULT_FUTURE_TIMEOUT = 600;

  public JindoOssRecoverableOutputStream(OssWriteContext context) throws IOException {
    this.context = context;
    writeBuffer = new ChunkBuffer(JbootBufferFactory.allocateBuffer(context.bufferSize));
  }

  /**
   * Write out the buffered data and let the writer flush the file,
   * waiting up to the default timeout.
   */
  @Override
  public synchronized void flush() throws IOException {
    LOG.info("Start to flush");
    checkStatus();

    // The buffered bytes are sent before flushFile, so the writer holds all data written so far
    // when it flushes.
    flushPartialBuffer();
    StopWatch sw = new StopWatch().start();
    context.jbootWriter.flushFile(DEFAULT_FUTURE_TIMEOUT);
    long duration = sw.stop().now();
    FsStats.logStats("flush", context.path, null, byteWriten, null, duration, "3.5.0");
    writeElapsedNanos += duration;
  }

  /**
   * Close write stream: only when called we say that the file is visible as a whole file.
   */
  @Override
  public synchronized void close() throws IOException {
    if (closed) {
      return;
    }

    try {
      // Reached after a failed send already cleaned up; finally still marks the stream closed and
      // logs stats.
      if (writeBuffer == null) {
        LOG.warn("Write buffer has been released because of former write failure, just do some clean up");
        return;
      }
      // Sends the bytes since the last mark, or the whole buffer when none is set, before the file
      // is finalized.
      flushBuffer();
      StopWatch sw = new StopWatch().start();
      context.jbootWriter.finalizeFile();
      writeElapsedNanos += sw.stop().now();
    } catch (IOException e) {
      LOG.error("Close " + context.path + " error " + e.getMessage(), e);
      throw new IOException("Close stream " + context.path + " error " + e.getMessage(), e);
    } finally {
      closed = true;
      FsStats.logStats("upload", context.path, null, byteWriten, null, writeElapsedNanos, "3.5.0");
      cleanUp();
    }
  }

  @Override
  public synchronized void write(int b) throws IOException {
    checkStatus();
    singleByteBuf[0] = (byte) b;
    write(singleByteBuf, 0, 1);
  }

  @Override
  public synchronized void write(byte[] buffer, int off, int len) throws IOException {
    checkStatus();

    int nWritten = writeBuffer.write(buffer, off, len);
    if (nWritten < len) {
      try {
        // A full buffer is sent and cleared, then the rest of the input is written by recursion.
        flushBuffer();
      } catch (Exception e) {
        cleanUp();
        throw new IOException("Write offset " + off + ", length " + len + " error: " + e.getMessage(), e);
      }
      write(buffer, off + nWritten, len - nWritten);
    }
  }

  @Override
  protected void finalize() {
    cleanUp();
  }

  private void writeOutBuffer() throws IOException {
    StopWatch sw = new StopWatch().start();
    writeBuffer.buffer().flip();
    if (writeBuffer.buffer().remaining() > 0) {
      doWriteBuffer();
    }
    writeBuffer.buffer().position(0);
    writeElapsedNanos += sw.stop().now();
    byteWriten += writeBuffer.buffer().remaining();
  }

  private void checkStatus() throws IOException {
    if (closed) {
      throw new IOException("Output stream closed.");
    }
    if (writeBuffer == null) {
      throw new IOException("Write buffer has been released because of former write failure, path "
          + context.path);
    }
  }

  private void cleanUp() {
    context.jbootWriter.close();
    if (writeBuffer != null) {
      JbootBufferFactory.returnBuffer(writeBuffer.buffer());
      writeBuffer = null;
    }
  }

  /**
   * Write out the data buffered since the last mark, then keep the remaining
   * capacity of the buffer for further appends and mark the new position.
   */
  protected void flushPartialBuffer() throws IOException {
    if (writeBuffer == null) {
      return;
    }
    if (writeBuffer.buffer() == null) {
      return;
    }
    StopWatch sw = new StopWatch().start();
    flipBuffer();

    try {
      if (writeBuffer.buffer().remaining() > 0) {
        doWriteBuffer();
      }
      byteWriten += writeBuffer.buffer().remaining();
      // Worked case: capacity 8 with 3 bytes written; flipBuffer finds no mark and sends bytes 0
      // to 3. Position then moves to 3, limit back to 8, and the mark at 3 means the next flip
      // starts there, so 2 more bytes later send only bytes 3 to 5.
      writeBuffer.buffer().position(writeBuffer.buffer().limit());
      writeBuffer.buffer().limit(writeBuffer.buffer().capacity());
      writeBuffer.buffer().mark();
    } catch (Exception e) {
      // Releases the writer and buffer; checkStatus then rejects further writes and flushes.
      cleanUp();
      throw new IOException("Failed to flush write buffer after some tries, path " + context.path, e);
    } finally {
      writeElapsedNanos += sw.stop().now();
    }
  }

  protected void flushBuffer() throws IOException {
    if (writeBuffer == null) {
      return;
    }
    if (writeBuffer.buffer() == null) {
      return;
    }
    StopWatch sw = new StopWatch().start();
    flipBuffer();

    try {
      if (writeBuffer.buffer().remaining() > 0) {
        doWriteBuffer();
      }
      byteWriten += writeBuffer.buffer().remaining();
      // Clear resets position and limit and discards the mark, so the next flip starts at 0 again.
      writeBuffer.buffer().clear();
    } catch (Exception e) {
      cleanUp();
      throw new IOException("Failed to flush write buffer after some tries, path " + context.path, e);
    } finally {
      writeElapsedNanos += sw.stop().now();
    }
  }


  private void flipBuffer() {
    // flip to make buffer valid, starting from the last mark if any
    writeBuffer.buffer().limit(writeBuffer.buffer().position());
    try {
      writeBuffer.buffer().reset();
    } catch (InvalidMarkException e) {
      writeBuffer.buffer().position(0);
    }
  }

  private void doWriteBuffer() throws IOException {
    context.jbootWriter.write(writeBuffer.buffer());
  }
}
