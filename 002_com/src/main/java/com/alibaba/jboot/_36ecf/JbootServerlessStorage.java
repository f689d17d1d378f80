/*
 * Declares the native entry points for serverless storage operations, plus a native destroy. Each
 * operation takes a request ByteBuffer and returns a JbootFuture for the caller to wait on.
 * JbootNative creates one instance and registers it with native code during initialization.
 */
package com.alibaba.jboot._36ecf;

import com.alibaba.jboot._36ecf.jni.NativeClass;

import java.io.IOException;
import java.nio.ByteBuffer;

public class JbootServerlessStorage extends NativeClass {
    public JbootServerlessStorage() {
    }

    /*
     * Concrete interface
     */
    public native JbootFuture create(ByteBuffer request, JbootBlockletWriter blockletWriter) throws IOException;
    /**
     * Like create, open pairs the request with a blocklet object; the other operations take only
     * the request buffer.
     */
    public native JbootFuture open(ByteBuffer request, JbootBlockletReader blockletReader) throws IOException;
    /**
     * A returned future can be waited on with JbootFuture.checkFuture or getResult. These report
     * native error codes as IOException subclasses or as a wrapped IOException.
     */
    public native JbootFuture close(ByteBuffer request) throws IOException;
    public native JbootFuture rename(ByteBuffer request) throws IOException;
    public native JbootFuture delete(ByteBuffer request) throws IOException;
    public native JbootFuture getFileStatus(ByteBuffer request) throws IOException;
    public native JbootFuture list(ByteBuffer request) throws IOException;
    public native JbootFuture finalizeFile(ByteBuffer request) throws IOException;
    public native JbootFuture getFileBlockLocations(ByteBuffer request) throws IOException;

    /* Get content summary of a bucket/folder */
    public native JbootFuture getContentSummary(ByteBuffer request) throws IOException;

    public native JbootFuture otsDump(ByteBuffer request) throws IOException;

    public native JbootFuture getIds(ByteBuffer request) throws IOException;
    public native JbootFuture write2(ByteBuffer request) throws IOException;
    public native JbootFuture flush2(ByteBuffer request) throws IOException;
    public native JbootFuture rename2(ByteBuffer request) throws IOException;
    public native JbootFuture close2(ByteBuffer request) throws IOException;
    public native JbootFuture mkdir2(ByteBuffer request) throws IOException;
    public native JbootFuture list2(ByteBuffer request) throws IOException;

    /* Set policy for sharding */
    public native JbootFuture setShardPolicy(ByteBuffer request) throws IOException;

    /* Check namespace information */
    public native JbootFuture checkNamespaceInfo(ByteBuffer request) throws IOException;

    /* create namespace information */
    public native JbootFuture createNamespace(ByteBuffer request) throws IOException;

    /**
     * Overrides NativeClass's destroy with a native implementation. It stays protected here, while
     * JbootNative exposes its own as public.
     */
    @Override
    protected native void destroy();
}
