/*
 * Reads an OSS object as a seekable Hadoop stream, one fixed-size buffer at a time. The file is
 * treated as numbered buffers of bufferSize bytes: bufferMore asks OssSmartCacheReader for the
 * next buffer, and every read copies out of the current one. The position is derived from the
 * buffer id and the offset inside that buffer, so seek reloads only when it crosses into another
 * buffer. Positioned reads seek, read and then seek back, all under the stream lock.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.buffer.SmartBufferFactory;
import com.aliyun.emr.cache.CacheStorage;

import java.io.EOFException;
import java.io.IOException;

import org.apache.hadoop.fs.FSInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.util.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssInputStream extends FSInputStream {
  final static Logger LOG = LoggerFactory.getLogger(OssInputStream.class);

  private final OssReadContext context;
  private OssSmartReader reader;
  private byte[] oneByteBuf = new byte[1]; // used for single byte reads
  /**
   * A value of -1 means no buffer has been loaded yet; getPos then reports the empty initial
   * buffer's position, which is 0.
   */
  private long currentBufferId = -1;
  /**
   * Counts bytes fetched into buffers, not bytes handed to callers, and is only logged on close.
   */
  private long byteReaded = 0;
  private boolean closed = false;
  private SmartBuffer readBuffer;
  private long readElapsedNanos = 0;

  /**
   * Id of the thread that constructs the stream, used in log lines and passed to the reader.
   */
  final long tid = Thread.currentThread().getId();


  static class OssReadContext extends OssOpContext {
    CacheStorage cacheStorage;
    String cacheFileDir;
    FileSystem.Statistics stats;
    long fileSize;
    int preFetchCount;
    int bufferSize;
    long totalBuffers;
  }

  public OssInputStream(OssReadContext context) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Begin OssInputStream for " + context.key + "TID [" + tid + "]");
    }

    this.context = context;

    // An empty buffer with limit 0 makes the first read call bufferMore to load buffer 0.
    readBuffer = SmartBufferFactory.make(0);
    readBuffer.buffer().limit(0);
    reader = new OssSmartCacheReader(context, tid);
  }

  /**
   * Copies from the current buffer only, so it may return fewer than len bytes even before end of
   * file. When the buffer is drained, it loads the next one first and passes on a 0 or -1 from
   * bufferMore unchanged.
   */
  public int readBuffer(byte[] buff, int off, int len) throws IOException {
    checkStream();
    if (buff == null) {
      throw new NullPointerException();
    } else if (off < 0 || len < 0 || len > buff.length - off) {
      throw new IndexOutOfBoundsException();
    }
    if (len == 0) {
      return 0;
    }

    int remaining = readBuffer.buffer().remaining();
    if (remaining <= 0) {
      int ret = bufferMore();
      if (ret == 0 || ret == -1){
        return  ret;
      }
    }
    int n = Math.min(len, readBuffer.buffer().remaining());
    readBuffer.buffer().get(buff, off, n);
    Long currentTime = System.currentTimeMillis();
    return n;
  }

  @Override
  public synchronized int read() throws IOException {
    int n;
    // Retries while a load yields an empty buffer, so it returns only a byte value or -1 at end of
    // file.
    for(;;) {
      n = readBuffer(oneByteBuf, 0, 1);
      if (n == 0) {
        // no bytes read
      } else {
        break;
      }
    }
    if (context.stats != null && n >= 0) {
      context.stats.incrementBytesRead(1);
    }
    return (n == -1) ? -1 : (oneByteBuf[0] & 0xff);
  }

  @Override
  public synchronized int read(byte buff[], int off, int len) throws IOException {
    int byteReaded = readBuffer(buff, off, len);

    if (context.stats != null && byteReaded >= 1) {
      context.stats.incrementBytesRead(byteReaded);
    }
    return byteReaded;
  }

  private int bufferMore() throws IOException {
    // Returns -1 once the next id would reach totalBuffers, leaving currentBufferId unchanged.
    if (currentBufferId + 1 >= context.totalBuffers) {
      return -1;
    }
    currentBufferId += 1;
    if (LOG.isDebugEnabled()) {
      LOG.debug("readBufferb " + currentBufferId + " for " + context.key + "TID [" + tid + "]");
    }
    StopWatch sw = new StopWatch().start();
    readBuffer =  reader.readBuffer(currentBufferId);
    byteReaded += readBuffer.buffer().remaining();
    readElapsedNanos += sw.stop().now();
    return readBuffer.buffer().remaining();
  }

  /**
   * Saves the position, seeks, does one readBuffer call and restores the position in finally. A
   * seek past fileSize yields -1, while a negative position throws EOFException.
   */
  public int readFromPostion(long position, byte[] buffer, int offset, int length)
      throws IOException {
    synchronized (this) {
      long oldPos = this.getPos();
      try {
        if (position < 0) {
          throw new EOFException(
              "Cannot seek to a negative offset: Pos = " + position);
        }

        try {
          this.seek(position);
        } catch (EOFException e) {
          return -1;
        }

        return this.readBuffer(buffer, offset, length);
      } finally {
        this.seek(oldPos);
      }
    }
  }

  @Override
  public synchronized int read(long position, byte[] buffer, int offset, int length)
      throws IOException {
    validatePositionedReadArgs(position, buffer, offset, length);

    return this.readFromPostion(position, buffer, offset, length);
  }

  @Override
  public synchronized void readFully(long position, byte[] buffer, int offset, int length)
      throws IOException {
    validatePositionedReadArgs(position, buffer, offset, length);
    long oldPos = this.getPos();
    this.seek(position);
    try {
      int nread;
      // Each call restores the old position, so the loop advances by passing position+nbytes; a
      // negative result means end of file was reached before length bytes.
      for (int nbytes = 0; nbytes < length; nbytes += nread) {
        nread = this.readFromPostion(position + nbytes, buffer, offset + nbytes,
            length - nbytes);
        if (nread < 0) {
          throw new EOFException(
              "End of file reached before reading fully.");
        }
      }
    } finally {
      this.seek(oldPos);
    }
  }

  @Override
  public synchronized void readFully(long position, byte[] buffer)
      throws IOException {
    this.readFully(position, buffer, 0, buffer.length);
  }

  public synchronized long getPos() throws IOException {
    checkStream();
    // Example: with bufferSize 1024, currentBufferId 2 and offset 10 inside the buffer, the
    // position is 2058.
    return (currentBufferId < 0) ? readBuffer.buffer().position() :
        currentBufferId * context.bufferSize + readBuffer.buffer().position();
  }

  @Override
  public synchronized boolean seekToNewSource(long targetPos) {
    return false;
  }

  @Override
  public synchronized void seek(long newPos) throws IOException {
    checkStream();
    if (newPos < 0) {
      throw new EOFException("Cannot seek to a negative offset: Pos = " + newPos);
    } else if (newPos > context.fileSize){
      throw new EOFException("Attempted to seek or read past the end of the file: Pos = "
          + newPos + ", "
          + "File Size = " + context.fileSize);
    }
    if (getPos() != newPos) {
      // Setting currentBufferId one below the target lets bufferMore step into it and load it. If
      // that fails, as when seeking to exactly 2048 with bufferSize 1024 and totalBuffers 2, an
      // empty buffer is installed under id 2. getPos then still reports 2048, and the next read
      // returns -1.
      int newBufferId = (int) (newPos / context.bufferSize);
      long newOffset = newPos % context.bufferSize;
      if (newBufferId != currentBufferId) {
        currentBufferId = newBufferId;
        currentBufferId -= 1;
        if (bufferMore() == -1) {
          currentBufferId = newBufferId;
          readBuffer = SmartBufferFactory.make(0);
        }
      }
      readBuffer.buffer().position((int)newOffset);
    }
  }

  @Override
  public synchronized int available() throws IOException {
    checkStream();
    return (int) Math.min(Integer.MAX_VALUE, context.fileSize - getPos());
  }

  @Override
  public synchronized long skip(long n) throws IOException {
    checkStream();
    if (n <= 0) {
      return 0;
    }
    // A skip that would reach or pass the end stops at fileSize. Example: at position 100 of 150,
    // skipping 80 moves to 150 and returns 50.
    if ((getPos() + n) < context.fileSize) {
      this.seek(getPos() + n);
      return n;
    } else {
      long curPos = getPos();
      this.seek(context.fileSize);
      return (context.fileSize - curPos);
    }
  }

  @Override
  public synchronized int read(byte buff[]) throws IOException {
    return this.read(buff, 0, buff.length);
  }

  @Override
  public synchronized void close() throws IOException {
    // The closed flag turns repeated close calls into no-ops and makes checkStream reject later
    // use.
    if (!closed) {
      closed = true;
      if (reader != null) {
        reader.close();
      }
      super.close();
      OssStats.logStats("download", context.path, null, context.fileSize,
          "byteReaded:" + byteReaded, readElapsedNanos, "3.5.0");
    }
  }

  private void checkStream() throws IOException {
    if (closed) {
      throw new IOException("Stream is closed!");
    }
  }
}
