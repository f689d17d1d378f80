/*
 * Buffers writes for an HDFS output stream in a heap buffer and hands each full buffer to the
 * wrapped stream in one write, calling an optional configured hook before each attempt. init must
 * return true before any write, because it creates the buffer; HDFS uses this stream only in that
 * case. Bytes reach the wrapped stream when the buffer fills, on hflush, hsync or sync, and on
 * close.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.apache.hadoop.fs.CanSetDropBehind;
import org.apache.hadoop.fs.Syncable;
import org.apache.hadoop.hdfs.DFSOutputStream;
import org.apache.hadoop.hdfs.HdfsFilterOutputStream;
import org.apache.hadoop.util.ReflectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JindoHdfsOutputStream extends HdfsFilterOutputStream {
  public static final Logger LOG = LoggerFactory.getLogger(JindoHdfsOutputStream.class);

  HdfsFileContext context;
  private final byte[] oneByteBuf = new byte[1];
  private boolean closed;
  /**
   * blockId numbers the flushed buffers and fileSize sums their bytes; both advance only after a
   * buffer has been written.
   */
  private long blockId = 0;
  private long fileSize = 0;
  private ByteBuffer writeBuffer;

  JindoHdfsStreamHook hook;

  /**
   * Sets up buffered writing to the given underlying stream.
   *
   * @param in given output stream
   * @return false if caching is disabled for this namenode
   */
  @Override
  public boolean init(DFSOutputStream in, CacheRules cacheRules) throws IOException {
    super.init(in, cacheRules);

    if(!cacheRules.needCache(namenode.toString())) {
      return false;
    }

    context = new HdfsFileContext();
    // Default is 1 MiB (1,048,576 bytes); the value is cast to int for the allocation, so it must
    // fit in an int.
    context.bufferSize = conf.getLong("fs.hdfs.cache.buffer.size", 1024 * 1024);
    context.nameService = namenode;
    context.pathKey = src;

    writeBuffer = ByteBuffer.allocate((int) context.bufferSize);
    initStreamHook();
    return true;
  }

  private void initStreamHook() {
    // With no hook class configured, hook stays null and writes proceed without it.
    Class<? extends JindoHdfsStreamHook> klass = conf.getClass(
      "fs.hdfs.cache.hook.impl", null, JindoHdfsStreamHook.class);
    if (klass != null) {
      hook = ReflectionUtils.newInstance(klass, conf);
    }
  }

  @Override
  public synchronized void write(byte buffer[], int off, int len) throws IOException {
    checkStream();
    boolean flushBuffer = false;
    int nWritten = 0;
    // E.g. with a 1 MiB buffer holding 1,048,000 bytes and len 1000, 576 bytes fill it, it is
    // flushed, and the recursive call stores the other 424 from off + 576. A write that exactly
    // fills the buffer waits for the next write to flush it.
    if (len > writeBuffer.remaining()) {
      nWritten = writeBuffer.remaining();
      flushBuffer = true;
    } else {
      nWritten = len;
    }

    if (nWritten > 0) {
      writeBuffer.put(buffer, off, nWritten);
    }
    if (flushBuffer) {
      flushBuffer();
      write(buffer, off + nWritten, len - nWritten);
    }
  }

  private void flushBuffer() throws IOException {
    if (writeBuffer == null) {
      return;
    }
    // flip sets the limit to the byte count and the position to 0, so the write sends exactly the
    // buffered bytes.
    writeBuffer.flip();
    try {
      doWriteBuffer();
    } catch (Exception e) {
      throw new IOException("Failed to flush write buffer after some tries", e);
    }
    // On failure the exception propagates before the counters change, and the buffer is left
    // flipped, not cleared.
    blockId++;
    fileSize += writeBuffer.limit();
    writeBuffer.clear();
  }

  private void doWriteBuffer() throws Exception {
    int nTries = 3;
    Exception exception = null;
    // Makes up to three attempts, calling the hook before each one, and rethrows the last
    // exception. Once the wrapped stream's write has been started it is not attempted again.
    for (int i = 0; i < nTries; i++) {
      boolean writeStarted = false;
      try {
        if (hook != null) {
          hook.doBeforeWrite(context, writeBuffer.limit());
        }

        writeStarted = true;
        this.out.write(writeBuffer.array(), writeBuffer.position(), writeBuffer.limit());
        LOG.info("RemoteStream output for: {}, writing No.{} buffer with size {}, written: {}",
                 new Object[]{src, blockId, writeBuffer.limit(), fileSize});
        return;
      } catch (Exception e) {
        exception = e;
        if (writeStarted) {
          break;
        }
      }
    }

    // Never null here, because the loop exits without returning only after catching an exception.
    throw exception;
  }

  @Override
  public synchronized void close() throws IOException {
    if (closed) {
      return;
    }

    // close drains the buffer even when it is empty, writing zero bytes and still counting a
    // buffer. The hook and the wrapped stream are closed even if that flush throws, and closed is
    // set either way.
    try {
      flushBuffer(); //flush remaining data
    } finally {
      try {
        CacheUtils.closeQuietly(hook);
        super.close();
      } finally {
        closed = true;
      }
    }
  }

  @Override
  public synchronized void flush() throws IOException {
    if (closed) {
      return;
    }

    // Only the wrapped stream is flushed. Bytes still in writeBuffer move on only when the buffer
    // fills, on hflush and hsync, or on close.
    super.flush();
  }

  @Override
  public synchronized void write(int b) throws IOException {
    // A single byte goes through the same buffered path, using the shared one-byte array under the
    // stream's lock.
    oneByteBuf[0] = (byte) (b & 0xff);
    write(oneByteBuf, 0, oneByteBuf.length);
  }

  private void checkStream() throws IOException {
    if (closed) {
      throw new IOException("Stream closed");
    }
  }

  @Override
  public void setDropBehind(Boolean dropCache) throws IOException, UnsupportedOperationException {
    try {
      ((CanSetDropBehind) out).setDropBehind(dropCache);
    } catch (ClassCastException e) {
      throw new UnsupportedOperationException("This stream does not support "
                                              + "setting the drop-behind caching.");
    }
  }

  public void sync() throws IOException {
    hflush();
  }

  @Override
  public synchronized void hflush() throws IOException {
    // Pending bytes are drained first, so the wrapped stream's hflush covers everything written so
    // far.
    if (writeBuffer.position() > 0) {
      flushBuffer();
    }
    flush();
    if (out instanceof Syncable) {
      ((Syncable) out).hflush();
    }
  }

  @Override
  public synchronized void hsync() throws IOException {
    if (writeBuffer.position() > 0) {
      flushBuffer();
    }
    flush();
    if (out instanceof Syncable) {
      ((Syncable) out).hsync();
    }
  }
}
