package com.alibaba.jboot._36ecf;

import com.alibaba.jboot._36ecf.jni.NativeClass;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Native-backed object-store operations (oss://, and jfs:// namespaces in cache mode), reached
 * through JbootNative.instance().getJbootCache() after JbootNative.init has passed this object to
 * initCache. Each call takes an encoded request, read from its position to its limit before the
 * call returns, and returns a JbootFuture that completes once. putObject and uploadPart also take
 * the data from its position to its limit; create and open bind the given writer or reader to the
 * file.
 */
public class JbootCache extends NativeClass {
    public JbootCache() {
    }

    public native JbootFuture putObject(ByteBuffer request, ByteBuffer data) throws IOException;
    public native JbootFuture initUploadObject(ByteBuffer request) throws IOException;
    public native JbootFuture uploadPart(ByteBuffer request, ByteBuffer data) throws IOException;
    public native JbootFuture completeUploadObject(ByteBuffer request) throws IOException;
    public native JbootFuture listMultipartUpload(ByteBuffer request) throws IOException;
    public native JbootFuture abortUploadObject(ByteBuffer request) throws IOException;
    public native JbootFuture mkdir(ByteBuffer request) throws IOException;
    public native JbootFuture rename(ByteBuffer request) throws IOException;
    public native JbootFuture delete(ByteBuffer request) throws IOException;
    public native JbootFuture create(ByteBuffer request, JbootBlockletWriter blockletWriter) throws IOException;
    public native JbootFuture open(ByteBuffer request, JbootBlockletReader blockletReader) throws IOException;
    public native JbootFuture getStatus(ByteBuffer request) throws IOException;
    public native JbootFuture list(ByteBuffer request) throws IOException;
    public native JbootFuture getFileBlockLocations(ByteBuffer request) throws IOException;
    public native JbootFuture checkPermission(ByteBuffer request) throws IOException;
    public native JbootFuture cache(ByteBuffer request) throws IOException;
    public native JbootFuture uncache(ByteBuffer request) throws IOException;
    public native JbootFuture archive(ByteBuffer request) throws IOException;
    public native JbootFuture unarchive(ByteBuffer request) throws IOException;
    public native JbootFuture checkProgress(ByteBuffer request) throws IOException;
    public native JbootFuture getContentSummary(ByteBuffer request) throws IOException;
    public native JbootFuture getFileChecksum(ByteBuffer request) throws IOException;
    public native JbootFuture getFileChecksum2(ByteBuffer request) throws IOException;
    public native JbootFuture recover(ByteBuffer request) throws IOException;

    @Override
    protected native void destroy();
}
