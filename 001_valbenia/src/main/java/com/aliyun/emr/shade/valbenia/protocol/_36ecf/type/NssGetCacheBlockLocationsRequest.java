/*
 * Reads and writes one FlatBuffers table for a cache-block-locations request. The table holds a
 * header, a path, an etag and three 64-bit values: start, length and block size. A reader wraps an
 * existing buffer through getRootAs, and each accessor looks its field up in the table's vtable,
 * returning null or 0 when the field is absent. A writer must first finish the header, path and
 * etag in the builder. It then calls either the one-shot create method or start, the add methods
 * and end, in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssGetCacheBlockLocationsRequest extends Table {
    public static NssGetCacheBlockLocationsRequest getRootAsNssGetCacheBlockLocationsRequest(ByteBuffer _bb) { return getRootAsNssGetCacheBlockLocationsRequest(_bb, new NssGetCacheBlockLocationsRequest()); }
    /**
     * Sets the caller's buffer to little-endian, which also changes its order for later users of
     * that buffer. It then reads the 32-bit root offset at the current position and adds that
     * position; a buffer at position 16 holding 12 puts the table at 28. Passing obj reuses one
     * wrapper instead of allocating a new one.
     */
    public static NssGetCacheBlockLocationsRequest getRootAsNssGetCacheBlockLocationsRequest(ByteBuffer _bb, NssGetCacheBlockLocationsRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
    public NssGetCacheBlockLocationsRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

    /**
     * Slot 4 is field 0. __offset returns 0 when the field was never written, so null here means
     * the field is absent, not that it is empty.
     */
    public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
    public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
    /**
     * Reads the same slot as a byte vector whose first four bytes hold the offset of a nested root
     * table, and points obj at that table inside this buffer.
     */
    public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
    public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
    public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
    /**
     * etag of file
     */
    public String etag() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer etagAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
    public ByteBuffer etagInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
    /**
     * byte offset of the start of the BlockLocations
     */
    public long start() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
    /**
     * Writes in place only when the field is stored. A start written as its default 0 is skipped
     * by the builder, so this call then returns false and leaves the buffer unchanged.
     */
    public boolean mutateStart(long start) { int o = __offset(10); if (o != 0) { bb.putLong(o + bb_pos, start); return true; } else { return false; } }
    /**
     * length in bytes of the BlockLocations range
     */
    public long len() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
    public boolean mutateLen(long len) { int o = __offset(12); if (o != 0) { bb.putLong(o + bb_pos, len); return true; } else { return false; } }
    /**
     * file block size
     */
    public long logicBlockSize() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
    public boolean mutateLogicBlockSize(long logicBlockSize) { int o = __offset(14); if (o != 0) { bb.putLong(o + bb_pos, logicBlockSize); return true; } else { return false; } }

    public static int createNssGetCacheBlockLocationsRequest(FlatBufferBuilder builder,
                                                             int request_headerOffset,
                                                             int pathOffset,
                                                             int etagOffset,
                                                             long start,
                                                             long len,
                                                             long logic_block_size) {
        // The three longs are added before the 4-byte offsets so the builder needs less alignment
        // padding. The offsets must come from strings or tables finished before this startObject
        // call, because the builder cannot build two objects at once.
        builder.startObject(6);
        NssGetCacheBlockLocationsRequest.addLogicBlockSize(builder, logic_block_size);
        NssGetCacheBlockLocationsRequest.addLen(builder, len);
        NssGetCacheBlockLocationsRequest.addStart(builder, start);
        NssGetCacheBlockLocationsRequest.addEtag(builder, etagOffset);
        NssGetCacheBlockLocationsRequest.addPath(builder, pathOffset);
        NssGetCacheBlockLocationsRequest.addRequestHeader(builder, request_headerOffset);
        return NssGetCacheBlockLocationsRequest.endNssGetCacheBlockLocationsRequest(builder);
    }

    public static void startNssGetCacheBlockLocationsRequest(FlatBufferBuilder builder) { builder.startObject(6); }
    /**
     * An offset of 0 equals the default, so the builder does not store it, and requestHeader() on
     * the finished table returns null.
     */
    public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
    public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
    public static void addEtag(FlatBufferBuilder builder, int etagOffset) { builder.addOffset(2, etagOffset, 0); }
    public static void addStart(FlatBufferBuilder builder, long start) { builder.addLong(3, start, 0L); }
    public static void addLen(FlatBufferBuilder builder, long len) { builder.addLong(4, len, 0L); }
    public static void addLogicBlockSize(FlatBufferBuilder builder, long logicBlockSize) { builder.addLong(5, logicBlockSize, 0L); }
    /**
     * Closes the object begun by startObject(6) and returns its offset, ready for the builder's
     * finish or for a field in a parent table.
     */
    public static int endNssGetCacheBlockLocationsRequest(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
