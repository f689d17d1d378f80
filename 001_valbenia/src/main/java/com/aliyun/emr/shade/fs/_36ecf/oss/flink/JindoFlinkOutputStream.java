/*
 * Buffers bytes written by a caller in one pooled chunk buffer and hands each full chunk to the
 * context's blocklet writer. close pushes the last chunk, asks the writer to flush a multipart
 * upload, and keeps the returned upload id and part list as a pending commit that a caller fetches
 * with getPendingCommit once the stream is closed. flush does nothing, so data only moves when the
 * buffer fills or on close. cleanUp closes the writer and returns the buffer to the pool after
 * close, after a failed write, or at finalization.
 */
package com.aliyun.emr.shade.fs._36ecf.oss.flink;

import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltFlushMultipartUploadReply;

import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.commons.lang.StringUtils;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.shade.ali_fs._36ecf.OssFileletSystem;
import com.aliyun.emr.buffer.ChunkBuffer;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssOpContext;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssPartInfo;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.SinglePendingCommit;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JindoFlinkOutputStream extends OutputStream {
  /**
   * Per-stream settings: the target path, the chunk buffer size, the writer that receives chunks
   * and the bucket, on top of the inherited fields such as ossFileletSystem.
   */
  public static class OssFlinkWriteContext extends OssOpContext {
    public String path;
    public int bufferSize;
    public JbootBlockletWriter jbootWriter;
    public String bucket;
  }

  static final Logger LOG = LoggerFactory.getLogger(JindoFlinkOutputStream.class);
  /**
   * Set by close, even a failed one, and by a failed write; once set, every write throws.
   */
  private boolean closed;
  /**
   * Reused by write(int); both write methods are synchronized, so two calls never fill it at the
   * same time.
   */
  private final byte[] singleByteBuf = new byte[1];

  private ChunkBuffer writeBuffer;

  /**
   * Counts bytes accepted into the buffer, not bytes confirmed by the writer; reported to the
   * stats log at close.
   */
  private long byteWriten = 0;
  private long writeElapsedNanos = 0;
  private OssFileletSystem ossFileletSystem;

  /**
   * Stays null unless close gets a non-empty upload id back.
   */
  private SinglePendingCommit pendingCommit;
  private OssFlinkWriteContext context;

  public JindoFlinkOutputStream(OssFlinkWriteContext context) throws IOException {
    this.context = context;
    this.ossFileletSystem = context.ossFileletSystem;
    // The buffer comes from the pooled factory and goes back to it in cleanUp.
    this.writeBuffer = new ChunkBuffer(JbootBufferFactory.allocateBuffer(context.bufferSize));

    LOG.info("JindoOssMagicOutputStream init, path:{}. Buffer size {}, bucket {}",
        context.path, context.bufferSize, context.bucket);
  }

  @Override
  public synchronized void flush() throws IOException {
    LOG.debug("Not real flush");
  }

  @Override
  public synchronized void close() throws IOException {
    // A second close returns here, so the upload flush, the stats log and cleanUp happen only on
    // the first close.
    if (closed) {
      return;
    }

    try {
      // The last partial chunk must reach the writer before the multipart flush, or it would be
      // left out of the part list.
      writeOutBuffer();

      StopWatch sw = new StopWatch().start();
      CltFlushMultipartUploadReply reply = null;
      String uploadId;
      List<OssPartInfo> partInfos;
      try {
        reply = context.jbootWriter.flushMultipartUpload();
        uploadId = reply.uploadId();
        partInfos = OssPartInfo.fromPartList(reply.partListAsPartList());
      } catch (IOException e) {
        throw new IOException(
            "Failed to flush all written data to oss "
                + "with multipart upload of path " + context.path, e);
      } finally {
        // The reply's buffer goes back to the pool whether or not reading the upload id and parts
        // succeeded; reply is null only when the flush call itself threw.
        if (reply != null) {
          JbootBufferFactory.returnBuffer(reply.getByteBuffer());
        }
      }

      // With an empty upload id no pending commit is made, and getPendingCommit then returns null.
      if (StringUtils.isNotEmpty(uploadId)) {
        setSingePendingCommit(partInfos, uploadId);
      }

      writeElapsedNanos += sw.stop().now();
      closed = true;
    } catch (IOException ioe) {
      // The stream counts as closed even after a failure, so a retry of close does nothing.
      closed = true;
      LOG.error("Close " + context.path + " error " + ioe.getMessage(), ioe);
      throw new IOException("Close stream " + context.path + " error " + ioe.getMessage(), ioe);
    } finally {
      // Logged on every first close, failed or not, with the accepted byte count and time spent
      // writing out and flushing.
      FsStats.logStats("upload", new Path(context.path)
          , null, byteWriten, null, writeElapsedNanos,
          "3.1.1");
      cleanUp();
    }
  }

  /**
   * Uses the stream path as both the URI and the destination key, stamps the current time and
   * attaches the part list from the flush reply.
   */
  private void setSingePendingCommit(List<OssPartInfo> partInfos, String uploadId) throws IOException {
    SinglePendingCommit commitData = new SinglePendingCommit();
    commitData.touch(System.currentTimeMillis());
    commitData.setUri(context.path);
    commitData.setDestinationKey(context.path);
    commitData.setUploadId(uploadId);
    commitData.setBucket(context.bucket);
    commitData.setText("");
    commitData.bindCommitData(partInfos);
    commitData.toBytes();

    LOG.info("Uncommitted data pending to file {},  with {} parts.",
        context.path, partInfos.size());

    pendingCommit = commitData;
  }

  /**
   * Only valid after close; it can still return null if close failed or got no upload id.
   */
  public SinglePendingCommit getPendingCommit() {
    if (closed) {
      return pendingCommit;
    } else {
      throw new RuntimeException("Should be invoked after close this OutputStream.");
    }
  }

  @Override
  public synchronized void write(int b) throws IOException {
    checkStatus();
    // The cast keeps the low 8 bits of b, as OutputStream.write(int) requires.
    singleByteBuf[0] = (byte) b;
    write(singleByteBuf, 0, 1);
  }

  @Override
  public synchronized void write(byte[] buffer, int off, int len) throws IOException {
    checkStatus();

    // The buffer may take fewer bytes than asked when it fills; for example, if it accepts 3 of 5
    // bytes, the chunk is written out and the call recurses with off + 3 and length 2.
    int nWritten = writeBuffer.write(buffer, off, len);
    byteWriten += nWritten;
    if (nWritten < len) {
      try {
        writeOutBuffer();
      } catch (Exception e) {
        // A failed write-out closes the stream and frees its resources, so the caller cannot keep
        // writing into a half-sent stream.
        closed = true;
        cleanUp();
        throw new IOException("Write " + off + "~" + len + " error", e);
      }
      this.write(buffer, off + nWritten, len - nWritten);
    }
  }

  @Override
  protected void finalize() {
    // Releases the writer and buffer if the stream was never closed; the null check in cleanUp
    // keeps the buffer from being returned twice.
    cleanUp();
  }

  private void writeOutBuffer() throws IOException {
    StopWatch sw = new StopWatch().start();
    // flip sets the limit to the bytes buffered and the position to 0, so remaining() is the chunk
    // size and an empty buffer is not sent.
    writeBuffer.buffer().flip();
    if (writeBuffer.buffer().remaining() > 0) {
      ByteBuffer buffer = writeBuffer.buffer();

      context.jbootWriter.write(buffer);
    }

    writeBuffer.buffer().position(0);
    writeElapsedNanos += sw.stop().now();
  }

  private void checkStatus() throws IOException {
    if (closed) {
      throw new IOException("Output stream closed.");
    }
  }

  private void cleanUp() {
    // The writer is closed on every call, while the buffer is returned only once because the field
    // is nulled afterwards.
    context.jbootWriter.close();
    if (writeBuffer != null) {
      JbootBufferFactory.returnBuffer(writeBuffer.buffer());
      writeBuffer = null;
    }
  }
}
