/*
 * Reuses direct ByteBuffers keyed by exact capacity, holding released ones in per-size queues of
 * soft or weak references so the garbage collector can still reclaim them. getDirect polls a
 * matching queue for a live buffer and otherwise calls allocateDirect. release clears a buffer and
 * queues it. With pooling off, release frees the memory at once through Unsafe.invokeCleaner,
 * looked up by reflection.
 */
package com.alibaba.jboot._36ecf.buffer;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public class ByteBufferPool {

    private Object unsafe = null;
    private Method invokeCleaner = null;
    private boolean usePool;

    /**
     * If any reflective step fails, the exception is dropped and unsafe or invokeCleaner stays
     * null.
     */
    public ByteBufferPool(boolean usePool) {
        try {
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            unsafe = theUnsafe.get(null);
            invokeCleaner = unsafe.getClass().getMethod("invokeCleaner", ByteBuffer.class);
        } catch (Throwable e) {

        }
        this.usePool = usePool;
    }

    /**
     * Each queue holds references to released buffers of exactly the capacity used as its key.
     */
    final ConcurrentMap<Integer, Queue<Reference<ByteBuffer>>> nativeBuffersBySize = new ConcurrentHashMap<>();

    public ByteBuffer getDirect(int size) {
        if (!usePool) {
            return createDirectBuffer(size);
        }

        final Queue<Reference<ByteBuffer>> list = nativeBuffersBySize.get(size);
        // 没有缓存队列,直接申请新的
        if (list == null) {
            return createDirectBuffer(size);
        }

        ByteBuffer buffer = poll(list);
        // 过期了
        return (buffer != null ? buffer : createDirectBuffer(size));
    }

    /**
     * Skips references the collector has already cleared. It returns the first live buffer, reset
     * to position 0 and limit equal to capacity, or null once the queue is drained.
     */
    private ByteBuffer poll(Queue<Reference<ByteBuffer>> list) {
        Reference<ByteBuffer> ref;
        // 此处有点优化空间,当很久都没有使用此超大buffer时,应该整个清除此队列,防止被遗忘
        while ((ref = list.poll()) != null) {
            ByteBuffer cached = ref.get();
            if (cached != null) {
                cached.clear();
                return cached;
            }
        }
        return null;
    }

    public void release(ByteBuffer buffer) {
        if (buffer == null) {
            return;
        }
        buffer.clear();

        // Without pooling, direct memory is freed right away, and any failure of the reflective
        // call is swallowed.
        if (!usePool) {
            try {
                invokeCleaner.invoke(unsafe, buffer);
            } catch (Throwable e) {
            }

            return;
        }
        int size = buffer.capacity();
        Queue<Reference<ByteBuffer>> list = nativeBuffersBySize.get(size);
        if (list == null) {
            list = new ConcurrentLinkedQueue<>();
            // putIfAbsent settles a race between threads that create the same queue, so every
            // caller adds to the queue that is actually stored.
            Queue<Reference<ByteBuffer>> prev = nativeBuffersBySize.putIfAbsent(size, list);
            // 如果存单队列被替换了,则list要等于prev
            if (prev != null) {
                list = prev;
            }
        }
        // 最大缓存1000块, 超过就不缓存了
        if (list.size() > 1000) {
            return;
        }
        // Buffers over 4096 bytes get weak references, which are cleared at the next collection.
        // Smaller ones get soft references, kept until memory runs short. For example, 8192 is
        // weak and 4096 is soft.
        Reference<ByteBuffer> bufferRef = (size > 4096) ? new WeakReference<ByteBuffer>(buffer) : new SoftReference<ByteBuffer>(buffer);
        list.add(bufferRef);
    }

    private ByteBuffer createDirectBuffer(int size) {
        return ByteBuffer.allocateDirect(size);
    }
}
