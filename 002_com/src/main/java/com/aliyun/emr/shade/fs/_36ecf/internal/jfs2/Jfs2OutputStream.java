/*
 * Collects written bytes in one pooled ByteBuffer, passes the buffered bytes to a blocklet writer
 * whenever the buffer fills, and finalizes the file on close. write copies in what fits, flushes,
 * and then recurses on the rest of the input. flushBuffer and flushPartialBuffer both use
 * flipBuffer, which uses the buffer mark to select only the bytes added since the last partial
 * flush. Any failure during a flush releases the writer and the buffer, after which checkStatus
 * rejects writes and close only cleans up. fileSize and writeElapsedNanos build up across flushes
 * and are logged on close.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs2;

import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.ali_fs._36ecf.Jfs2FileletSystem;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;

import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Jfs2OutputStream extends OutputStream {
    private static final Logger LOG = LoggerFactory.getLogger(Jfs2OutputStream.class);
    protected boolean closed;
    protected final byte[] singleByteBuf = new byte[1];
    protected ByteBuffer buffer;
    protected long fileSize = 0L;
    protected long writeElapsedNanos = 0L;

    protected final WriteContext context;

    public static class WriteContext {
        public String iNodeId;
        public Path path;
        public int bufferSize;
        public int timeoutInSecond;
        public boolean enableDirectUpload;
        public Jfs2FileletSystem fileletSystem;
        public JbootBlockletWriter jbootWriter;
    }

    public Jfs2OutputStream(WriteContext context) {
        this.context = context;
        this.buffer = JbootBufferFactory.allocateBuffer(context.bufferSize);
        this.buffer.position(0);
        // Starting with zero room sends the first non-empty write down the flush path: the flip of
        // an empty, unmarked buffer sends nothing, clear opens the full capacity, and the
        // recursive call then stores the bytes.
        this.buffer.limit(0);
    }

    @Override
    public synchronized void write(int b) throws IOException {
        checkStatus();
        singleByteBuf[0] = (byte)b;
        write(singleByteBuf, 0, 1);
    }

    @Override
    public synchronized void write(byte[] buff, int off, int len) throws IOException {
        checkStatus();
        boolean flushBuffer = false;
        int nWritten = 0;
        // Example: with capacity 8 and 5 bytes used, a 10-byte write puts 3 bytes, flushes, and
        // recurses with 7 bytes, which then fit. Each level of recursion covers one buffer's
        // worth, and a zero-length write stores nothing.
        if (len > this.buffer.remaining()) {
            nWritten = this.buffer.remaining();
            flushBuffer = true;
        } else {
            nWritten = len;
        }

        if (nWritten > 0) {
            this.buffer.put(buff, off, nWritten);
        }

        if (flushBuffer) {
            this.flushBuffer();
            write(buff, off + nWritten, len - nWritten);
        }
    }

    @Override
    public synchronized void flush() throws IOException {
        // Nothing is sent here; data reaches the writer only when the buffer fills or on close.
        LOG.info("Not real flush");
    }

    @Override
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        }
        try {
            // A null buffer means an earlier failed flush has already cleaned up, so finalizeFile
            // is skipped, while finally still marks the stream closed and logs.
            if (buffer == null) {
                LOG.warn("Write buffer has been released because of former write failure, just do some clean up");
                return;
            }
            flushBuffer();
            StopWatch sw = new StopWatch().start();
            context.jbootWriter.finalizeFile(context.timeoutInSecond);
            long duration = sw.stop().now();
            writeElapsedNanos += duration;
            FsStats.logStats("finalizeFile", context.path, null, fileSize,
                    null, duration, "3.5.0");
        } catch (IOException e) {
            LOG.error("Close stream " + context.path + " error " + e.getMessage(), e);
            throw e;
        } finally {
            closed = true;
            cleanUp();
            FsStats.logStats("upload", context.path, null, fileSize,
                    null, writeElapsedNanos, "3.5.0");
        }
    }

    /**
     * Sends the bytes added since the mark but keeps them in the buffer. Example: capacity 8 with
     * 3 bytes written sends bytes 0 to 3 and sets the mark at 3; after 2 more bytes, the next flip
     * sends bytes 3 to 5.
     */
    protected void flushPartialBuffer() throws IOException {
        if (this.buffer == null) {
            return;
        }
        StopWatch sw = new StopWatch().start();
        flipBuffer();

        try {
            if (this.buffer.remaining() > 0) {
                doWriteBuffer();
            }
            fileSize += this.buffer.remaining();
            this.buffer.position(this.buffer.limit());
            this.buffer.limit(this.buffer.capacity());
            // The mark at the end of the sent data makes the next flip start after it.
            this.buffer.mark();
        } catch (Exception e) {
            cleanUp();
            throw new IOException("Failed to flush write buffer after some tries, path "
                    + context.path + ", fid:" + context.iNodeId, e);
        } finally {
            writeElapsedNanos += sw.stop().now();
        }
    }

    protected void flushBuffer() throws IOException {
        if (this.buffer == null) {
            return;
        }

        StopWatch sw = new StopWatch().start();
        flipBuffer();

        try {
            if (this.buffer.remaining() > 0) {
                doWriteBuffer();
            }
            fileSize += this.buffer.remaining();
            // clear resets position to 0 and limit to capacity and discards the mark, so the next
            // flip starts at 0.
            this.buffer.clear();
        } catch (Exception e) {
            cleanUp();
            throw new IOException("Failed to flush write buffer after some tries, path "
                    + context.path + ", fid:" + context.iNodeId, e);
        } finally {
            writeElapsedNanos += sw.stop().now();
        }
    }

    private void flipBuffer() {
        // Sets the limit to the end of the written data, then moves position back to the mark, or
        // to 0 when no mark is set.
        this.buffer.limit(this.buffer.position());
        try {
            this.buffer.reset();
        } catch (InvalidMarkException e) {
            this.buffer.position(0);
        }
    }

    private void doWriteBuffer() throws Exception {
        context.jbootWriter.write(buffer, context.timeoutInSecond);
    }

    @Override
    protected void finalize() {
        cleanUp();
    }

    private void checkStatus() throws IOException {
        if (closed) {
            throw new IOException("Output stream already closed.");
        }
        if (buffer == null) {
            throw new IOException("Write buffer has been released because of former write failure, path "
                    + context.path);
        }
    }

    protected void cleanUp() {
        context.jbootWriter.close();
        if (buffer != null) {
            JbootBufferFactory.returnBuffer(buffer);
            buffer = null;
        }
    }
}
