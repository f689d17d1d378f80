package com.aliyun.emr.shade.fs._36ecf.internal;

import com.aliyun.emr.shade.fs._36ecf.common.FsStats;
import com.aliyun.emr.shade.google_guava.base.Preconditions;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.apache.hadoop.fs.ByteBufferPositionedReadable;
import org.apache.hadoop.fs.ByteBufferReadable;
import org.apache.hadoop.fs.FSInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Buffered input stream that reads a file in chunks of context.bufferSize. The chunk loaded into
 * buffer has index currentBufferId, and subclasses load chunks through bufferMore.
 */
abstract public class JindoInputStream extends FSInputStream
    implements ByteBufferReadable, ByteBufferPositionedReadable {

  static final Logger LOG = LoggerFactory.getLogger(JindoInputStream.class);

  public abstract static class ReadContext {
    public Path path;
    public long fileSize;
    public int bufferSize;
    public long totalBuffers;
    public FileSystem.Statistics stats;
    public long tid;
    public int timeoutInSecond;
  }

  protected final ReadContext context;

  protected byte[] oneByteBuf = new byte[1];
  /**
   * -1 means no chunk is loaded yet, and getPos then returns buffer.position() alone.
   */
  protected long currentBufferId = -1;
  protected boolean closed = false;
  protected ByteBuffer buffer;

  protected long byteReaded = 0;
  protected long byteNeeded = 0;
  protected int readTimes = 0;

  protected long readElapsedNanos = 0;

  /**
   * Records the constructing thread's id in the shared context. The empty buffer makes the first
   * read call bufferMore.
   */
  public JindoInputStream(ReadContext context) {
    context.tid = Thread.currentThread().getId();
    this.context = context;
    buffer = ByteBuffer.allocate(0);
  }

  @Override
  public synchronized int read() throws IOException {
    int n;
    // Only 1 or -1 ends the loop; a read that keeps returning 0 keeps it spinning.
    while ((n = read(oneByteBuf, 0, 1)) == 0) {
      // retry until one byte is read or EOF is reached
    }

    // Masks to 0..255 so a 0xFF byte is not mistaken for the EOF value -1.
    return (n == -1) ? -1 : oneByteBuf[0] & 0xff;
  }

  @Override
  public synchronized int read(byte[] buff, int off, int len) throws IOException {
    ReaderStrategy reader = new ArrayBufferStrategy(buff, off, len);
    int byteRead = reader.readBuffer();
    if (context.stats != null) {
      if (byteRead >= 0) {
        context.stats.incrementBytesRead(byteRead);
      }
    }

    // These counters are reported only by the stats log in close.
    this.byteNeeded += byteRead;
    this.readTimes += 1;

    return byteRead;
  }

  @Override
  public synchronized int read(ByteBuffer byteBuffer) throws IOException {

    ReaderStrategy reader = new ByteBufferStrategy(byteBuffer);
    int byteRead = reader.readBuffer();
    if (context.stats != null) {
      if (byteRead >= 0) {
        context.stats.incrementBytesRead(byteRead);
      }
    }

    this.byteNeeded += byteRead;
    this.readTimes += 1;

    return byteRead;
  }

  protected abstract int bufferMore() throws IOException;

  public abstract int readFromPostion(long position, byte[] buffer, int offset, int length)
      throws IOException;

  public abstract int readFromPostion(long position, ByteBuffer byteBuffer, int length)
      throws IOException;

  interface ReaderStrategy {
    int readBuffer() throws IOException;
  }

  private class ByteBufferStrategy implements ReaderStrategy {
    private ByteBuffer buf;

    ByteBufferStrategy(ByteBuffer buf) {
      this.buf = buf;
    }

    public int readBuffer() throws IOException {

      checkStream();

      if (buf == null) {
        throw new NullPointerException("Input buffer is null");
      }

      // The caller's position and limit are restored if bufferMore or the copy throws.
      int oldpos = buf.position();
      int oldlimit = buf.limit();
      boolean success = false;

      try {
        // get remaining valid bytes in buffer
        int remaining = buffer.remaining();
        if (remaining <= 0) {
          int ret = bufferMore();
          // Returns 0 or -1 unchanged without touching the caller's buffer. Any other result means
          // data is now available.
          if (ret == 0 || ret == -1) {
            return ret; // do not invalidate caller's byte buffer
          }
        }

        int n = Math.min(buf.remaining(), buffer.remaining());
        for (int i = 0; i < n; ++i) {
          buf.put( buffer.get());
        }

        success = true;
        return n;
      } finally {
        if (!success) {
          buf.position(oldpos);
          buf.limit(oldlimit);
        }
      }
    }
  }

  private class ArrayBufferStrategy implements ReaderStrategy {

    private byte[] buf;
    private int off;
    private int len;

    ArrayBufferStrategy(byte[] buf, int off, int len) {
      this.buf = buf;
      this.off = off;
      this.len = len;
    }

    public int readBuffer() throws IOException {

      checkStream();

      if (buf == null) {
        throw new NullPointerException("Input buffer is null");
      }

      // Checking len against buf.length - off avoids the int overflow that off + len could hit.
      if (off < 0 || len < 0 || len > buf.length - off) {
        throw new IndexOutOfBoundsException();
      }

      // A zero-length request returns 0 without fetching a chunk.
      if (len == 0) {
        return 0;
      }

      // get remaining valid bytes in buffer
      int remaining = buffer.remaining();
      if (remaining <= 0) {
        int ret = bufferMore();
        if (ret == 0 || ret == -1) {
          return ret; // do not invalidate caller's byte buffer
        }
      }

      int n = Math.min(len, buffer.remaining());
      buffer.get(buf, off, n);
      return n;
    }
  }

  @Override
  public int read(long position, byte[] buffer, int offset, int length) throws IOException {
    // Validate as per the on read context.
    validatePositionedReadArgs(position, buffer, offset, length);
    // Read only what is needed from the source.
    int actualLen = getActualPositionedReadLength(position, length);
    // 0 means a zero-length request, and -1 means position is at or past the end of file.
    if (actualLen <= 0) {
      return actualLen;
    }

    int read = readFromPostion(position, buffer, offset, actualLen);
    if (context.stats != null) {
      context.stats.incrementReadOps(1);
    }
    return read;
  }

  @Override
  public void readFully(long position, byte[] buffer, int offset, int length) throws IOException {
    // Validate as per the on read context.
    validatePositionedReadArgs(position, buffer, offset, length);
    // Read only what is needed from the source.
    int actualLen = getActualPositionedReadLength(position, length);
    // Throws before reading anything if the range runs past the end of file. A zero-length request
    // passes and returns.
    if (actualLen < length) {
      throw new EOFException("End of file reached before reading fully.");
    }
    if (actualLen == 0) {
      return;
    }
    int nread = 0;
    // readFromPostion may return short counts, so this loops until length bytes are read. A 0
    // return repeats the call at the same offset.
    while (nread < length) {
      int nbytes = readFromPostion(position + nread, buffer, offset + nread, length - nread);
      if (nbytes >= 0) {
        nread += nbytes;
      } else {
        throw new EOFException("End of file reached before reading fully.");
      }
    }
    if (context.stats != null) {
      context.stats.incrementReadOps(1);
      context.stats.incrementBytesRead(nread);
    }
  }

  @Override
  public void readFully(long position, byte[] buffer) throws IOException {
    readFully(position, buffer, 0, buffer.length);
  }

  @Override
  public synchronized long getPos() throws IOException {
    checkStream();
    // Example: with bufferSize 1,048,576, chunk 2 and offset 100, the position is 2,097,252.
    // currentBufferId is a long, so the product is computed in long.
    return currentBufferId < 0 ? buffer.position() : currentBufferId * context.bufferSize + buffer.position();
  }


  @Override
  public synchronized boolean seekToNewSource(long targetPos) throws IOException {
    return false;
  }

  @Override
  public synchronized void seek(long pos) throws IOException {

    checkStream();

    if (pos < 0) {
      throw new EOFException("Cannot seek to a negative offset: Pos = " + pos);
    }

    if (pos > context.fileSize) {
      throw new EOFException("Attempted to seek or read past the end of the file: Pos = " + pos
              + ", File Size = " + context.fileSize);
    }

    LOG.debug("InputStream seek newPos/getPos(): " + pos + "/" + getPos());

    if (getPos() != pos) {

      // Example: with bufferSize 1,048,576 and pos 3,000,000, newBufferId is 2 and newOffset is
      // 902,848.
      int newBufferId = (int) (pos / context.bufferSize);
      long newOffset = pos % context.bufferSize;

      // Within the same chunk, only the buffer position moves and nothing is fetched.
      if (newBufferId != currentBufferId) {
        // Try read the required buffer.

        currentBufferId = newBufferId;
        // Set one below the target because seek relies on bufferMore loading the chunk after
        // currentBufferId.
        currentBufferId -= 1;

        LOG.debug("InputStream newOffset/currentBufferId: " + newOffset + "/" + currentBufferId);

        // On a negative result the offset becomes bufferSize, which puts the position at the end
        // of a full chunk.
        if (bufferMore() < 0) {
          newOffset = context.bufferSize;
        }
      }

      LOG.debug("readBuffer.smartBuffer() pos/limit: " + buffer.position() + "/" + buffer.limit());

      // buffer.position throws IllegalArgumentException when the offset exceeds the limit. The
      // state is logged, then the exception is rethrown.
      try {
        buffer.position((int)newOffset);
      } catch (IllegalArgumentException ex) {
        LOG.warn("Buffer error: buffer position {}, limit {}, new offset {}, file offset {}, file size {}," +
                        " buffer @ {}, path {}", buffer.position(), buffer.limit(), newOffset, pos , context.fileSize,
                System.identityHashCode(buffer), context.path);
        throw ex;
      }
    }
  }

  @Override
  public synchronized int available() throws IOException {
    checkStream();
    return (int) Math.min(Integer.MAX_VALUE, context.fileSize - getPos());
  }

  /**
   * {@inheritDoc}
   * <p>
   * Implementation Note: Use this method when a specific number of bytes are to be skipped.
   * Returns 0 if n is not positive, otherwise the number of bytes actually skipped.
   * If n goes beyond the end of the file, it seeks to the end of the file and returns
   * the number of bytes between the original pos and the EOF.
   * </p>
   *
   * @param n number of bytes to be skipped.
   * @return number of bytes actually skipped
   * @throws IOException if the stream is closed
   */
  @Override
  public synchronized long skip(long n) throws IOException {
    checkStream();

    if (n <= 0) {
      return 0;
    }

    // The check is strict. Reaching or passing the end of file seeks to fileSize instead. Example:
    // fileSize 100, pos 90 and n 20 seek to 100 and return 10.
    if (getPos() + n < context.fileSize) {
      seek(getPos() + n);
      return n;
    }

    long curPos = getPos();
    seek(context.fileSize);
    return context.fileSize - curPos;
  }

  @Override
  public synchronized int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  @Override
  public void close() throws IOException {
    // Logs the per-stream counters and the accumulated read time under "download".
    super.close();
    FsStats.logStats("download", context.path,
        null, context.fileSize, "byteReaded:" + byteReaded +
            ",byteNeeded:" + byteNeeded + ",readTimes:" + readTimes, readElapsedNanos, "3.5.0");
  }

  /**
   * If the stream is closed, raise an IOE, else do nothing.
   *
   * @throws IOException if the stream is closed.
   */
  protected void checkStream() throws IOException {
    if (closed) {
      throw new IOException("Stream is closed!");
    }
  }

  /**
   * Validate the arguments to positionedRead method.
   *
   * @param position start position to read from file
   * @param buffer destination buffer into which data is read
   * @param offset start position of data in the buffer
   * @param length number of bytes to read
   * @throws EOFException if position value is negative.
   * @throws IllegalArgumentException if length value is negative or the buffer is null.
   * @throws IndexOutOfBoundsException if sum of offset and length exceeds the buffer capacity.
   */
  @Override
  protected void validatePositionedReadArgs(long position, byte[] buffer, int offset, int length)
      throws EOFException {
    Preconditions.checkArgument(length >= 0, "length is negative");
    if (position < 0) {
      throw new EOFException("position is negative");
    }
    Preconditions.checkArgument(buffer != null, "Null buffer");
    // Comparing against buffer.length - offset avoids overflow from offset + length.
    if (buffer.length - offset < length) {
      throw new IndexOutOfBoundsException(
          "Requested more bytes than destination buffer size"
              + ": request length=" + length
              + ", with offset =" + offset
              + "; buffer capacity =" + (buffer.length - offset));
    }
  }

  /**
   * Calculates the actual number of bytes to read.
   *
   * @param position start position from where the read is to start.
   * @param length number of bytes from current position: from the caller.
   * @return int actual number of bytes to read.
   */
  private int getActualPositionedReadLength(long position, int length) {
    // On Zero bytes to read.
    if (length ==  0) {
      return 0;
    }
    // Example: fileSize 100, position 90 and length 20 give 10, and position 100 gives -1.
    long remaining = context.fileSize - position;
    // On positionedRead, return -1 (signifying EOF) on remaining bytes to read are non-positive.
    if (remaining <= 0) {
      return -1;
    }
    // Bytes to read on this positionedRead call. If actual bytes from this position are lesser than length,
    // choose just that. This would have no impact on increasing the actual length. We are expected to
    // read only those many bytes in such cases.
    if (length <= remaining) {
      return length;
    } else {
      return (int) remaining;
    }
  }

  /**
   * {@inheritDoc}
   * Read from the specific buffer with specified position.
   *
   * @param position start position from where the read is to start.
   * @param byteBuffer user provided {@link ByteBuffer} into which data is read into.
   * @return int actual number of bytes read.
   * @throws IOException if there is some error performing the read
   */
  @Override
  public int read(long position, ByteBuffer byteBuffer) throws IOException {
    Preconditions.checkArgument(byteBuffer != null, "Null buffer");
    if (position < 0) {
      throw new EOFException("position is negative");
    }
    // At or past the end of file this returns -1 before the buffer is inspected. An empty buffer
    // returns 0.
    if (position >= context.fileSize) {
      return -1;
    }
    int length = byteBuffer.limit() - byteBuffer.position();
    if (length == 0) {
      return 0;
    }
    long remainingLength = context.fileSize - position;
    // The cast is safe because remainingLength is below an int length here.
    int actualLength = remainingLength < length ? (int)remainingLength : length;

    int read = readFromPostion(position, byteBuffer, actualLength);
    if (context.stats != null) {
      // Stats are counted only for a positive read, not for 0 or -1.
      if (read > 0) {
        context.stats.incrementReadOps(1);
        context.stats.incrementBytesRead(read);
      }
    }
    return read;
  }

  /**
   * Validate the arguments to positionedRead method.
   *
   * @param position start position to read from file
   * @param byteBuffer destination buffer into which data is read
   * @param length number of bytes to read
   * @return false if there is nothing to read.
   * @throws EOFException if position value is negative or the range passes the end of the file.
   * @throws IllegalArgumentException if the buffer is null.
   */
  private boolean validatePositionedReadArgsForByteBuffer(long position, ByteBuffer byteBuffer,
                                              int length)
      throws EOFException {

    Preconditions.checkArgument(byteBuffer != null, "Null buffer");
    if (position < 0) {
      throw new EOFException("position is negative");
    }
    int actualLen = getActualPositionedReadLength(position, length);
    if (actualLen < length) {
      throw new EOFException("End of file reached before reading fully.");
    }

    // False only for a zero-length request, and readFully then returns without reading.
    return actualLen != 0;
  }

  /**
   * {@inheritDoc}
   * Read the specific number of bytes into {@link ByteBuffer} starting from the user provided position.
   * If the range of bytes asked for by the user is outside the stream's length, an
   * {@link EOFException} is thrown.
   *
   * @param position start position from where the read is to start.
   * @param byteBuffer user provided {@link ByteBuffer} into which data is read into.
   * @throws EOFException if reading of an entire byteBuffer fails or position value is negative.
   * @throws IOException if there is some error performing the read.
   */
  @Override
  public void readFully(long position, ByteBuffer byteBuffer) throws IOException {

    int length = byteBuffer.limit() - byteBuffer.position();
    if (!validatePositionedReadArgsForByteBuffer(position, byteBuffer, length)) {
      return;
    }
    int nread = 0;
    // Loops until the whole remaining space is filled. A negative count means the file ended
    // early.
    while (nread < length) {
      int nbytes = readFromPostion(position + nread, byteBuffer, length - nread);
      if (nbytes >= 0) {
        nread += nbytes;
      } else {
        throw new EOFException("End of file reached before reading fully.");
      }

    }
    if (context.stats != null) {
      context.stats.incrementReadOps(1);
    }
  }


}
