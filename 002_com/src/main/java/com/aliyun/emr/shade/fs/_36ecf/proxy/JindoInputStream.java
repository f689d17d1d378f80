package com.aliyun.emr.shade.fs._36ecf.proxy;

import static com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys.Common.CACHE_BUFFER_SIZE_DEFAULT;
import static com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys.Common.CACHE_BUFFER_SIZE_KEY;
import static com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys.Common.STREAM_HOOK_IMPL_KEY;
import static com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys.JindoCache.CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_DEFAULT;
import static com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys.JindoCache.CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_KEY;
import static com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys.JindoCache.CACHE_BACKEND_JINDO_NS_DEFAULT;
import static com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys.JindoCache.CACHE_BACKEND_JINDO_NS_KEY;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsStreamCache;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.fs._36ecf.proxy.task.CloseStreamTask;
import com.aliyun.emr.shade.fs._36ecf.proxy.task.TasksUtils;
import com.aliyun.emr.shade.fs._36ecf.proxy.task.WriteBlockletTask;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.fs.FSExceptionMessages;
import org.apache.hadoop.fs.FSFilterInputStream;
import org.apache.hadoop.fs.FSInputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.util.ReflectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The caching input stream of JindoProxyFileSystem. When the local stream cache holds this version
 * of the file (same path, length and modification time), reads are served from it. Otherwise they
 * come from the wrapped file system, and each 8 MiB blocklet they touch is copied into the cache in
 * the background by a WriteBlockletTask; on close, once those tasks are done, a CloseStreamTask
 * finalizes the copy, which later streams then read. Reads go through a buffer of
 * fs.proxy.cache.buffer.size bytes; the hook of fs.proxy.cache.hook.impl is called before each
 * fill with the position. Positioned reads go through seek and read.
 */
public class JindoInputStream extends FSFilterInputStream implements JindoReader {
  public static final Logger LOG = LoggerFactory.getLogger(JindoInputStream.class);
  private static final long BLOCKLET_SIZE = 8388608L;

  private AtomicInteger inputCounter;
  private JbootBlockletReader reader;
  private JbootBlockletWriter writer;
  private JindoStreamHook hook;
  private FileContext context;
  /** Holds the file's bytes [bufferStart, bufferStart + limit). */
  private ByteBuffer buffer;
  private long bufferStart;
  private long pos;
  private final BitSet cachedBlocklets = new BitSet();
  private final List<Future<?>> writeTasks = new ArrayList<>();
  private boolean closed;

  /**
   * Returns false, leaving the stream to the caller, when the path is not to be cached. Otherwise
   * the stream counts itself in inputCounter until it is closed and opens the cached copy, or, when
   * there is none, a writer that fills it (none when another stream fills it already).
   */
  @Override
  public boolean init(FSInputStream in, FileStatus status, int streamTaskMaxSize, int writeTaskMaxSize,
      AtomicInteger inputCounter, JfsStreamCache streamCache) throws IOException {
    super.init(in, status, streamTaskMaxSize, writeTaskMaxSize, inputCounter, streamCache);
    if (!JindoCacheUtils.needReadCache(conf, namenode.toString(), src, in, status)) {
      return false;
    }
    this.inputCounter = inputCounter;
    inputCounter.incrementAndGet();

    String cachePath = "jsc://" + conf.get(CACHE_BACKEND_JINDO_NS_KEY, CACHE_BACKEND_JINDO_NS_DEFAULT)
        + new Path(src).toUri().getPath();
    UserGroupInformation ugi = UserGroupInformation.getCurrentUser();
    // Each request takes its own status buffer: building the request hands it back to the pool.
    reader = new JbootBlockletReader(ugi, new JindoRequestPath(cachePath, null));
    try {
      streamCache.createStreamCacheReader(cachePath, JindoCacheUtils.toFsBuffer(status, null), reader);
    } catch (IOException e) {
      JindoCacheUtils.closeQuietly(reader);
      reader = null;
      writer = new JbootBlockletWriter(ugi, cachePath);
      try {
        streamCache.createStreamCacheWriter(cachePath, JindoCacheUtils.toFsBuffer(status, null), true, writer);
      } catch (IOException e2) {
        LOG.debug("No cache writer for {}: {}", src, e2.getMessage());
        JindoCacheUtils.closeQuietly(writer);
        writer = null;
      }
    }

    context = new FileContext();
    context.bufferSize = conf.getLong(CACHE_BUFFER_SIZE_KEY, CACHE_BUFFER_SIZE_DEFAULT);
    context.nameService = namenode;
    context.pathKey = src;
    buffer = ByteBuffer.allocate((int) context.bufferSize);
    buffer.limit(0);
    Class<? extends JindoStreamHook> klass = conf.getClass(STREAM_HOOK_IMPL_KEY, null, JindoStreamHook.class);
    if (klass != null) {
      hook = ReflectionUtils.newInstance(klass, conf);
    }
    LOG.debug("Read {} from the {}", src, reader != null ? "cache" : writer != null ? "file system, caching it"
        : "file system");
    return true;
  }

  @Override
  public synchronized int read() throws IOException {
    byte[] one = new byte[1];
    return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xff;
  }

