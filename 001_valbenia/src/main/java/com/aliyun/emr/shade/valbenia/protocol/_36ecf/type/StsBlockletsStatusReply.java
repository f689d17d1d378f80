/*
 * A reply table with one byte-vector field, blocklets, which can be read as a string, as raw bytes
 * or as a nested BlockletInnerStatusList. It is built by adding that one offset between
 * startStsBlockletsStatusReply and endStsBlockletsStatusReply, or by calling
 * createStsBlockletsStatusReply.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsBlockletsStatusReply extends Table {
  public static StsBlockletsStatusReply getRootAsStsBlockletsStatusReply(ByteBuffer _bb) { return getRootAsStsBlockletsStatusReply(_bb, new StsBlockletsStatusReply()); }
  public static StsBlockletsStatusReply getRootAsStsBlockletsStatusReply(ByteBuffer _bb, StsBlockletsStatusReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsBlockletsStatusReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String blocklets() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletsAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer blockletsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public BlockletInnerStatusList blockletsAsBlockletInnerStatusList() { return blockletsAsBlockletInnerStatusList(new BlockletInnerStatusList()); }
  /**
   * The vector's first 4 bytes are the root offset of the nested list. __indirect adds them to the
   * data start, and the list is read in place from bb. Returns null when the slot is absent.
   */
  public BlockletInnerStatusList blockletsAsBlockletInnerStatusList(BlockletInnerStatusList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createStsBlockletsStatusReply(FlatBufferBuilder builder,
      int blockletsOffset) {
    builder.startObject(1);
    StsBlockletsStatusReply.addBlocklets(builder, blockletsOffset);
    return StsBlockletsStatusReply.endStsBlockletsStatusReply(builder);
  }

  public static void startStsBlockletsStatusReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * The blocklets vector must already exist in the builder. Passing 0 drops the field, and readers
   * then see null.
   */
  public static void addBlocklets(FlatBufferBuilder builder, int blockletsOffset) { builder.addOffset(0, blockletsOffset, 0); }
  public static int endStsBlockletsStatusReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
