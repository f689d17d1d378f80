/*
 * Declares the native entry points for storage operations on files, extended attributes,
 * permissions, namespaces, tables and records, archiving, ORC reads and stream caches. Most take a
 * request ByteBuffer and return a JbootFuture to wait on. A few return a ByteBuffer or arrays
 * directly and so finish within the call. JbootNative builds one instance and registers it with
 * native code before handing it out.
 */
package com.alibaba.jboot._36ecf;

import com.alibaba.jboot._36ecf.jni.NativeClass;

import java.io.IOException;
import java.nio.ByteBuffer;

public class JbootStorage extends NativeClass {
    public JbootStorage() {
    }

    /*
     * Concrete interface
     */
    public native JbootFuture getFileChecksum(ByteBuffer request) throws IOException;
    /**
     * create, open and the two stream-cache factories are the only methods that also take a
     * blocklet writer or reader object.
     */
    public native JbootFuture create(ByteBuffer request, JbootBlockletWriter blockletWriter) throws IOException;
    public native JbootFuture open(ByteBuffer request, JbootBlockletReader blockletReader) throws IOException;
    public native JbootFuture close(ByteBuffer request) throws IOException;
    public native JbootFuture update(ByteBuffer request) throws IOException;
    public native JbootFuture rename(ByteBuffer request) throws IOException;
    public native JbootFuture delete(ByteBuffer request) throws IOException;
    public native JbootFuture getFileStatus(ByteBuffer request) throws IOException;
    public native JbootFuture list(ByteBuffer request) throws IOException;
    public native JbootFuture finalizeFile(ByteBuffer request) throws IOException;
    public native JbootFuture getXattr(ByteBuffer request) throws IOException;
    public native JbootFuture setXattr(ByteBuffer request) throws IOException;
    public native JbootFuture listXattrs(ByteBuffer request) throws IOException;
    public native JbootFuture removeXattr(ByteBuffer request) throws IOException;
    public native JbootFuture setPermission(ByteBuffer request) throws IOException;
    public native JbootFuture checkPermission(ByteBuffer request) throws IOException;
    public native JbootFuture setOwner(ByteBuffer request) throws IOException;
    public native JbootFuture getFileBlockLocations(ByteBuffer request) throws IOException;

    /* Get content summary of a bucket/folder */
    public native JbootFuture getContentSummary(ByteBuffer request) throws IOException;
    /**
     * getNamespaceInfoList, getNamespaceInfo and getSysInfoBucket return their reply buffer
     * directly instead of a future. The call itself therefore yields the reply or throws, with no
     * JbootFuture error mapping involved.
     */
    public native ByteBuffer getNamespaceInfoList() throws IOException;
    public native ByteBuffer getNamespaceInfo(ByteBuffer request) throws IOException;
    public native JbootFuture cache(ByteBuffer request) throws IOException;
    public native JbootFuture uncache(ByteBuffer request) throws IOException;
    public native JbootFuture createTable(ByteBuffer request) throws IOException;
    public native JbootFuture clearTable(ByteBuffer request) throws IOException;
    public native JbootFuture dropTable(ByteBuffer request) throws IOException;
    public native JbootFuture getRecord(ByteBuffer request) throws IOException;
    public native JbootFuture putRecord(ByteBuffer request) throws IOException;
    public native JbootFuture deleteRecord(ByteBuffer request) throws IOException;
    public native JbootFuture listRecords(ByteBuffer request) throws IOException;
    public native JbootFuture archive(ByteBuffer request) throws IOException;
    public native JbootFuture unarchive(ByteBuffer request) throws IOException;
    public native JbootFuture checkProgress(ByteBuffer request) throws IOException;

    // ORC read
    public native JbootFuture read(String dir, ByteBuffer request) throws IOException;
    /**
     * Unlike read, which takes a directory string and returns a future, openORC, nextORC and
     * closeORC return arrays or nothing. They also pass no handle between calls.
     */
    public native long[] openORC(ByteBuffer request) throws IOException;
    public native boolean[] nextORC() throws IOException;
    public native void closeORC() throws IOException;

    //  Stream cache
    public native JbootFuture createStreamCacheWriter(ByteBuffer request, JbootBlockletWriter blockletWriter) throws IOException;
    public native JbootFuture createStreamCacheReader(ByteBuffer request, JbootBlockletReader blockletReader) throws IOException;

    public native ByteBuffer getSysInfoBucket(ByteBuffer request) throws IOException;

    /**
     * Overrides NativeClass's destroy with a native implementation; it stays protected, unlike
     * JbootNative's public one.
     */
    @Override
    protected native void destroy();
}
