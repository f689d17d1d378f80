package com.alibaba.jboot._36ecf;

import com.alibaba.jboot._36ecf.jni.NativeClass;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.hadoop.security.UserGroupInformation;

/**
 * Java side of one file being read. Native code binds it in open or createStreamCacheReader; the
 * reads below then come from that file. A read fills the buffer from index 0, whatever its position
 * and limit were, and returns it as position 0, limit = the bytes read. close() releases the file
 * and may be called any number of times.
 */
public class JbootBlockletReader extends NativeClass {
    private static final int DEFAULT_TIMEOUT_SECONDS = 600;

    private final UserGroupInformation ugi;
    private final JindoRequestPath path;
    private final AtomicBoolean closed = new AtomicBoolean(false);

    public JbootBlockletReader(UserGroupInformation ugi, JindoRequestPath path) {
        this.ugi = ugi;
        this.path = path;
    }

    /**
     * Reads up to length bytes at offset into dst; fewer only at the end of the file.
     */
    public void read(long offset, long length, ByteBuffer dst) throws IOException {
        read(offset, length, dst, false, false, DEFAULT_TIMEOUT_SECONDS);
    }

    public void read(long offset, long length, ByteBuffer dst, boolean readOssOnly, boolean randomRead,
                     int timeoutInSecond) throws IOException {
        Integer n = (Integer) JbootFuture.getResult(
                nativeRead(offset, (int) length, dst, readOssOnly, randomRead), timeoutInSecond);
        dst.position(0);
        dst.limit(n);
    }

    /**
     * Reads exactly length bytes at position into dst, or throws EOFException. useCache is not
     * used.
     */
    public void randomRead(long position, int length, ByteBuffer dst, boolean useCache) throws IOException {
        read(position, length, dst, false, true, DEFAULT_TIMEOUT_SECONDS);
        if (dst.remaining() < length) {
            throw new EOFException("Read " + dst.remaining() + " of " + length + " bytes at " + position
                    + " from " + path.getPath());
        }
    }

    /**
     * Releases the file once; later calls do nothing. Throws nothing, as it runs on error paths.
     */
    public void close() {
        if (closed.compareAndSet(false, true)) {
            destroy();
        }
    }

    /**
     * Completes with the Integer count of bytes written into dst from index 0.
     */
    private native JbootFuture nativeRead(long offset, int length, ByteBuffer dst, boolean readOssOnly,
                                          boolean randomRead);

    @Override
    protected native void destroy();
}
