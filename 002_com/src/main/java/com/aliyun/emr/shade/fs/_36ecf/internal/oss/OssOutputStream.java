/*
 * Buffers written bytes in memory, copies them into cache blocks of blockSize bytes, and turns
 * each full block into an asynchronous multipart part upload on the task engine. write and flush
 * spill the in-memory chunk into the current block through writeOutBuffer, which uploads the block
 * once its cache output reports complete. close writes out what is left: if no part was uploaded,
 * the whole file goes up as one object; otherwise the last block becomes the final part, and the
 * part ETags are collected and the multipart upload completed. The local cache directory is
 * removed on close and when a write or flush fails.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.buffer.ChunkBuffer;
import com.aliyun.emr.buffer.SmartBufferFactory;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockInput;
import com.aliyun.emr.cache.CacheBlockOutput;
import com.aliyun.emr.cache.CacheStorage;
import com.aliyun.emr.oss.model.PartETag;
import com.aliyun.emr.oss.model.UploadPartResult;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.task.PutTask;
import com.aliyun.emr.task.TaskletGroup;
import com.aliyun.emr.task.TaskletResult;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.util.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssOutputStream extends OutputStream {
  static final Logger LOG = LoggerFactory.getLogger(OssOutputStream.class);

  /**
   * Set by close on success and on failure, so a later close returns at once and checkStatus
   * rejects further writes.
   */
  private boolean closed;
  /**
   * Reused by write(int); the method lock keeps two callers from filling it at the same time.
   */
  private final byte[] singleByteBuf = new byte[1];
  /**
   * Holds written bytes until it is full, when writeOutBuffer copies them into the current cache
   * block.
   */
  private ChunkBuffer writeBuffer;
  /**
   * Null until the first part is uploaded; close uses it to choose between a single put and
   * completing a multipart upload.
   */
  private String uploadId;
  /**
   * Block being filled and, below, its cache output; both become null once the block is handed to
   * an upload, and are recreated on the next write-out.
   */
  private CacheBlock currentBlock;
  private CacheBlockOutput currentCacheOutput;

  private TaskletGroup taskGroup;
  private OssWriteContext context;
  /**
   * Id for the next block; post-incremented on creation, so it is already one past a block's own
   * id when that block is uploaded.
   */
  private long cacheBlockId = 0;
  private long bytessubmitted = 0;
  private long byteWriten = 0;
  private long writeElapsedNanos = 0;

  /**
   * Settings for one write: the cache storage and directory that hold blocks before upload, the
   * storage option for a single put, optional Hadoop statistics (null skips counting), and
   * blockSize, the capacity of each cache block.
   */
  static class OssWriteContext extends OssOpContext {
    CacheStorage cacheStorage;
    String cacheFileDir;
    String storageOption;
    FileSystem.Statistics stats;
    int bufferSize;
    int blockSize;
  }

  public OssOutputStream(OssWriteContext context) {
    this.context = context;
    this.taskGroup = new TaskletGroup();
    this.writeBuffer = SmartBufferFactory.makeChunk();
    // Logs stream creation with zero elapsed time.
    OssStats.logStats("InitOssOutputStream", context.path, new Path(context.cacheFileDir), 0, null,
        writeElapsedNanos, "3.5.0");
  }

  @Override
  public synchronized void flush() throws IOException {
    checkStatus();
    // Only a chunk with no room left is written out; a partly filled chunk stays in memory until
    // it fills or the stream closes.
    if (!writeBuffer.buffer().hasRemaining()) {
      try {
        writeOutBuffer(false);
      } catch (Exception e) {
        // On failure the cache directory is removed and only the message of the cause is kept in
        // the new IOException.
        context.cacheStorage.cleanCacheDir(context.cacheFileDir);
        throw new IOException("Flush " + context.path + " error " + e.getMessage());
      }
    }
  }

  @Override
  public synchronized void close() throws IOException {
    // Returns without writing anything out when already closed or when the store is missing or
    // closed.
    if (closed || context.store == null || context.store.closed()) {
      return;
    }
    try {
      writeOutBuffer(true);
      if (uploadId != null) {
        // Only a multipart upload has parts to wait for; a single put already finished inside
        // writeOutBuffer.
        waitForAllPartUploaded();
      }
      closed = true;
    } catch (IOException e) {
      // Marked closed even on failure, so a repeated close returns at once instead of uploading
      // again.
      closed = true;
      LOG.error("Close " + context.path + " error " + e.getMessage());
      throw new IOException("Close stream " + context.path + " error " + e.getMessage(), e);
    } finally {
      OssStats.logStats("upload", context.path, null, byteWriten, null,
          writeElapsedNanos, "3.5.0");
        // Runs on every path out of the try, so cached blocks are deleted after the uploads finish
        // or fail.
        context.cacheStorage.cleanCacheDir(context.cacheFileDir);
    }
  }

  private void waitForAllPartUploaded() throws IOException {
    StopWatch sw = new StopWatch().start();
      if (LOG.isDebugEnabled()) {
        LOG.debug("Waiting for {} uploads to complete", taskGroup.getTasks().size());
      }
    List<PartETag> partETags = new ArrayList<>();
    try {
      List<TaskletResult> taskResults = taskGroup.getAllResults();
      // Each task result carries its UploadPartResult under the "uploadPartResult" state key;
      // ETags are collected in the order taskGroup returns the results.
      for (TaskletResult result: taskResults) {
        UploadPartResult uploadPartResult = (UploadPartResult)result.getState("uploadPartResult");
        partETags.add(uploadPartResult.getPartETag());
      }
      context.store.completeMultipartUpload(context.key, uploadId, partETags);
      if (context.stats != null) {
        context.stats.incrementWriteOps(1);
      }
    } catch (Exception e) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("Exception thrown while waiting for upload completion, will cancel the tasks", e);
      }
      // Any failure, while waiting or while completing, aborts the whole multipart upload; elapsed
      // time is not added on this path.
      context.store.abortUpload(context.key, uploadId);
      throw new IOException("Failed aborting to multi-part upload with id '"
          + uploadId + "' to " + context.key, e);
    }
    writeElapsedNanos += sw.stop().now();
  }

  private void uploadCurrentBlock() throws IOException {
    StopWatch sw = new StopWatch().start();
    // The upload id is obtained with the first part, which is what lets close tell a multipart
    // upload from a single put; the call counts as a read op.
    if (uploadId == null) {
      uploadId = context.store.getUploadId(context.key);
      if (context.stats != null) {
        context.stats.incrementReadOps(1);
      }
    }
    // The caller closed the block's output first, so its data can be read back as the part's
    // input.
    CacheBlockInput blockInput = context.cacheStorage.readCache(currentBlock);
    // cacheBlockId is already one past this block's id: block 0 is submitted with 1, block 1 with
    // 2.
    OssTask task = new PutTask(
        uploadId,
        context.key,
        currentBlock.getRealBlockSize(),
        cacheBlockId,
        blockInput);
    byteWriten += currentBlock.getRealBlockSize();

    task.setOssStore(context.store);
    // Registering the task before submitting it lets waitForAllPartUploaded collect its result;
    // the upload itself runs on the task engine.
    taskGroup.addTask(task);
    context.taskEngine.submit(task);
    if (context.stats != null) {
      context.stats.incrementWriteOps(1);
    }
    // The logged time excludes this call, which is added just below.
    OssStats.logStats("uploadCurrentBlock", context.path, new Path(context.cacheFileDir),
        currentBlock.getRealBlockSize(), null, writeElapsedNanos, "3.5.0");
    writeElapsedNanos += sw.stop().now();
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
    // A count below len is taken to mean the chunk filled up.
    int nWritten = writeBuffer.write(buffer, off, len);
    bytessubmitted += nWritten;
    if (nWritten < len) {
      try {
        writeOutBuffer(false);
      } catch (Exception e) {
        context.cacheStorage.cleanCacheDir(context.cacheFileDir);
        throw new IOException("write " + off + "~" + len + " error " + e.getMessage());
      }
      // With len 10 and 4 bytes of room, 4 are taken, the full chunk is written out, and the call
      // repeats with off + 4 and 6 bytes.
      write(buffer, off + nWritten, len - nWritten);
    }
  }

  private void writeOutBuffer(boolean onClose) throws IOException {
    // A block whose cache output reports complete is closed and uploaded before a new block is
    // started for this chunk.
    if (currentCacheOutput != null && currentCacheOutput.isComplete()) {
      currentCacheOutput.close();
      uploadCurrentBlock();
      currentCacheOutput = null;
      currentBlock = null;
    }
    if (currentBlock == null) {
      // The new block takes the current id, and cacheBlockId moves on to the next one.
      currentBlock = new CacheBlock(cacheBlockId ++, context.blockSize);
      currentBlock.setCacheDir(context.cacheFileDir);
      currentCacheOutput = context.cacheStorage.writeCache(currentBlock);
    }

    // flip exposes the bytes written so far to the cache output; position 0 afterwards lets new
    // writes start at the front of the chunk.
    writeBuffer.buffer().flip();
    currentCacheOutput.write(writeBuffer);
    writeBuffer.buffer().position(0);

    if (onClose) {
      if (uploadId == null) {
        // No part was uploaded yet, so all data fits in this one block and goes up as a single
        // object. The block is read back once its output is closed, as the disk cache only then
        // gives it its name.
        currentCacheOutput.close();
        CacheBlockInput cacheBlockInput = context.cacheStorage.readCache(currentBlock);
        try {
          byteWriten += currentBlock.getRealBlockSize();
          StopWatch sw = new StopWatch().start();
          context.store.putObject(context.key, cacheBlockInput, context.storageOption);
          writeElapsedNanos += sw.stop().now();
          if (context.stats != null) {
            context.stats.incrementWriteOps(1);
          }
          OssStats.logStats("uploadObject", context.path, new Path(context.cacheFileDir),
              currentBlock.getRealBlockSize(), null, writeElapsedNanos, "3.5.0");
        } finally {
          cacheBlockInput.close();
        }
      } else {
        // In a multipart upload the last block goes up as the final part, and close then waits for
        // all parts.
        currentCacheOutput.close();
        uploadCurrentBlock();
      }
    }
  }

  /**
   * write and flush call this first; a closed stream, or a missing or closed store, fails with an
   * IOException.
   */
  private void checkStatus() throws IOException {
    if (closed) {
      throw new IOException("Output stream closed.");
    }
    if (context.store == null || context.store.closed()) {
      throw new IOException("Oss store was closed.");
    }
  }
}
