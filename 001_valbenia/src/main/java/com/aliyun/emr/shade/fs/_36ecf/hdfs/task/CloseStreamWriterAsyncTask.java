package com.aliyun.emr.shade.fs._36ecf.hdfs.task;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.aliyun.emr.shade.fs._36ecf.hdfs.CacheUtils;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CloseStreamWriterAsyncTask implements Runnable {

  public static final Logger LOG = LoggerFactory.getLogger(CloseStreamWriterAsyncTask.class);
  private JbootBlockletWriter writer;
  private String path;
  private long timeoutInSeconds;

  public CloseStreamWriterAsyncTask(JbootBlockletWriter writer, String path,
      long timeoutInSeconds) {
    this.path = path;
    this.writer = writer;
    this.timeoutInSeconds = timeoutInSeconds;
  }

  @Override
  public void run() {
    closeWriter(timeoutInSeconds);
  }

  public void closeWriter(long timeoutInSeconds) {
    boolean locked = false;
    try {
      // tryLock returns false on timeout without throwing, so locked stays false and the close
      // still goes ahead; a timeout of 0 or less does not wait at all.
      locked = writer.getWriterLock().writeLock().tryLock(timeoutInSeconds, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      // Reached only on interruption, not on timeout, and closing continues without the lock.
      if (timeoutInSeconds > 0) {
        LOG.debug("Close cache stream {} wait too long, would close stream.", path);
      }
    }
    try {
      writer.finalizeFile();
    } catch (Exception e) {
      // A failure to finalize is only logged and does not prevent the writer from being closed
      // below.
      LOG.debug("Failed to finalize file." + e.getMessage(), e);
    } finally {
      CacheUtils.closeQuietly(writer);
      // the stream is closed even without the lock, so only release it when held
      if (locked) {
        writer.getWriterLock().writeLock().unlock();
      }
    }
  }
}
