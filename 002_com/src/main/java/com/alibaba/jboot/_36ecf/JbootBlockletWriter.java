package com.alibaba.jboot._36ecf;

import com.alibaba.jboot._36ecf.jni.NativeClass;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltFlushMultipartUploadReply;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.hadoop.security.UserGroupInformation;

/**
 * Java side of one file being written. Native code binds it in create or createStreamCacheWriter;
 * the calls below then go to that file. Every write takes the bytes from the buffer's position to
 * its limit before it returns and leaves position and limit as they were, so the caller may reuse
 * the buffer at once. The data becomes visible at the path on finalizeFile, or, after
 * flushMultipartUpload, when the upload is completed. close() releases the file, discards it when
 * it was not finalized, and may be called any number of times.
 */
public class JbootBlockletWriter extends NativeClass {
    private static final int DEFAULT_TIMEOUT_SECONDS = 600;

    private final UserGroupInformation ugi;
    private final String path;
    private final AtomicBoolean closed = new AtomicBoolean(false);
    // Held for reading around writeDirect and for writing around finalizeFile and close by the
    // stream-cache tasks; this class itself does not take it.
    private final ReentrantReadWriteLock writerLock = new ReentrantReadWriteLock();

    public JbootBlockletWriter(UserGroupInformation ugi, String path) {
        this.ugi = ugi;
        this.path = path;
    }

    public JbootBlockletWriter(UserGroupInformation ugi, JindoRequestPath path) {
        this(ugi, path.getPath());
    }

    /**
     * Appends the bytes from position to limit. They are never empty.
     */
    public void write(ByteBuffer data) throws IOException {
        write(data, DEFAULT_TIMEOUT_SECONDS);
    }

    public void write(ByteBuffer data, int timeoutInSecond) throws IOException {
        JbootFuture.getResult(nativeWrite(data, data.position(), data.remaining()), timeoutInSecond);
    }

    /**
     * Sends the whole file in one buffer; used instead of write when the file fits in it.
     */
    public void directUpload(ByteBuffer data) throws IOException {
        JbootFuture.getResult(nativeDirectUpload(data, data.position(), data.remaining()), DEFAULT_TIMEOUT_SECONDS);
    }

    /**
     * Writes the stream-cache blocklet blockletIdx, which starts at blockletIdx * 8 MiB; writeRam
     * marks the last, short blocklet.
     */
    public void writeDirect(ByteBuffer data, long blockletIdx, boolean writeRam) throws IOException {
        JbootFuture.getResult(nativeWriteDirect(data, data.position(), data.remaining(), blockletIdx, writeRam), DEFAULT_TIMEOUT_SECONDS);
    }

    /**
     * Makes the data written so far durable and readable (hflush).
     */
    public void flushFile(int timeoutInSecond) throws IOException {
        JbootFuture.getResult(nativeFlush(), timeoutInSecond);
    }

    /**
     * Commits the file: it becomes visible at its path with all the data written, or empty when
     * nothing was written.
     */
    public void finalizeFile() throws IOException {
        finalizeFile(DEFAULT_TIMEOUT_SECONDS);
    }

    public void finalizeFile(int timeoutInSecond) throws IOException {
        JbootFuture.getResult(nativeFinalize(), timeoutInSecond);
    }

    /**
     * Turns the data written so far into parts of a multipart upload that is not completed, so
     * nothing is visible at the path yet. An empty uploadId in the reply means nothing to commit.
     */
    public CltFlushMultipartUploadReply flushMultipartUpload() throws IOException {
        ByteBuffer reply = (ByteBuffer) JbootFuture.getResult(nativeFlushMultipartUpload(), DEFAULT_TIMEOUT_SECONDS);
        return CltFlushMultipartUploadReply.getRootAsCltFlushMultipartUploadReply(reply);
    }

    /**
     * Releases the file once; later calls do nothing. Throws nothing, as it runs on error paths.
     */
    public void close() {
        if (closed.compareAndSet(false, true)) {
            destroy();
        }
    }

    public boolean isClose() {
        return closed.get();
    }

    public ReentrantReadWriteLock getWriterLock() {
        return writerLock;
    }

    private native JbootFuture nativeWrite(ByteBuffer data, int offset, int length);

    private native JbootFuture nativeDirectUpload(ByteBuffer data, int offset, int length);

    private native JbootFuture nativeWriteDirect(ByteBuffer data, int offset, int length, long blockletIdx, boolean writeRam);

    private native JbootFuture nativeFlush();

    private native JbootFuture nativeFinalize();

    private native JbootFuture nativeFlushMultipartUpload();

    @Override
    protected native void destroy();
}
