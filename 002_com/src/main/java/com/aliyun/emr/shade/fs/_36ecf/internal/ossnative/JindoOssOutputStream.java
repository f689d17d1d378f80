/*
 * Output stream that buffers writes in one pooled chunk buffer and hands them to a
 * JbootBlockletWriter. If the buffer never fills, close sends the whole file in a single
 * directUpload call. Once it fills, each full buffer is sent with write and close sends the rest
 * the same way, with the flushed flag recording which path applies. The file is finalized only by
 * close, and flush does nothing beyond logging.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.buffer.ChunkBuffer;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("Duplicates")
public class JindoOssOutputStream extends OutputStream {
  final static Logger LOG = LoggerFactory.getLogger(JindoOssOutputStream.class);

  /**
   * Everything the stream needs: the target path for messages and stats, the buffer capacity, and
   * the writer that uploads and finalizes.
   */
  public static class OssWriteContext extends OssOpContext {
    public Path path;
    public int bufferSize;
    public JbootBlockletWriter jbootWriter;
  }

  private boolean closed;
  private final byte[] singleByteBuf = new byte[1];
  private ChunkBuffer writeBuffer;
  /**
   * Set once any buffer has gone through writeOutBuffer; close must then append the tail with
   * write instead of uploading it directly.
   */
  private boolean flushed = false;

  private long byteWriten = 0;
  private long writeElapsedNanos = 0;
  private OssWriteContext context;

  public JindoOssOutputStream(OssWriteContext context) throws IOException {
    this.context = context;
    writeBuffer = new ChunkBuffer(JbootBufferFactory.allocateBuffer(context.bufferSize));
  }

  @Override
  public synchronized void flush() throws IOException {
    LOG.info("Not real flush");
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
      // A null buffer means an earlier write failed and already cleaned up; the finally block
      // still marks the stream closed and logs stats.
      if (writeBuffer == null) {
        LOG.warn("Write buffer has been released because of former write failure, just do some clean up");
        return;
      }
      if (flushed) {
        writeOutBuffer();
      } else {
        // directly upload whole file
        directUpload();
      }
      StopWatch sw = new StopWatch().start();
      context.jbootWriter.finalizeFile();
      writeElapsedNanos += sw.stop().now();
    } catch (IOException e) {
      LOG.error("Close " + context.path + " error " + e.getMessage(), e);
      throw new IOException("Close stream " + context.path + " error " + e.getMessage(), e);
    } finally {
      // Runs on success and failure, so the writer is closed and the buffer returned even if
      // finalizeFile throws.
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

    // The chunk buffer accepts only what fits: with 2 of 4 bytes free, a 5-byte write stores 2,
    // sends the buffer out, then recurses with the remaining 3 bytes from off + 2.
    int nWritten = writeBuffer.write(buffer, off, len);
    if (nWritten < len) {
      try {
        writeOutBuffer();
      } catch (Exception e) {
        // A failed send releases the buffer, so later writes fail in checkStatus and close only
        // cleans up.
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
    flushed = true;
    StopWatch sw = new StopWatch().start();
    // Flip exposes the bytes filled so far as the range to send.
    writeBuffer.buffer().flip();
    if (writeBuffer.buffer().remaining() > 0) {
      context.jbootWriter.write(writeBuffer.buffer());
    }
    writeBuffer.buffer().position(0);
    writeElapsedNanos += sw.stop().now();
    byteWriten += writeBuffer.buffer().remaining();
  }

  private void directUpload() throws IOException {
    StopWatch sw = new StopWatch().start();
    writeBuffer.buffer().flip();
    if (writeBuffer.buffer().remaining() > 0) {
      context.jbootWriter.directUpload(writeBuffer.buffer());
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
}
