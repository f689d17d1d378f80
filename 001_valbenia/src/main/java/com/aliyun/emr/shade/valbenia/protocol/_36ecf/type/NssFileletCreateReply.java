/*
 * Builds and reads a one-field FlatBuffers table whose status slot is a byte vector that also
 * holds a nested FileletStatus buffer. The field can be read as raw bytes, as a string or as the
 * nested table.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletCreateReply extends Table {
  public static NssFileletCreateReply getRootAsNssFileletCreateReply(ByteBuffer _bb) { return getRootAsNssFileletCreateReply(_bb, new NssFileletCreateReply()); }
  /**
   * Sets the buffer to little-endian and finds the root by adding the int at the current position
   * to that position.
   */
  public static NssFileletCreateReply getRootAsNssFileletCreateReply(ByteBuffer _bb, NssFileletCreateReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletCreateReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String status() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer statusInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletStatus statusAsFileletStatus() { return statusAsFileletStatus(new FileletStatus()); }
  /**
   * Reads the nested table's root offset from the vector's first four bytes and resolves it inside
   * this buffer. Returns null when status is absent.
   */
  public FileletStatus statusAsFileletStatus(FileletStatus obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createNssFileletCreateReply(FlatBufferBuilder builder,
      int fileOffset) {
    builder.startObject(1);
    // The fileOffset argument fills the status slot. Passing 0 leaves the slot unset, so
    // statusAsFileletStatus later yields null.
    NssFileletCreateReply.addStatus(builder, fileOffset);
    return NssFileletCreateReply.endNssFileletCreateReply(builder);
  }

  public static void startNssFileletCreateReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addStatus(FlatBufferBuilder builder, int statusOffset) { builder.addOffset(0, statusOffset, 0); }
  public static int endNssFileletCreateReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
