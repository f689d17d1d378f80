/*
 * Wraps a FlatBuffers table whose only field, ret, is a string offset in slot 0. A reader gets the
 * table through getRootAsCltDumpMetadataReply and reads ret. A writer first builds the string with
 * the builder and then calls createCltDumpMetadataReply, or the start, add and end methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltDumpMetadataReply extends Table {
  public static CltDumpMetadataReply getRootAsCltDumpMetadataReply(ByteBuffer _bb) { return getRootAsCltDumpMetadataReply(_bb, new CltDumpMetadataReply()); }
  public static CltDumpMetadataReply getRootAsCltDumpMetadataReply(ByteBuffer _bb, CltDumpMetadataReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltDumpMetadataReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A missing field gives null, not an empty string, so callers must handle the absent case
   * separately.
   */
  public String ret() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer retAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  /**
   * Fills the supplied buffer with ret's bytes rather than allocating a new view, and returns null
   * when ret is absent.
   */
  public ByteBuffer retInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static int createCltDumpMetadataReply(FlatBufferBuilder builder,
      int retOffset) {
    builder.startObject(1);
    CltDumpMetadataReply.addRet(builder, retOffset);
    return CltDumpMetadataReply.endCltDumpMetadataReply(builder);
  }

  public static void startCltDumpMetadataReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * An offset of 0 equals the default and is not stored, so ret then reads back as null.
   */
  public static void addRet(FlatBufferBuilder builder, int retOffset) { builder.addOffset(0, retOffset, 0); }
  public static int endCltDumpMetadataReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
