/*
 * Collects bytes written to a stream in a pooled chunk buffer and hands each full chunk to a
 * blocklet writer that uploads them as multipart parts. Closing the stream does not complete the
 * upload. Instead it flushes the writer, then writes an empty object at the path and serialized
 * commit metadata (upload id, part list, destination key, bucket) at the pending path, so a later
 * step can complete the upload. Any close attempt, and any failed buffer drain during a write,
 * marks the stream closed so later writes throw. The writer and buffer are then released through
 * cleanUp.
 */
package com.aliyun.emr.shade.fs._36ecf.oss.commit.magic;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.buffer.ChunkBuffer;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.ali_fs._36ecf.OssFileletSystem;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltFlushMultipartUploadReply;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;
import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssOpContext;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssPartInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JindoOssMagicOutputStream extends OutputStream {

  static final Logger LOG = LoggerFactory.getLogger(JindoOssMagicOutputStream.class);

  private boolean closed;
  /**
   * Reused by write(int) so a single byte goes through the array write path; the shared array is
   * guarded because both writes are synchronized.
   */
  private final byte[] singleByteBuf = new byte[1];
  private ChunkBuffer writeBuffer;

  /**
   * Counts bytes accepted into the buffer, not bytes already uploaded; it is reported to FsStats
   * when the stream closes.
   */
  private long byteWriten = 0;

  /**
   * Sums time spent draining the buffer plus the flush-and-commit step in close.
   */
  private long writeElapsedNanos = 0;

  private OssFileletSystem ossFileletSystem;

  private OssMagicWriteContext context;

  private OssCredentialContext ossContext;

  public static class OssMagicWriteContext extends OssOpContext {
    public String path;
    public int bufferSize;
    public JbootBlockletWriter jbootWriter;
    public String pendingPath;
    public String destPath;
    public String bucket;
  }

  public JindoOssMagicOutputStream(OssMagicWriteContext context, OssCredentialContext ossContext)
      throws IOException {
    this.context = context;
    this.ossFileletSystem = context.ossFileletSystem;
    this.ossContext = ossContext;

    // The buffer comes from the factory pool and must go back through cleanUp.
    writeBuffer = new ChunkBuffer(JbootBufferFactory.allocateBuffer(context.bufferSize));
    LOG.info(
      "JindoOssMagicOutputStream init, path:{}. Buffer size {}, destPath {}, pendingPath {}, bucket {}",
      context.path, context.bufferSize, context.destPath, context.pendingPath, context.bucket);
  }

  @Override
  public synchronized void flush() throws IOException {
    // Intentionally a no-op: data reaches the writer only when the buffer fills or on close.
    LOG.debug("Not real flush");
  }

  @Override
  public synchronized void close() throws IOException {
    // A repeated close returns at once, since cleanUp has already released the writer and buffer.
    if (closed) {
      return;
    }

    try {
      // Drains the last partial chunk first so the multipart flush includes every written byte.
      writeOutBuffer();
      StopWatch sw = new StopWatch().start();
      String uploadId;
      CltFlushMultipartUploadReply reply = null;
      List<OssPartInfo> partInfos;
      try {
        reply = context.jbootWriter.flushMultipartUpload();
        uploadId = reply.uploadId();
        partInfos = OssPartInfo.fromPartList(reply.partListAsPartList());
      } catch (IOException e) {
        String message = "Failed to flush all written data to oss with multipart upload of path " +
            context.path;
        throw new IOException(message, e);
      } finally {
        // The reply's backing buffer is pooled and is returned whether parsing the upload id and
        // parts succeeded or failed.
        if (reply != null) {
          JbootBufferFactory.returnBuffer(reply.getByteBuffer());
        }
      }

      // With no upload id in the reply, neither the empty marker object nor the pending file is
      // written.
      if (StringUtils.isNotEmpty(uploadId)) {
        writeSingePendingCommit(partInfos, uploadId);
      }
      writeElapsedNanos += sw.stop().now();
      closed = true;
    } catch (IOException e) {
      // Closed is set even on failure so the stream cannot be reused after finally releases the
      // writer.
      closed = true;
      LOG.error("Close " + context.path + " error " + e.getMessage(), e);
      throw new IOException("Close stream " + context.path + " error " + e.getMessage(), e);
    } finally {
      // Stats are logged on both the success and the failure path, with the bytes and time
      // gathered so far.
      FsStats.logStats("upload", new Path(context.path), null, byteWriten, null,
          writeElapsedNanos, "3.5.0");
      cleanUp();
    }
  }

  /**
   * Builds the pending commit record with the current time and an empty text field. It writes the
   * empty object at the path before the metadata at the pending path.
   */
  private void writeSingePendingCommit(List<OssPartInfo> partInfos, String uploadId)
      throws IOException {

    SinglePendingCommit commitData = new SinglePendingCommit();
    commitData.touch(System.currentTimeMillis());
    commitData.setDestinationKey(context.destPath);
    commitData.setUri(context.path);
    commitData.setUploadId(uploadId);
    commitData.setBucket(context.bucket);
    commitData.setText("");
    commitData.bindCommitData(partInfos);
    byte[] bytes = commitData.toBytes();

    LOG.info("Uncommitted data pending to file {}; commit metadata for {} parts in {}.",
        context.path, partInfos.size(), context.pendingPath);

    ByteBuffer buffer = JbootBufferFactory.allocateBuffer(bytes.length);

    try {
      // Create an empty file at the target path
      ossFileletSystem.write(new JindoRequestPath(context.path, ossContext), ByteBuffer.wrap(new byte[0]));
      // Rewinding resets the position to 0 after the put, so the write starts at the first
      // serialized byte.
      buffer.put(bytes);
      buffer.rewind();
      ossFileletSystem.write(new JindoRequestPath(context.pendingPath, ossContext), buffer);
    } finally {
      JbootBufferFactory.returnBuffer(buffer);
    }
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
    // Accepting fewer than len bytes means the buffer is full. For example, if 3 of 10 bytes fit,
    // the buffer is drained and the call recurses with off+3 and 7.
    int nWritten = writeBuffer.write(buffer, off, len);
    byteWriten += nWritten;
    if (nWritten < len) {
      try {
        writeOutBuffer();
      } catch (Exception e) {
        // Marks the stream closed and releases the writer and buffer before rethrowing.
        closed = true;
        cleanUp();
        throw new IOException("Write " + off + "~" + len + " error", e);
      }
      write(buffer, off + nWritten, len - nWritten);
    }
  }

  @Override
  protected void finalize() {
    cleanUp();
  }

  /**
   * Flipping turns the written region into the readable region, so remaining() equals the bytes
   * buffered since the last drain.
   */
  private void writeOutBuffer() throws IOException {
    StopWatch sw = new StopWatch().start();
    writeBuffer.buffer().flip();
    // An empty buffer skips the writer call, so closing a stream with nothing pending sends no
    // data.
    if (writeBuffer.buffer().remaining() > 0) {
      ByteBuffer buffer = writeBuffer.buffer();
      context.jbootWriter.write(buffer);
    }
    writeBuffer.buffer().position(0);
    writeElapsedNanos += (sw.stop().now());
  }

  private void checkStatus() throws IOException {
    if (closed) {
      throw new IOException("Output stream closed.");
    }
  }

  /**
   * Runs after close, after a failed write, or from finalize. The null check keeps the pooled
   * buffer from being returned twice.
   */
  private void cleanUp() {
    context.jbootWriter.close();
    if (writeBuffer != null) {
      JbootBufferFactory.returnBuffer(writeBuffer.buffer());
      writeBuffer = null;
    }
  }
}
