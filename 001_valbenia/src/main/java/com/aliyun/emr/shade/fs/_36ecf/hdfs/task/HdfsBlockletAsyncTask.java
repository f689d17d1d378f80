/*
 * Copies one blocklet of an HDFS file into a blocklet writer's cache. The constructor opens a
 * private DistributedFileSystem and input stream for the path, then takes the writer's read lock;
 * CloseStreamWriterAsyncTask's write lock waits behind that read lock. write, entered through run,
 * reads the blocklet with positional reads into a pooled buffer under a timeout and passes the
 * bytes to writeDirect. It then closes the stream and file system and releases the lock. close
 * releases the read lock at most once, and finalize also calls it.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs.task;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.fs._36ecf.hdfs.CacheUtils;
import com.aliyun.emr.shade.fs._36ecf.hdfs.JindoHdfsStreamCacheConfigKeys.JindoCache;
import com.aliyun.emr.shade.fs._36ecf.proxy.task.TasksUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hdfs.DistributedFileSystem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HdfsBlockletAsyncTask implements Runnable {

  public static final Logger LOG = LoggerFactory.getLogger(HdfsBlockletAsyncTask.class);
  private Path path;
  private long cacheBlockletId;
  private int cacheBlockletSize;
  private JbootBlockletWriter writer;
  final DistributedFileSystem dfs;
  final FSDataInputStream in;
  final long timeoutInMS;
  final StopWatch sw;
  /**
   * Guards close so that the read lock is unlocked at most once across calls from write and
   * finalize.
   */
  private AtomicBoolean closed = new AtomicBoolean(false);

  public HdfsBlockletAsyncTask(String src, JbootBlockletWriter writer, long cacheBlockletId,
      int cacheBlockletSize, Configuration conf) throws IOException {
    this.writer = writer;
    path = new Path(src);
    this.cacheBlockletId = cacheBlockletId;
    this.cacheBlockletSize = cacheBlockletSize;
    // Defaults to 30,000 ms, the same bound applied to the copy in write.
    timeoutInMS = conf.getLong(JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_DEFAULT);
    dfs = new DistributedFileSystem();
    try {
      dfs.initialize(path.toUri(), conf);
      in = dfs.open(path);
    } catch (IOException | RuntimeException e) {
      CacheUtils.closeQuietly(dfs);
      throw e;
    }
    // The watch starts at construction, so the times logged later include any wait before run is
    // called.
    sw = new StopWatch().start();
    // The lock is taken last, after every step that can throw.
    this.writer.getWriterLock().readLock().lock();
  }

  public void close() {
    try {
      if (!closed.get()) {
        writer.getWriterLock().readLock().unlock();
        closed.set(true);
      }
    } catch (Exception e) {
      LOG.debug("Failed to close writer lock cache {}, cache_size:{}, idx:{}, {}, {}ms", path,
          cacheBlockletSize, cacheBlockletId, e.getMessage(),
          sw.stop().now() / 1000 / 1000);
    }
  }

  public void write() {
    // When the writer is already closed, nothing is read; the resources are released and the task
    // returns at once.
    if (writer.isClose()) {
      CacheUtils.closeQuietly(in);
      CacheUtils.closeQuietly(dfs);
      close();
      LOG.debug("Failed to write remote cache {}, cache_size:{}, idx:{}, {}", path, cacheBlockletSize,
          cacheBlockletId, "Writer is already closed");
      return;
    }
    // The buffer is pooled and is returned in finally, unless the copy times out.
    ByteBuffer writeBuffer = JbootBufferFactory.allocateBuffer(cacheBlockletSize);
    boolean timedOut = false;
    try {
      TasksUtils.runWithTimeout(new Runnable() {
        @Override
        public void run() {
          try {
            byte[] tempBuffer = new byte[512];
            // blocklets are 8 MB each
            long pos = cacheBlockletId * 8388608L;
            int readed = 0;
            while (cacheBlockletSize > readed) {
              // Reads at most 512 bytes per call; a 1,000-byte blocklet takes a read of 512 and
              // then one of 488.
              int ret = in.read(pos + readed, tempBuffer, 0,
                  (cacheBlockletSize - readed) > tempBuffer.length ? tempBuffer.length :
                      (cacheBlockletSize - readed));
              // If end of file comes before cacheBlockletSize bytes, the method returns without
              // writing to the cache or logging success; the cleanup in finally still runs.
              if (ret == -1) {
                return;
              }
              readed += ret;
              writeBuffer.put(tempBuffer, 0, ret);
            }
            // flip sets the limit to the bytes copied and the position to 0, so writeDirect reads
            // from the start.
            writeBuffer.flip();
            // For example, index 2 with 100 bytes gives true, but index 0 with 100 bytes gives
            // false, because blocklet 0 is never flagged.
            boolean isLastBlock = cacheBlockletId > 0 && cacheBlockletSize < 8388608;
            writeCache(cacheBlockletId, writeBuffer, isLastBlock);
            LOG.debug("Succeed to write remote cache {}, cache_size:{}, idx:{}, {}ms", path,
                cacheBlockletSize, cacheBlockletId, sw.stop().now() / 1000 / 1000);
          } catch (Exception e) {
            // Wraps checked exceptions so they can leave Runnable.run; the outer catch logs them.
            throw new RuntimeException(e);
          }
        }
      }, timeoutInMS, TimeUnit.MILLISECONDS);
    } catch (Exception e) {
      // timedOut affects only whether the buffer goes back to the pool.
      timedOut = e instanceof TimeoutException;
      LOG.info("Failed to write remote cache {}, cache_size:{}, idx:{}, {}", path, cacheBlockletSize,
          cacheBlockletId, timedOut ? "timeout " + sw.stop().now() / 1000 / 1000 +
          "ms" : e.getMessage());
    } finally {
      // This cleanup runs on success, failure and timeout alike. It closes the stream and file
      // system and releases the read lock. The buffer goes back to the pool unless the copy timed
      // out: that copy may still be writing into it, so the garbage collector frees it.
      if (!timedOut) {
        JbootBufferFactory.returnBuffer(writeBuffer);
      }
      CacheUtils.closeQuietly(in);
      CacheUtils.closeQuietly(dfs);
      close();
    }
  }

  public boolean isClosed() {
    return closed.get();
  }

  private void writeCache(long blockId, ByteBuffer writeBuffer, boolean writeRam) throws IOException {
    // The third argument receives the last-blocklet flag that write computed.
    writer.writeDirect(writeBuffer, blockId, writeRam);
  }

  @Override
  public void run() {
    write();
  }

  @Override
  protected void finalize() throws Throwable {
    // Releases the read lock if write never ran; the closed flag keeps this from unlocking a
    // second time.
    close();
    super.finalize();
  }
}