  @Override
  public synchronized int read(byte[] b, int off, int len) throws IOException {
    if (closed) {
      throw new IOException(FSExceptionMessages.STREAM_IS_CLOSED);
    }
    if (len == 0) {
      return 0;
    }
    if (pos < bufferStart || pos >= bufferStart + buffer.limit()) {
      if (pos >= status.getLen()) {
        return -1;
      }
      if (hook != null) {
        hook.doBeforeRead(context, pos);
      }
      if (!readBlockletBuffer(pos)) {
        readBlockletAndCache(pos);
      }
      if (buffer.limit() == 0) {
        return -1;
      }
    }
    int n = (int) Math.min(len, bufferStart + buffer.limit() - pos);
    System.arraycopy(buffer.array(), (int) (pos - bufferStart), b, off, n);
    pos += n;
    return n;
  }

  /**
   * Fills the buffer at position from the cache; false, leaving the buffer empty, when the stream
   * has no cached copy (any more).
   */
  @Override
  public boolean readBlockletBuffer(long position) {
    bufferStart = position;
    return readBufferFromPosition(position, buffer);
  }

  /**
   * Reads the cached copy from position into buf, as far as it holds or the file goes. A failed or
   * short read drops the cached copy for the rest of this stream and returns false.
   */
  @Override
  public boolean readBufferFromPosition(long position, ByteBuffer buf) {
    if (reader == null) {
      buf.limit(0);
      return false;
    }
    long length = Math.min(buf.capacity(), status.getLen() - position);
    try {
      reader.read(position, length, buf);
      if (buf.limit() == length) {
        return true;
      }
      LOG.warn("Short read of the cache of {} at {}, reading the file system", src, position);
    } catch (IOException e) {
      LOG.warn("Failed to read the cache of {} at {}, reading the file system: {}", src, position, e.getMessage());
    }
    JindoCacheUtils.closeQuietly(reader);
    reader = null;
    buf.limit(0);
    return false;
  }

  /**
   * Fills the buffer at position from the wrapped stream and has the blocklets it covers cached.
   */
  @Override
  public void readBlockletAndCache(long position) throws IOException {
    int length = (int) Math.min(buffer.capacity(), status.getLen() - position);
    int n = 0;
    while (n < length) {
      int r = in.read(position + n, buffer.array(), n, length - n);
      if (r < 0) {
        break;
      }
      n += r;
    }
    buffer.clear().limit(n);
    bufferStart = position;
    if (n > 0) {
      for (long p = position / BLOCKLET_SIZE * BLOCKLET_SIZE; p < position + n; p += BLOCKLET_SIZE) {
        cachePositionBlocklet(p);
      }
    }
  }

  /**
   * Has a WriteBlockletTask copy the blocklet holding position into the cache, once a stream,
   * when this stream fills the cache.
   */
  @Override
  public void cachePositionBlocklet(long position) throws IOException {
    final long idx = position / BLOCKLET_SIZE;
    if (writer == null || cachedBlocklets.get((int) idx)) {
      return;
    }
    final int size = (int) Math.min(BLOCKLET_SIZE, status.getLen() - idx * BLOCKLET_SIZE);
    final JbootBlockletWriter w = writer;
    try {
      // The task is made on the engine's thread, which takes and releases the writer's read lock.
      writeTasks.add(getWriteTaskEngine().submit(() -> {
        try {
          new WriteBlockletTask(src, w, idx, size, conf).run();
        } catch (Exception e) {
          LOG.info("Failed to write remote cache {}, idx:{}, {}", src, idx, e.getMessage());
        }
      }));
      cachedBlocklets.set((int) idx);
    } catch (RejectedExecutionException e) {
      LOG.debug("No thread to cache blocklet {} of {}", idx, src);
    }
  }

  @Override
  public synchronized void seek(long targetPos) throws IOException {
    if (targetPos < 0) {
      throw new EOFException(FSExceptionMessages.NEGATIVE_SEEK);
    }
    if (targetPos > status.getLen()) {
      throw new EOFException(FSExceptionMessages.CANNOT_SEEK_PAST_EOF);
    }
    pos = targetPos;
  }

  @Override
  public synchronized long getPos() {
    return pos;
  }

  @Override
  public synchronized int available() {
    return (int) Math.min(Integer.MAX_VALUE, status.getLen() - pos);
  }

  /**
   * Closes the streams and the hook. A writer is finalized and closed by a CloseStreamTask once the
   * blocklet tasks of this stream are done, each waited for at most the close timeout; the JVM's
   * shutdown waits for it.
   */
  @Override
  public synchronized void close() {
    if (closed) {
      return;
    }
    closed = true;
    inputCounter.decrementAndGet();
    JindoCacheUtils.closeQuietly(reader);
    JindoCacheUtils.closeQuietly(hook);
    JindoCacheUtils.closeQuietly(in);
    if (writer != null) {
      final JbootBlockletWriter w = writer;
      final List<Future<?>> tasks = new ArrayList<>(writeTasks);
      final long timeoutInMs = conf.getLong(CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_KEY,
          CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_DEFAULT);
      try {
        TasksUtils.finishBeforeExit(getStreamTaskEngine().submit(() -> {
          for (Future<?> task : tasks) {
            try {
              task.get(timeoutInMs, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
              LOG.debug("Blocklet task of {} not done: {}", src, e.toString());
            }
          }
          // CloseStreamTask waits in milliseconds.
          new CloseStreamTask(w, src, timeoutInMs).run();
        }));
      } catch (RejectedExecutionException e) {
        JindoCacheUtils.closeQuietly(w);
      }
    }
  }
}
