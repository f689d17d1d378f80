/*
 * Lays out and reads a one-field reply table that holds a single string, dir. The string offset
 * must be built before createStsWriteDirReply, or before the start, add and end sequence. A reader
 * gets null when the field was not written.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsWriteDirReply extends Table {
  public static StsWriteDirReply getRootAsStsWriteDirReply(ByteBuffer _bb) { return getRootAsStsWriteDirReply(_bb, new StsWriteDirReply()); }
  public static StsWriteDirReply getRootAsStsWriteDirReply(ByteBuffer _bb, StsWriteDirReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsWriteDirReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0 sits at vtable offset 4. When __offset returns 0, the result is null rather than an
   * empty string.
   */
  public String dir() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dirAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer dirInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static int createStsWriteDirReply(FlatBufferBuilder builder,
      int dir) {
    // 1 is the slot count. The dir offset passed in must already have been created, because no
    // string can be built while this object is open.
    builder.startObject(1);
    StsWriteDirReply.addDir(builder, dir);
    return StsWriteDirReply.endStsWriteDirReply(builder);
  }

  public static void startStsWriteDirReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addDir(FlatBufferBuilder builder, int dirOffset) { builder.addOffset(0, dirOffset, 0); }
  public static int endStsWriteDirReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
