/*
 * Holds a FlatBuffers heartbeat request with eight fields: a header, a configuration version, node
 * info, messages, a name string, and delete, unpin and cmdlet-result lists. Six of the offset
 * fields can also be read as nested tables carried inside byte vectors. Each of those is wrapped
 * by the matching type's __assign over the same buffer, so nothing is copied out. A reader starts
 * at getRootAsNssHeartbeatRequest. A writer finishes every child string or nested buffer first,
 * then either calls the one-shot create method or calls start, the add methods and end, in that
 * order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssHeartbeatRequest extends Table {
    public static NssHeartbeatRequest getRootAsNssHeartbeatRequest(ByteBuffer _bb) { return getRootAsNssHeartbeatRequest(_bb, new NssHeartbeatRequest()); }
    /**
     * Reads the root offset stored at the buffer's current position and adds that position to get
     * the table start. The caller's buffer is switched to little-endian as a side effect.
     */
    public static NssHeartbeatRequest getRootAsNssHeartbeatRequest(ByteBuffer _bb, NssHeartbeatRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
    public NssHeartbeatRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

    public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
    public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
    /**
     * Allocates a new RequestHeader on each call; the overload below takes a wrapper so a caller
     * reading many requests can reuse one object.
     */
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
    public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
    /**
     * configuration version
     */
    public int configurationVersion() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    /**
     * Returns false and writes nothing when the version was never stored. This includes a version
     * written as 0, which the builder skips because it equals the default.
     */
    public boolean mutateConfigurationVersion(int configurationVersion) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, configurationVersion); return true; } else { return false; } }
    public String node() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer nodeAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
    public ByteBuffer nodeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
    /**
     * Each call allocates a NodeletInfo; use the overload to reuse one.
     */
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NodeletInfo nodeAsNodeletInfo() { return nodeAsNodeletInfo(new NodeletInfo()); }
    /**
     * Slot 8 is field 2. __indirect reads the root offset at the start of the byte data, the same
     * way getRoot reads it at a buffer's position.
     */
    public NodeletInfo nodeAsNodeletInfo(NodeletInfo obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
    public String messages() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer messagesAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
    public ByteBuffer messagesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.MessageletList messagesAsMessageletList() { return messagesAsMessageletList(new MessageletList()); }
    public MessageletList messagesAsMessageletList(MessageletList obj) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
    /**
     * Slot 12 offers only string and byte views; unlike its neighbours, it has no nested-table
     * accessor.
     */
    public String nsName() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
    public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
    /**
     * blocklets to be deleted
     */
    public String deleteList() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer deleteListAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
    public ByteBuffer deleteListInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockletsDeleteList deleteListAsBlockletsDeleteList() { return deleteListAsBlockletsDeleteList(new BlockletsDeleteList()); }
    /**
     * Slot 14 is field 5; absent gives null, so callers must check before walking the list.
     */
    public BlockletsDeleteList deleteListAsBlockletsDeleteList(BlockletsDeleteList obj) { int o = __offset(14); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
    /**
     * unpin list
     */
    public String unpinList() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer unpinListAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
    public ByteBuffer unpinListInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 16, 1); }
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.UnpinResultList unpinListAsUnpinResultList() { return unpinListAsUnpinResultList(new UnpinResultList()); }
    /**
     * Slot 16 is field 6, read the same way as the delete list.
     */
    public UnpinResultList unpinListAsUnpinResultList(UnpinResultList obj) { int o = __offset(16); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
    /**
     * cmdlet result list
     */
    public String cmdletResultList() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer cmdletResultListAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
    public ByteBuffer cmdletResultListInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 18, 1); }
    public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CmdletResultList cmdletResultListAsCmdletResultList() { return cmdletResultListAsCmdletResultList(new CmdletResultList()); }
    /**
     * Slot 18 is field 7, the last slot, matching the count of 8 passed to startObject.
     */
    public CmdletResultList cmdletResultListAsCmdletResultList(CmdletResultList obj) { int o = __offset(18); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

    public static int createNssHeartbeatRequest(FlatBufferBuilder builder,
                                                int request_headerOffset,
                                                int configuration_version,
                                                int nodeOffset,
                                                int messagesOffset,
                                                int nsNameOffset,
                                                int deleteListOffset,
                                                int unpinListOffset,
                                                int cmdletResultListOffset) {
        // Fields are added from the last slot to the first. All eight are 4 bytes wide, so this
        // order does not change padding. Every offset argument must already be finished in this
        // builder before the object starts.
        builder.startObject(8);
        NssHeartbeatRequest.addCmdletResultList(builder, cmdletResultListOffset);
        NssHeartbeatRequest.addUnpinList(builder, unpinListOffset);
        NssHeartbeatRequest.addDeleteList(builder, deleteListOffset);
        NssHeartbeatRequest.addNsName(builder, nsNameOffset);
        NssHeartbeatRequest.addMessages(builder, messagesOffset);
        NssHeartbeatRequest.addNode(builder, nodeOffset);
        // A configuration_version of 0 equals the default and is not written, so
        // mutateConfigurationVersion on the result will return false.
        NssHeartbeatRequest.addConfigurationVersion(builder, configuration_version);
        NssHeartbeatRequest.addRequestHeader(builder, request_headerOffset);
        return NssHeartbeatRequest.endNssHeartbeatRequest(builder);
    }

    public static void startNssHeartbeatRequest(FlatBufferBuilder builder) { builder.startObject(8); }
    /**
     * The index passed to each add method maps to vtable slot 4 + 2 * index used by the readers.
     * So 0 here matches __offset(4), and index 7 in addCmdletResultList matches __offset(18).
     */
    public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
    /**
     * configuration version
     */
    public static void addConfigurationVersion(FlatBufferBuilder builder, int configurationVersion) { builder.addInt(1, configurationVersion, 0); }
    /**
     * A nodeOffset of 0 leaves the field out, and nodeAsNodeletInfo() then returns null.
     */
    public static void addNode(FlatBufferBuilder builder, int nodeOffset) { builder.addOffset(2, nodeOffset, 0); }
    public static void addMessages(FlatBufferBuilder builder, int messagesOffset) { builder.addOffset(3, messagesOffset, 0); }
    public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(4, nsNameOffset, 0); }
    /**
     * blocklets to be deleted
     */
    public static void addDeleteList(FlatBufferBuilder builder, int deleteListOffset) { builder.addOffset(5, deleteListOffset, 0); }
    /**
     * unpin list
     */
    public static void addUnpinList(FlatBufferBuilder builder, int unpinListOffset) { builder.addOffset(6, unpinListOffset, 0); }
    /**
     * cmdlet result list
     */
    public static void addCmdletResultList(FlatBufferBuilder builder, int cmdletResultListOffset) { builder.addOffset(7, cmdletResultListOffset, 0); }
    /**
     * Must be called before any other object is started in this builder. The returned offset is
     * what the builder's finish or a parent table takes.
     */
    public static int endNssHeartbeatRequest(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
