/*
 * Reads and builds a reply table whose one field, the string ret, is at slot 0 (vtable offset 4).
 * A reader attaches with getRootAsCltMetaStatusReply. A writer creates the string first and then
 * calls startCltMetaStatusReply, addRet and endCltMetaStatusReply on the same builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of JfsAdmin.queryMetaStatus: the state of the namespace service as text.
 */
public final class CltMetaStatusReply extends Table {
  public static CltMetaStatusReply getRootAsCltMetaStatusReply(ByteBuffer _bb) { return getRootAsCltMetaStatusReply(_bb, new CltMetaStatusReply()); }
  public static CltMetaStatusReply getRootAsCltMetaStatusReply(ByteBuffer _bb, CltMetaStatusReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltMetaStatusReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns null when slot 0 is absent, so callers must handle a reply that carries no text.
   */
  public String ret() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer retAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer retInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static void startCltMetaStatusReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * An offset of 0 equals the default and is skipped, which leaves ret absent in the reply.
   */
  public static void addRet(FlatBufferBuilder builder, int retOffset) { builder.addOffset(0, retOffset, 0); }
  public static int endCltMetaStatusReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
