/*
 * Hands out direct buffers from a per-thread ByteBufferPool, rounding each size up to a multiple
 * of 128 bytes, and returns them to the calling thread's pool. FlatBufferFactory plugs this into
 * FlatBufferBuilder with little-endian byte order.
 */
package com.alibaba.jboot._36ecf.buffer;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class JbootBufferFactory {

    private static boolean usePool = true;

    public static void setUsePool(boolean usePoolFromConf) {
        usePool = usePoolFromConf;

    }

    /**
     * Each thread's pool is built on first use and reads usePool then, so setUsePool only affects
     * threads that have not yet used the factory.
     */
    private static final ThreadLocal<ByteBufferPool> threadLocalPool = ThreadLocal.withInitial(() -> new ByteBufferPool(usePool));

    // 分配大小按此值向上取整
    private static int defaultBufferSize = 128;

    /**
     * Rounding keeps pool keys few. For 200: 200/128 = 1, plus 1 for the remainder 72, giving 256.
     * 256 stays 256, and 0 stays 0.
     */
    public static ByteBuffer allocateBuffer(int capacity) {
        int buffersNum = capacity / defaultBufferSize;
        buffersNum += capacity % defaultBufferSize > 0 ? 1 : 0;
        int bigSize = defaultBufferSize * buffersNum;
        ByteBuffer directBuffer = threadLocalPool.get().getDirect(bigSize);
        return directBuffer;
    }

    /**
     * Null and heap buffers are ignored. A buffer goes to the releasing thread's pool, not the
     * pool it came from.
     */
    public static void returnBuffer(ByteBuffer bb) {
        if (bb == null || !bb.isDirect()) {
            return;
        }
        threadLocalPool.get().release(bb);
    }

    public static class FlatBufferFactory implements FlatBufferBuilder.ByteBufferFactory {

        public ByteBuffer newByteBuffer(int capacity) {
            return allocateBuffer(capacity).order(ByteOrder.LITTLE_ENDIAN);
        }

        // Release bb
        public void releaseByteBuffer(ByteBuffer bb) {
            returnBuffer(bb);
        }
    }
}
