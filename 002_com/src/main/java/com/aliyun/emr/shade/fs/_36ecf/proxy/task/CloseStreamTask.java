/*
 * Finishes a cache file by taking the writer's write lock with a timeout, then finalizing the file
 * and closing the writer whether or not the lock was won. WriteBlockletTask holds the read lock of
 * the same lock while copying, so this waits for those copies or the timeout.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy.task;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.aliyun.emr.shade.fs._36ecf.proxy.JindoCacheUtils;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * close the write cache stream
 */
public class CloseStreamTask implements Runnable {

  public static final Logger LOG = LoggerFactory.getLogger(CloseStreamTask.class);

  private JbootBlockletWriter writer;
  // cache file path
  private String path;
  private long timeoutInSeconds;

  public CloseStreamTask(JbootBlockletWriter writer, String path, long timeoutInSeconds) {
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
    boolean interrupted = false;
    try {
      // The value is used as milliseconds; on timeout tryLock returns false and the file is
      // finalized without the lock.
      locked = writer.getWriterLock().writeLock().tryLock(timeoutInSeconds, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      interrupted = true;
      if (timeoutInSeconds > 0) {
        LOG.debug("Close cache stream {} wait too long, would close stream.", path);
      }
    }

    try {
      writer.finalizeFile();
    } catch (Exception e) {
      LOG.debug("Failed to finalize file." + e.getMessage(), e);
    } finally {
      JindoCacheUtils.closeQuietly(writer);
      // only release the write lock if it was actually acquired
      if (locked) {
        writer.getWriterLock().writeLock().unlock();
      }
      // Restores the interrupt flag cleared by catching InterruptedException, so callers still see
      // the interrupt.
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
