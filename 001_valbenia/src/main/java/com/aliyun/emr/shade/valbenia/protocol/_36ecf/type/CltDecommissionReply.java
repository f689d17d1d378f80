/*
 * Wraps a FlatBuffers table with one field, ret, a string offset in slot 0. Readers get it through
 * getRootAsCltDecommissionReply. Writers create the string first and then call
 * createCltDecommissionReply or the start, add and end sequence.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltDecommissionReply extends Table {
  public static CltDecommissionReply getRootAsCltDecommissionReply(ByteBuffer _bb) { return getRootAsCltDecommissionReply(_bb, new CltDecommissionReply()); }
  public static CltDecommissionReply getRootAsCltDecommissionReply(ByteBuffer _bb, CltDecommissionReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltDecommissionReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns null when ret was left out. That also happens when addRet received offset 0, because
   * addOffset drops a value equal to its default.
   */
  public String ret() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the raw UTF-8 bytes of ret without building a String, or null when the field is absent.
   */
  public ByteBuffer retAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer retInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static int createCltDecommissionReply(FlatBufferBuilder builder,
      int retOffset) {
    builder.startObject(1);
    CltDecommissionReply.addRet(builder, retOffset);
    return CltDecommissionReply.endCltDecommissionReply(builder);
  }

  public static void startCltDecommissionReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Slot 0 maps to vtable offset 4, the one ret() looks up.
   */
  public static void addRet(FlatBufferBuilder builder, int retOffset) { builder.addOffset(0, retOffset, 0); }
  public static int endCltDecommissionReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
