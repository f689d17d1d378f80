/*
 * Wraps a FlatBuffers heartbeat reply table with three fields: a cmdlet list, a configuration and
 * a vector of storage node strings. The first two can each be read as a string, as raw bytes or as
 * a nested table inside the same buffer. Reading starts at getRootAsNssHeartbeatReply, which fixes
 * the table position within the buffer. For writing, the node strings and their vector are built
 * with the vector helpers before the reply object is started.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssHeartbeatReply extends Table {
    public static NssHeartbeatReply getRootAsNssHeartbeatReply(ByteBuffer _bb) { return getRootAsNssHeartbeatReply(_bb, new NssHeartbeatReply()); }
    public static NssHeartbeatReply getRootAsNssHeartbeatReply(ByteBuffer _bb, NssHeartbeatReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
    public NssHeartbeatReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

    /**
     * list of cmdlets
     */
    public String cmdletList() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer cmdletListAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
    public ByteBuffer cmdletListInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CmdletInfoList cmdletListAsCmdletInfoList() { return cmdletListAsCmdletInfoList(new CmdletInfoList()); }
    /**
     * The first four bytes of the byte vector give the nested table's root offset. A missing field
     * yields null, and obj is left untouched in that case.
     */
    public CmdletInfoList cmdletListAsCmdletInfoList(CmdletInfoList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
    public String configuration() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer configurationAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
    public ByteBuffer configurationInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ConfigurationInfo configurationAsConfigurationInfo() { return configurationAsConfigurationInfo(new ConfigurationInfo()); }
    public ConfigurationInfo configurationAsConfigurationInfo(ConfigurationInfo obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
    /**
     * Each element is a 4-byte offset, so element j sits at the vector start plus j*4, and
     * __string follows it to the text. No bound is checked here, so j must stay below
     * storageNodesLength().
     */
    public String storageNodes(int j) { int o = __offset(8); return o != 0 ? __string(__vector(o) + j * 4) : null; }
    /**
     * Returns 0 when the field is absent, so a loop bounded by this length never reads a missing
     * vector.
     */
    public int storageNodesLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

    public static int createNssHeartbeatReply(FlatBufferBuilder builder,
            int cmdlet_listOffset,
            int configurationOffset,
            int storage_nodesOffset) {
        // The 3 must equal the number of slots, which is the highest index used by the add methods
        // plus one.
        builder.startObject(3);
        NssHeartbeatReply.addStorageNodes(builder, storage_nodesOffset);
        NssHeartbeatReply.addConfiguration(builder, configurationOffset);
        NssHeartbeatReply.addCmdletList(builder, cmdlet_listOffset);
        return NssHeartbeatReply.endNssHeartbeatReply(builder);
    }

    public static void startNssHeartbeatReply(FlatBufferBuilder builder) { builder.startObject(3); }
    public static void addCmdletList(FlatBufferBuilder builder, int cmdletListOffset) { builder.addOffset(0, cmdletListOffset, 0); }
    public static void addConfiguration(FlatBufferBuilder builder, int configurationOffset) { builder.addOffset(1, configurationOffset, 0); }
    public static void addStorageNodes(FlatBufferBuilder builder, int storageNodesOffset) { builder.addOffset(2, storageNodesOffset, 0); }
    /**
     * The builder writes back to front, so offsets are pushed from the last index down and data[0]
     * ends up as element 0. For three entries it adds data[2], then data[1], then data[0]. Every
     * string must be created before startVector.
     */
    public static int createStorageNodesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    /**
     * After this call, the caller adds numElems string offsets in reverse order with
     * builder.addOffset. builder.endVector() then gives the offset to pass to addStorageNodes.
     */
    public static void startStorageNodesVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
    public static int endNssHeartbeatReply(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
