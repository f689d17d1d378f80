/*
 * Reads and builds a one-field FlatBuffers table replying to blocklet registration. Its single
 * field is a string, blockletPartionInfos, whose bytes can also be opened as a
 * BlockletPartitionInfos table. The partition data must be serialized into the builder first, and
 * its offset is then passed to createStsRegisterBlockletsReply or to addBlockletPartionInfos
 * between start and end.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsRegisterBlockletsReply extends Table {
  public static StsRegisterBlockletsReply getRootAsStsRegisterBlockletsReply(ByteBuffer _bb) { return getRootAsStsRegisterBlockletsReply(_bb, new StsRegisterBlockletsReply()); }
  public static StsRegisterBlockletsReply getRootAsStsRegisterBlockletsReply(ByteBuffer _bb, StsRegisterBlockletsReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsRegisterBlockletsReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns null when slot 4 is absent; otherwise it decodes the stored bytes as a string.
   */
  public String blockletPartionInfos() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletPartionInfosAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  /**
   * Copies no data: it positions the given buffer over the field's bytes, element size 1.
   */
  public ByteBuffer blockletPartionInfosInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public BlockletPartitionInfos blockletPartionInfosAsBlockletPartitionInfos() { return blockletPartionInfosAsBlockletPartitionInfos(new BlockletPartitionInfos()); }
  /**
   * Follows the root offset at the start of the string's bytes to reach an embedded
   * BlockletPartitionInfos table, which shares bb with this reply and is null when the field is
   * absent.
   */
  public BlockletPartitionInfos blockletPartionInfosAsBlockletPartitionInfos(BlockletPartitionInfos obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createStsRegisterBlockletsReply(FlatBufferBuilder builder,
      int blockletPartionInfosOffset) {
    // With only one field, the order of add calls does not matter, but the offset must come from
    // this same builder and be created before startObject.
    builder.startObject(1);
    StsRegisterBlockletsReply.addBlockletPartionInfos(builder, blockletPartionInfosOffset);
    return StsRegisterBlockletsReply.endStsRegisterBlockletsReply(builder);
  }

  public static void startStsRegisterBlockletsReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Passing 0 matches the default and omits the field, so readers then see null from both
   * accessors.
   */
  public static void addBlockletPartionInfos(FlatBufferBuilder builder, int blockletPartionInfosOffset) { builder.addOffset(0, blockletPartionInfosOffset, 0); }
  public static int endStsRegisterBlockletsReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
