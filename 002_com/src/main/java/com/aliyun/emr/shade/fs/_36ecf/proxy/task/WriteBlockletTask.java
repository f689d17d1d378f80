/*
 * Copies one blocklet of a source file into a cache writer. The constructor opens its own
 * FileSystem and input stream and takes the writer's read lock; write reads the blocklet's byte
 * range into a pooled buffer under a timeout, hands it to writeDirect, then closes the stream and
 * file system and releases the lock. Holding the read lock keeps CloseStreamTask, which needs the
 * write lock, waiting while the copy runs.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy.task;

import static com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys.JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_DEFAULT;
import static com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys.JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_KEY;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.fs._36ecf.proxy.JindoCacheUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.UnsupportedFileSystemException;
import org.apache.hadoop.util.ReflectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WriteBlockletTask implements Runnable {

  public static final Logger LOG = LoggerFactory.getLogger(WriteBlockletTask.class);
  // cache file path
  private Path path;
  /**
   * With the size, fixes the byte range read: from id * 8 MiB up to that position plus size.
   */
  private long cacheBlockletId;
  private int cacheBlockletSize;
  private JbootBlockletWriter writer;
  final FileSystem fs;
  final FSDataInputStream in;
  final long timeoutInMS;
  final StopWatch sw;
  private AtomicBoolean closed = new AtomicBoolean(false);

  public WriteBlockletTask(String src, JbootBlockletWriter writer, long cacheBlockletId,
      int cacheBlockletSize, Configuration conf) throws IOException, URISyntaxException {

    this.writer = writer;
    this.path = new Path(src);

    this.cacheBlockletId = cacheBlockletId;
    this.cacheBlockletSize = cacheBlockletSize;

    this.timeoutInMS = conf.getLong(CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_KEY,
        CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_DEFAULT);

    // get the file system by conf
    URI uri = path.toUri();
    String fsImplConf = String.format("fs.acc.%s.impl", uri.getScheme());
    Class<?> clazz = conf.getClass(fsImplConf, null);
    if (clazz == null) {
      throw new UnsupportedFileSystemException(String.format("%s=null: %s: %s",
          fsImplConf, "No FileSystem configured for scheme", uri.getScheme()));
    }

    // create the file system and open the source file.
    fs = (FileSystem) ReflectionUtils.newInstance(clazz, conf);
    // A fresh instance owned by this task and closed by write; if initialize or open fails it is
    // closed here, and the lock is not yet taken, so nothing else needs undoing.
    try {
      fs.initialize(uri, conf);
      in = fs.open(path);
    } catch (IOException e) {
      JindoCacheUtils.closeQuietly(fs);
      throw e;
    }
    sw = new StopWatch().start();
    // Taken last, so any earlier constructor failure leaves the lock untouched; from here close
    // must run to release it.
    this.writer.getWriterLock().readLock().lock();
  }

  public void close() {
    try {
      // The flag makes calls from write and from finalize release the read lock only once.
      if (!closed.get()) {
        writer.getWriterLock().readLock().unlock();
        closed.set(true);
      }
    } catch (Exception e) {
      LOG.info("Failed to close writer lock cache {}, cache_size:{}, idx:{}, {}, {}ms",
          path, cacheBlockletSize, cacheBlockletId, e.getMessage(),
          sw.stop().now() / 1000 / 1000);
    }
  }

  public void write() {

    // The writer is already closed, so nothing is copied, but resources are still freed and the
    // lock released.
    if (writer.isClose()) {
      JindoCacheUtils.closeQuietly(in);
      JindoCacheUtils.closeQuietly(fs);
      close();
      LOG.info("Failed to write remote cache {}, cache_size:{}, idx:{}, {}",
          path, cacheBlockletSize, cacheBlockletId, "Writer is already closed");
      return;
    }

    ByteBuffer writeBuffer = JbootBufferFactory.allocateBuffer(cacheBlockletSize);
    boolean timedOut = false;
    try {
      TasksUtils.runWithTimeout(new Runnable() {
        @Override
        public void run() {
          try {
            byte[] tempBuffer = new byte[512];
            // blocklets are 8 MiB each
            long pos = cacheBlockletId * 8388608L;
            // Positional reads in 512-byte steps: for id 2 and size 1000, pos is 16777216 and the
            // reads take 512 then 488 bytes.
            int readed = 0;
            while (cacheBlockletSize > readed) {
              int ret = in.read(pos + readed, tempBuffer, 0,
                  cacheBlockletSize - readed > tempBuffer.length ? tempBuffer.length :
                      cacheBlockletSize - readed);
              // On end of file the copy stops and nothing is sent to the cache.
              if (ret == -1) {
                return;
              }
              readed += ret;
              writeBuffer.put(tempBuffer, 0, ret);
            }
            writeBuffer.flip();
            // Only a short blocklet past the first counts as last: id 3 with 1000 bytes gives
            // true, id 0 with 1000 bytes gives false; the flag is passed as writeRam.
            boolean isLastBlock = (cacheBlockletId > 0 && cacheBlockletSize < 8388608);
            writeCache(cacheBlockletId, writeBuffer, isLastBlock);
            LOG.info("Succeed to write remote cache {}, cache_size:{}, idx:{}, {}ms",
                path, cacheBlockletSize, cacheBlockletId, sw.stop().now() / 1000 / 1000);
          } catch (Exception e) {
            // Wrapped because run declares no checked exceptions.
            throw new RuntimeException(e);
          }
        }
      }, timeoutInMS, TimeUnit.MILLISECONDS);
    } catch (Exception e) {
      // Only a TimeoutException marks a timeout; other failures log their message, and elapsed
      // time is divided by 1000 twice for the ms figure.
      timedOut = e instanceof TimeoutException;
      LOG.info("Failed to write remote cache {}, cache_size:{}, idx:{}, {}",
          path, cacheBlockletSize, cacheBlockletId, timedOut ?
              "timeout " + sw.stop().now() / 1000 / 1000 + "ms" : e.getMessage());
    } finally {
      // Runs on every path: the stream and file system are closed and the read lock is released.
      // The buffer is returned unless the copy timed out: that copy may still be writing into it,
      // so the garbage collector frees it instead of the pool.
      if (!timedOut) {
        JbootBufferFactory.returnBuffer(writeBuffer);
      }
      JindoCacheUtils.closeQuietly(in);
      JindoCacheUtils.closeQuietly(fs);
      close();
    }
  }

  public boolean isClosed() {
    return closed.get();
  }

  private void writeCache(long blockId, ByteBuffer writeBuffer, boolean writeRam) throws IOException {
    writer.writeDirect(writeBuffer, blockId, writeRam);
  }

  @Override
  public void run() {
    write();
  }

  /**
   * Backstop that releases the read lock if write never ran.
   */
  @Override
  protected void finalize() throws Throwable {
    close();
    super.finalize();
  }
}
