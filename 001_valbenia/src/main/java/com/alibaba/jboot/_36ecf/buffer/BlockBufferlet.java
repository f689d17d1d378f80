/*
 * Pairs a Java object with a native block, whose id, name and teardown come from native code.
 * destroy runs only while buffer is non-null, and buffer is cleared first, so a repeated release
 * or the finalizer does nothing.
 */
package com.alibaba.jboot._36ecf.buffer;

import com.alibaba.jboot._36ecf.jni.NativeClass;

import java.nio.ByteBuffer;

public class BlockBufferlet extends NativeClass {

    // buffer slab中的id
    public native int getId();

    // 请求给此block的数据的remaining
    private ByteBuffer buffer;

    public ByteBuffer getBuffer() {
        return buffer;
    }

    //request的来源名称,用于标识哪个svr请求
    public native String getName();

    public synchronized void release() {
        if (buffer != null) {
            buffer = null;
            destroy();
        }
    }

    public void finalize() {
        release();
    }

    protected native void destroy();

}
