/*
 * Reads a file through a blocklet reader in two ways: sequentially, one fixed-size chunk at a time
 * into a single pooled buffer, or at a given position through a temporary pooled buffer.
 * bufferMore advances currentBufferId and calls submitRead, which works out the chunk's offset and
 * length from that index and the file size, fills the shared buffer, and adds the read time to
 * static counters on Jfs2Store. Those counters are split by the readOssOnly flag. close and
 * finalize both run cleanup, which closes the reader and hands the buffer back to the pool.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs2;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.ali_fs._36ecf.Jfs2FileletSystem;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;
import com.aliyun.emr.shade.fs._36ecf.internal.JindoInputStream;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Jfs2InputStream extends JindoInputStream {
    static final Logger LOG = LoggerFactory.getLogger(Jfs2InputStream.class);
    protected final Jfs2ReadContext context;
    protected static final int BLOCKLET_SIZE = 8 * 1024 * 1024;
    final long tid = Thread.currentThread().getId();

    /**
     * Adds to the base read context the inode id, the reader that serves every read, the
     * readOssOnly flag and the filelet system.
     */
    public static class Jfs2ReadContext extends ReadContext {
        public String iNodeId;
        JbootBlockletReader blockletReader;
        public boolean readOssOnly;
        public Jfs2FileletSystem fileletSystem;
    }

    public Jfs2InputStream(Jfs2ReadContext context) {
        super(context);
        this.context = context;
        this.buffer = JbootBufferFactory.allocateBuffer(context.bufferSize);
        // A limit of 0 leaves no readable bytes until the first chunk is loaded.
        this.buffer.limit(0);
    }

    @Override
    protected int bufferMore() throws IOException {
        // Returns -1 once the next index would reach totalBuffers; with totalBuffers 3 and
        // currentBufferId 2, no further chunk is read.
        if (currentBufferId + 1 >= context.totalBuffers) {
            return -1;
        }

        currentBufferId++;
        StopWatch sw = new StopWatch().start();
        submitRead();
        // The buffer's remaining() after submitRead is counted as the bytes just loaded, and the
        // same value is returned to the caller.
        byteReaded += buffer.remaining();
        readElapsedNanos += sw.stop().now();

        return buffer.remaining();
    }

    @Override
    public int readFromPostion(long position, byte[] buffer, int offset, int length)
            throws IOException {
        if (position < 0) {
            throw new EOFException("Cannot seek to a negative offset: Pos = " +
                    position);
        }
        StopWatch sw = new StopWatch().start();
        // The temporary buffer is sized to exactly length and is returned to the pool in finally,
        // even when randomRead throws.
        ByteBuffer partBuffer = JbootBufferFactory.allocateBuffer(length);
        try {
            context.blockletReader.randomRead(
                    position,
                    length,
                    partBuffer,
                    false);
            // get copies exactly length bytes, so partBuffer must have at least length bytes
            // remaining.
            partBuffer.get(buffer, offset, length);
        } finally {
            FsStats.logStats("randomRead", context.path, null, length,
                    null, sw.stop().now(), "3.5.0");
            JbootBufferFactory.returnBuffer(partBuffer);
        }

        return length;
    }

    @Override
    public int readFromPostion(long position, ByteBuffer byteBuffer, int length) throws IOException {
        if (position < 0) {
            throw new EOFException("Cannot seek to a negative offset: Pos = " + position);
        }

        StopWatch sw = new StopWatch().start();
        ByteBuffer partBuffer = JbootBufferFactory.allocateBuffer(length);
        try {
            context.blockletReader.randomRead(
                    position,
                    length,
                    partBuffer,
                    false
            );
            // put copies all of partBuffer's remaining bytes and advances byteBuffer's position by
            // that amount.
            byteBuffer.put(partBuffer);
        } finally {
            FsStats.logStats("randomRead", context.path, null, length,
                    null, sw.stop().now(), "3.5.0");
            JbootBufferFactory.returnBuffer(partBuffer);
        }
        return length;
    }

    private void submitRead() throws IOException {
        // Chunk n starts at n * bufferSize; with bufferSize 4 MiB, fileSize 10 MiB and index 2,
        // the offset is 8 MiB, 2 MiB remain, and the length is min(4, 2) = 2 MiB.
        long offset = currentBufferId * context.bufferSize;
        long totalRemaining = context.fileSize -
                currentBufferId * context.bufferSize;
        long length = Math.min(context.bufferSize, totalRemaining);
        boolean readOssOnly = context.readOssOnly;
        StopWatch sw = new StopWatch().start();
        context.blockletReader.read(offset, length, buffer,
                readOssOnly, false, context.timeoutInSecond);
        long timeInNs = sw.stop().now();

        // Nanoseconds are cut to microseconds before they are added to the shared totals.
        long timeInUs = timeInNs / 1000; // micro
        if (readOssOnly) {
            Jfs2Store.totalOssReadTime.getAndAdd(timeInUs);
            Jfs2Store.ossReadCount.getAndIncrement();
        } else {
            Jfs2Store.totalCacheReadTime.getAndAdd(timeInUs);
            Jfs2Store.cacheReadCount.getAndIncrement();
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        }

        Exception cleanupError = null;
        Exception closeError = null;
        try {
            cleanup();
        } catch (Exception ex) {
            cleanupError = ex;
        }

        try {
            super.close();
        } catch(Exception ex) {
            closeError = ex;
        }
        // closed is set even when either step failed, so a repeated close returns at once.
        closed = true;

        // A cleanup failure is thrown in preference to a failure from the parent's close, and the
        // latter is then dropped.
        if (cleanupError != null) {
            throw new IOException(cleanupError);
        }
        if (closeError != null) {
            throw new IOException(closeError);
        }
    }

    private void cleanup() {
        context.blockletReader.close();
        // The null check keeps the buffer from going back to the pool twice when finalize runs
        // after close.
        if(buffer != null){
            JbootBufferFactory.returnBuffer(buffer);
            buffer = null;
        }
    }

    @Override
    protected void finalize() {
        cleanup();
    }
}
