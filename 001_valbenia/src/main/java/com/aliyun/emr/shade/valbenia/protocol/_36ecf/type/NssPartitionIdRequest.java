/*
 * Carries a request for a count of partition ids in a FlatBuffers table. The table holds a header
 * readable as a string, bytes or a nested table, a storage id string and a 32-bit count. The
 * reader and writer paths match the other message tables: getRootAs then the accessors, or
 * prebuilt child offsets then start, the add methods and end.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssPartitionIdRequest extends Table {
    public static NssPartitionIdRequest getRootAsNssPartitionIdRequest(ByteBuffer _bb) { return getRootAsNssPartitionIdRequest(_bb, new NssPartitionIdRequest()); }
    public static NssPartitionIdRequest getRootAsNssPartitionIdRequest(ByteBuffer _bb, NssPartitionIdRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
    public NssPartitionIdRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

    public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
    public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
    /**
     * Interprets the header bytes as a nested table by following the root offset in their first
     * four bytes. Returns null when no header was stored.
     */
    public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
    public String storageId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer storageIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
    /**
     * Copies the storage id bytes into the supplied buffer's space through the table library. The
     * element size of 1 treats them as plain bytes.
     */
    public ByteBuffer storageIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
    /**
     * number of partitions to acquire
     */
    public int partitionNum() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    /**
     * Returns false when the count was never stored, including a count of 0, which the builder
     * skips as the default.
     */
    public boolean mutatePartitionNum(int partitionNum) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, partitionNum); return true; } else { return false; } }

    public static int createNssPartitionIdRequest(FlatBufferBuilder builder,
                                                  int request_headerOffset,
                                                  int storage_idOffset,
                                                  int partition_num) {
        // The header and storage id offsets must be finished before this call. The count is added
        // first, but since all three fields are 4 bytes wide the order does not affect layout.
        builder.startObject(3);
        NssPartitionIdRequest.addPartitionNum(builder, partition_num);
        NssPartitionIdRequest.addStorageId(builder, storage_idOffset);
        NssPartitionIdRequest.addRequestHeader(builder, request_headerOffset);
        return NssPartitionIdRequest.endNssPartitionIdRequest(builder);
    }

    public static void startNssPartitionIdRequest(FlatBufferBuilder builder) { builder.startObject(3); }
    public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
    public static void addStorageId(FlatBufferBuilder builder, int storageIdOffset) { builder.addOffset(1, storageIdOffset, 0); }
    /**
     * number of partitions to acquire
     */
    public static void addPartitionNum(FlatBufferBuilder builder, int partitionNum) { builder.addInt(2, partitionNum, 0); }
    /**
     * Returns the table offset for finish or a parent table. Another object may only be started
     * after this call.
     */
    public static int endNssPartitionIdRequest(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
