/*
 * Wraps a FlatBuffers reply table with a status field, an int return code and a 64-bit session id,
 * and builds one through FlatBufferBuilder. The status field can be read as text, bytes, or a
 * FileletStatus table nested in its byte vector. Getters return null or 0 for absent slots, and
 * the mutators only rewrite slots present in the buffer.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletOpenReply extends Table {
  public static NssFileletOpenReply getRootAsNssFileletOpenReply(ByteBuffer _bb) { return getRootAsNssFileletOpenReply(_bb, new NssFileletOpenReply()); }
  public static NssFileletOpenReply getRootAsNssFileletOpenReply(ByteBuffer _bb, NssFileletOpenReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletOpenReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String status() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer statusInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletStatus statusAsFileletStatus() { return statusAsFileletStatus(new FileletStatus()); }
  /**
   * When slot 4 exists, its vector data starts with a root offset that __indirect follows to the
   * nested status table sharing this buffer.
   */
  public FileletStatus statusAsFileletStatus(FileletStatus obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public int retCode() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateRetCode(int retCode) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }
  /**
   * Slot 8 holds an 8-byte value; absent and a stored 0 both read as 0L.
   */
  public long sessionId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Rewrites the session id only when the slot exists; a reply built with 0 usually has none, so
   * this returns false.
   */
  public boolean mutateSessionId(long sessionId) { int o = __offset(8); if (o != 0) { bb.putLong(o + bb_pos, sessionId); return true; } else { return false; } }

  public static int createNssFileletOpenReply(FlatBufferBuilder builder,
      int statusOffset,
      int retCode,
      long sessionId) {
    builder.startObject(3);
    // Fields are added largest first, 8-byte id, 4-byte code, then 4-byte offset, so padding stays
    // small.
    NssFileletOpenReply.addSessionId(builder, sessionId);
    NssFileletOpenReply.addRetCode(builder, retCode);
    NssFileletOpenReply.addStatus(builder, statusOffset);
    return NssFileletOpenReply.endNssFileletOpenReply(builder);
  }

  public static void startNssFileletOpenReply(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addStatus(FlatBufferBuilder builder, int statusOffset) { builder.addOffset(0, statusOffset, 0); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(1, retCode, 0); }
  /**
   * Field index 2 is vtable slot 8, read by sessionId(); a value of 0L is not stored.
   */
  public static void addSessionId(FlatBufferBuilder builder, long sessionId) { builder.addLong(2, sessionId, 0L); }
  public static int endNssFileletOpenReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  
}
