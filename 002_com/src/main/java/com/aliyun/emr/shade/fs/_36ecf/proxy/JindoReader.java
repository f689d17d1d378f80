/*
 * Reader operations addressed by absolute file position: loading or caching a blocklet there, and
 * copying data from a position into a ByteBuffer.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

public interface JindoReader extends Closeable {
    boolean readBlockletBuffer(long position);

    boolean readBufferFromPosition(long position, ByteBuffer buffer);

    void readBlockletAndCache(long position) throws IOException;

    void cachePositionBlocklet(long position) throws IOException;

    /**
     * Narrows Closeable.close so callers need not catch IOException.
     */
    @Override
    void close();
}
