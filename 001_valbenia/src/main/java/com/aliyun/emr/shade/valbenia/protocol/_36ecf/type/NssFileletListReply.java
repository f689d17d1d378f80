/*
 * Wraps a FlatBuffers reply table with a statuses field and an int return code, and builds one
 * through FlatBufferBuilder. The statuses field can be read as text, raw bytes, or a
 * FileletStatusList table nested in its byte vector. The statuses data must be in the builder
 * before the reply object is started.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletListReply extends Table {
  public static NssFileletListReply getRootAsNssFileletListReply(ByteBuffer _bb) { return getRootAsNssFileletListReply(_bb, new NssFileletListReply()); }
  public static NssFileletListReply getRootAsNssFileletListReply(ByteBuffer _bb, NssFileletListReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletListReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String statuses() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusesAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer statusesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletStatusList statusesAsFileletStatusList() { return statusesAsFileletStatusList(new FileletStatusList()); }
  /**
   * Null when slot 4 is absent; otherwise the first four bytes of the vector data hold the root
   * offset of the nested list, resolved by __indirect within the same buffer.
   */
  public FileletStatusList statusesAsFileletStatusList(FileletStatusList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * A missing slot and a stored 0 both read as 0, since addRetCode skips values equal to the
   * default.
   */
  public int retCode() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Overwrites only an existing slot; a reply built with retCode 0 usually has no slot, so this
   * returns false.
   */
  public boolean mutateRetCode(int retCode) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }

  public static int createNssFileletListReply(FlatBufferBuilder builder,
      int statusesOffset,
      int retCode) {
    // Both fields are 4 bytes wide, so add order does not change padding; each still lands in the
    // slot its index names.
    builder.startObject(2);
    NssFileletListReply.addRetCode(builder, retCode);
    NssFileletListReply.addStatuses(builder, statusesOffset);
    return NssFileletListReply.endNssFileletListReply(builder);
  }

  public static void startNssFileletListReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addStatuses(FlatBufferBuilder builder, int statusesOffset) { builder.addOffset(0, statusesOffset, 0); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(1, retCode, 0); }
  public static int endNssFileletListReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  
}
