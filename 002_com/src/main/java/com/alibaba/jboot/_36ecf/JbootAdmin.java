/*
 * Declares administration calls implemented only in native code. They cover storage, compression
 * and crypto policies, metadata diff, sync, dump and status, blocklet fsck, leadership transfer,
 * decommission, key management, summary reports and recovery. The Java side adds no checks or
 * state of its own.
 */
package com.alibaba.jboot._36ecf;

import com.alibaba.jboot._36ecf.jni.NativeClass;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Native-backed namespace administration, reached through JbootNative.instance().getJbootAdmin()
 * after JbootNative.init has passed this object to initAdmin. Each call takes an encoded request,
 * read from its position to its limit before the call returns, and returns a JbootFuture that
 * completes once.
 */
public class JbootAdmin extends NativeClass {
    /**
     * Empty, so no native state is tied to the object until it has been handed to initAdmin.
     */
    public JbootAdmin() {
    }

    /**
     * Each call needs a native function in the loaded library whose JNI name matches this class
     * and method; otherwise its first use throws UnsatisfiedLinkError.
     */
    public native JbootFuture archive(ByteBuffer request) throws IOException;
    public native JbootFuture setStoragePolicy(ByteBuffer request) throws IOException;
    public native JbootFuture getStoragePolicy(ByteBuffer request) throws IOException;
    public native JbootFuture setCompressionPolicy(ByteBuffer request) throws IOException;
    public native JbootFuture getCompressionPolicy(ByteBuffer request) throws IOException;
    public native JbootFuture setCryptoPolicy(ByteBuffer request) throws IOException;
    public native JbootFuture getCryptoPolicy(ByteBuffer request) throws IOException;
    public native JbootFuture metaDiff(ByteBuffer request) throws IOException;
    public native JbootFuture metaSync(ByteBuffer request) throws IOException;
    public native JbootFuture fsckBlocklet(ByteBuffer request) throws IOException;
    public native JbootFuture queryMetaStatus(ByteBuffer request) throws IOException;
    public native JbootFuture transitionLeadership(ByteBuffer request) throws IOException;
    public native JbootFuture decommission(ByteBuffer request) throws IOException;
    public native JbootFuture dumpMetadata(ByteBuffer request) throws IOException;
    public native JbootFuture keyCreate(ByteBuffer request) throws IOException;
    public native JbootFuture keyList(ByteBuffer request) throws IOException;
    public native JbootFuture keyRoll(ByteBuffer request) throws IOException;
    public native JbootFuture reportSummary(ByteBuffer request) throws IOException;
    public native JbootFuture recover(ByteBuffer request) throws IOException;

    /**
     * This is the release hook from NativeClass; no method here calls it, so whoever owns the
     * object decides when its native side is freed.
     */
    @Override
    protected native void destroy();
}
