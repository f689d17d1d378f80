/*
 * Reads a file in fixed-size buffers numbered from 0, each fetched by a ReadTask on the task
 * engine. Fetched buffers go into an access-ordered map holding at most preFetchCount + 1 entries,
 * and evicted ones are freed. Each read also schedules the buffers that follow it, and readTasks
 * tracks requests in flight so a buffer that is cached or pending is not requested again. A read
 * that takes longer than 3 seconds is resubmitted up to 3 times. close frees the cached buffers
 * and cancels pending tasks.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.buffer.SmartBufferFactory;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.task.ReadTask;
import com.aliyun.emr.task.CallableTasklet;
import com.aliyun.emr.task.TaskletResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssSmartBufferReader implements OssSmartReader {
  static final Logger LOG = LoggerFactory.getLogger(OssSmartBufferReader.class);

  private final OssInputStream.OssReadContext context;
  /**
   * Fetched buffers by id, least recently read evicted first.
   */
  private final Map<Long, ReadBuffer> readBuffers;
  /**
   * Buffers requested but not yet moved into readBuffers, keyed by id.
   */
  private Map<Long, CallableTasklet> readTasks = new HashMap<>();
  private final int preFetchCount;
  private final long tid;

  public OssSmartBufferReader(OssInputStream.OssReadContext context, long tid) {
    this.tid = tid;
    this.context = context;
    this.preFetchCount = context.preFetchCount;
    this.readBuffers = new LruMap(1, preFetchCount + 1);
  }

  private void submitBufferTask(long bufferId) {
    // Ids run from 0 to totalBuffers - 1; with totalBuffers 5, id 5 and above are skipped, so
    // prefetching stops at the end of the file.
    if (bufferId + 1 > context.totalBuffers) {
      return;
    }
    if (readTasks.containsKey(bufferId) || readBuffers.containsKey(bufferId)) {
      return;
    }
    ReadBuffer readBuffer = makeReadBuffer(bufferId);
    ReadTask task = new ReadTask(context.key, readBuffer, true);
    task.setOssStore(context.store);
    readTasks.put(bufferId, task);
    context.taskEngine.submit(task);
  }

  private void submitBufferTasks(long bufferId, int preFetchCount) {
    if (preFetchCount < 0) {
      return;
    }
    // Submits preFetchCount + 1 ids starting at bufferId: with preFetchCount 2 and id 4, ids 4, 5
    // and 6.
    for (int i = 0; i <= preFetchCount; i ++) {
      submitBufferTask(bufferId + i);
    }
  }

  private ReadBuffer makeReadBuffer(long bufferId) {
    // Byte offset of the buffer: with bufferSize 100, id 3 begins at 300.
    long begin = bufferId * context.bufferSize;
    long length = getBufferLength(bufferId);
    SmartBuffer buffer = SmartBufferFactory.makeChunk();
    return new ReadBuffer(buffer, begin, length);
  }

  private void prefetch(long bufferId) {
    // Prefetching is skipped while more than preFetchCount tasks are still in flight.
    if (readTasks.size() > preFetchCount) {
      return;
    }
    submitBufferTasks(bufferId, preFetchCount);
  }

  @Override
  public SmartBuffer readBuffer(long bufferId) throws IOException {
    // Allows up to 3 resubmissions of a slow read, then schedules the buffers that follow.
    SmartBuffer buffer = readBuffer(bufferId, 3);
    prefetch(bufferId);
    return buffer;
  }

  public SmartBuffer readBuffer(long bufferId, int reties) throws IOException {
    if (LOG.isDebugEnabled()) {
      LOG.debug("readBuffer " + bufferId + " for " + context.key + "TID [" + tid + "] ");
    }
    if (!readBuffers.containsKey(bufferId)) {
      Long beginTime = System.currentTimeMillis();
      // On a miss with nothing in flight, this buffer and the ones after it are submitted
      // together.
      if (readTasks.get(bufferId) == null) {
        submitBufferTasks(bufferId, preFetchCount);
      }
      ReadTask readTask = (ReadTask)readTasks.get(bufferId);
      TaskletResult result = null;
      try {
        result = (TaskletResult)readTask.getFutureResult().get(3, TimeUnit.SECONDS);
      } catch (TimeoutException e) {
        LOG.info("ReadBuffer retry for speedup " + bufferId + " for " + context.key
            + "TID [" + tid + "] ");
        if (reties > 0) {
          if (LOG.isDebugEnabled()) {
            LOG.debug("ReadBuffer speedup retries " + bufferId + " for " + context.key
                + " TID [" + tid + "] ");
          }
          // Removing the entry makes the recursive call submit a fresh task; the slow one is
          // cancelled in finally once that call returns.
          readTasks.remove(bufferId);
          return readBuffer(bufferId, reties - 1);
        }
        try {
          // With no retries left, waits for the task with no time limit.
          result = (TaskletResult) readTask.getFutureResult().get();
        } catch (Exception ex) {
          OssUtils.handleException("Read task failed", ex);
        }
      } catch (Exception e) {
        OssUtils.handleException("Read task failed", e);
      } finally {
        // Cancelling has no effect on a finished task; the entry is removed either way.
        readTask.getFutureResult().cancel(true);
        readTasks.remove(bufferId);
      }
      Long endTime = System.currentTimeMillis();
      readBuffers.put(bufferId, (ReadBuffer)result.getState("readBuffer"));
    }
    ReadBuffer buffer = readBuffers.get(bufferId);
    if (buffer != null && buffer.buffer() != null) {
      // The fetched data is flipped to start at 0 and limited to this buffer's length before it is
      // handed out.
      buffer.buffer().buffer().flip();
      buffer.buffer().buffer().limit((int)buffer.getLength());
    }
    return buffer == null ? null : buffer.buffer();
  }

  private long getBufferLength(long currentBufferId) {
    // The last buffer holds the rest of the file: fileSize 250, bufferSize 100 and totalBuffers 3
    // give buffer 2 a length of 50.
    return (currentBufferId != context.totalBuffers - 1) ? context.bufferSize
      : context.fileSize - (currentBufferId * context.bufferSize);
  }

  @Override
  public void close() {
    releaseBuffer(RELEASE_TYPE.STREAM_CLOSE.name());
    for (CallableTasklet readTask: readTasks.values()) {
      readTask.getFutureResult().cancel(true);
    }
  }

  @Override
  public void directReadBuffer(long pos, SmartBuffer buffer) throws IOException {
    // Reads limit() bytes from pos into the caller's buffer on the calling thread, bypassing both
    // maps.
    ReadTask task = new ReadTask(context.key, new ReadBuffer(buffer, pos, buffer.buffer().limit()),
        false);
    task.setOssStore(context.store);
    task.read();
  }

  /**
   * The third argument, true, orders entries by access, so the eldest entry is the least recently
   * read buffer.
   */
  private static class LruMap extends LinkedHashMap<Long, ReadBuffer> {
    protected final int mMaxEntries;

    public LruMap(int initialEntries, int maxEntries) {
      super(initialEntries, 0.8f, true);
      mMaxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Long, ReadBuffer> eldest) {
      // Evicted buffers are freed here, so a SmartBuffer returned by readBuffer must not be used
      // after later reads push its entry out.
      boolean removeEldest = size() > mMaxEntries;
      if (removeEldest) {
        LOG.debug("Reach Buffer limit " + size() + "Release eldest Buffer: " + eldest.getValue().buffer().buffer().limit());
        SmartBufferFactory.free(eldest.getValue().buffer());
      }
      return size() > mMaxEntries;
    }
  }

  @Override
  protected void finalize() throws Throwable {
    // Frees buffers of a reader that was never closed; after close the map is empty, so nothing is
    // freed twice.
    releaseBuffer(RELEASE_TYPE.FINALIZE.name());
    super.finalize();
  }

  private void releaseBuffer(String source) {
    LOG.debug("Release Buffer: " + source + " Count: " + readBuffers.size());
    for (ReadBuffer readBuffer : readBuffers.values()) {
      LOG.debug("Release Buffer: " + source + " BufferSize: " + readBuffer.buffer().buffer().limit());
      SmartBufferFactory.free(readBuffer.buffer());
    }
    readBuffers.clear();
  }

  public enum RELEASE_TYPE {
    STREAM_CLOSE, FINALIZE
  }
}
