/*
 * Encodes a reply holding two 32-bit ids, first and last, in a FlatBuffers table. A reader gets 0
 * for either id when it is absent. A writer uses the one-shot create method or calls start, the
 * add methods and end, in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssPartitionIdReply extends Table {
    public static NssPartitionIdReply getRootAsNssPartitionIdReply(ByteBuffer _bb) { return getRootAsNssPartitionIdReply(_bb, new NssPartitionIdReply()); }
    public static NssPartitionIdReply getRootAsNssPartitionIdReply(ByteBuffer _bb, NssPartitionIdReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
    public NssPartitionIdReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

    /**
     * first partition id
     */
    public int firstId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    /**
     * Returns false when the id was written as 0, because the builder skips values equal to the
     * default.
     */
    public boolean mutateFirstId(int firstId) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, firstId); return true; } else { return false; } }
    /**
     * Slot 6 is field 1. Absent gives 0, so a reply with ids 0 and 0 reads the same as one with
     * neither id stored.
     */
    public int lastId() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    public boolean mutateLastId(int lastId) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, lastId); return true; } else { return false; } }

    public static int createNssPartitionIdReply(FlatBufferBuilder builder,
            int first_id,
            int last_id) {
        // Both fields are 4-byte ints, so adding the last id first costs no extra padding.
        builder.startObject(2);
        NssPartitionIdReply.addLastId(builder, last_id);
        NssPartitionIdReply.addFirstId(builder, first_id);
        return NssPartitionIdReply.endNssPartitionIdReply(builder);
    }

    public static void startNssPartitionIdReply(FlatBufferBuilder builder) { builder.startObject(2); }
    public static void addFirstId(FlatBufferBuilder builder, int firstId) { builder.addInt(0, firstId, 0); }
    public static void addLastId(FlatBufferBuilder builder, int lastId) { builder.addInt(1, lastId, 0); }
    /**
     * Returns the finished table's offset for finish or a parent table.
     */
    public static int endNssPartitionIdReply(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
