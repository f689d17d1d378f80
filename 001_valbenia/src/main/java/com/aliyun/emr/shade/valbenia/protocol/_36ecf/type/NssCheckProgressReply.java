/*
 * Reads and builds a two-slot reply table. Slot 0 is a byte vector whose bytes hold a nested
 * status list, and slot 1 is an int code. A reader starts at getRoot, which finds the table, and
 * each accessor then looks up its vtable slot, returning null or 0 when the slot is absent.
 * Writers must finish the status vector before opening this table, then add both fields and end
 * the object.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Progress reply holding a filelet status list and a return code.
 */
public final class NssCheckProgressReply extends Table {
  public static NssCheckProgressReply getRootAsNssCheckProgressReply(ByteBuffer _bb) { return getRootAsNssCheckProgressReply(_bb, new NssCheckProgressReply()); }
  /**
   * Sets the caller's buffer to little-endian, then adds the int stored at the current position to
   * that position. For example, position 8 holding 16 puts the table at byte 24.
   */
  public static NssCheckProgressReply getRootAsNssCheckProgressReply(ByteBuffer _bb, NssCheckProgressReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssCheckProgressReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Decodes slot 0's raw bytes as a string, not as a table. Returns null when the slot is absent.
   */
  public String statuses() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusesAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer statusesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletStatusList statusesAsFileletStatusList() { return statusesAsFileletStatusList(new FileletStatusList()); }
  /**
   * Follows the root offset stored at the vector's first byte, so the list reads from the same bb
   * and reuses obj.
   */
  public FileletStatusList statusesAsFileletStatusList(FileletStatusList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 1 at vtable offset 6. An omitted code reads as 0, the same as an explicit 0.
   */
  public int retCode() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false without writing when 0 was built and therefore omitted.
   */
  public boolean mutateRetCode(int retCode) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }

  public static int createNssCheckProgressReply(FlatBufferBuilder builder,
      int statusesOffset,
      int ret_code) {
    // Both fields are 4 bytes wide, so adding retCode before the offset costs no padding.
    builder.startObject(2);
    NssCheckProgressReply.addRetCode(builder, ret_code);
    // An offset of 0 equals the default and is omitted, so readers then see null statuses.
    NssCheckProgressReply.addStatuses(builder, statusesOffset);
    return NssCheckProgressReply.endNssCheckProgressReply(builder);
  }

  /**
   * After this call, add fields in any order and then call endNssCheckProgressReply.
   */
  public static void startNssCheckProgressReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addStatuses(FlatBufferBuilder builder, int statusesOffset) { builder.addOffset(0, statusesOffset, 0); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(1, retCode, 0); }
  public static int endNssCheckProgressReply(FlatBufferBuilder builder) {
    // The returned offset can be passed to a parent table or used to finish the buffer as root.
    int o = builder.endObject();
    return o;
  }
}
