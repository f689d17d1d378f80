/*
 * Reads and writes a summary reply table holding a return code and a byte vector that embeds a
 * FileletSummaryList buffer. Accessors return null or 0 when a field is absent.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NssFileletSummaryReply extends Table {
  public static NssFileletSummaryReply getRootAsNssFileletSummaryReply(ByteBuffer _bb) { return getRootAsNssFileletSummaryReply(_bb, new NssFileletSummaryReply()); }
  public static NssFileletSummaryReply getRootAsNssFileletSummaryReply(ByteBuffer _bb, NssFileletSummaryReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletSummaryReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String summaryList() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer summaryListAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer summaryListInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletSummaryList summaryListAsFileletSummaryList() { return summaryListAsFileletSummaryList(new FileletSummaryList()); }
  /**
   * Follows the root offset stored at the start of the slot-0 vector to reach the embedded list
   * table, re-pointing the supplied obj at it.
   */
  public FileletSummaryList summaryListAsFileletSummaryList(FileletSummaryList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public int retCode() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Succeeds only if a return code was stored. addRetCode omits 0, the default, so a reply built
   * with retCode 0 cannot be mutated and this returns false.
   */
  public boolean mutateRetCode(int retCode) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }

  public static int createNssFileletSummaryReply(FlatBufferBuilder builder,
      int summaryListOffset,
      int retCode) {
    // Both fields are 4 bytes wide. The return code is added before the list offset, and the list
    // data must already be in the builder before this object is started.
    builder.startObject(2);
    NssFileletSummaryReply.addRetCode(builder, retCode);
    NssFileletSummaryReply.addSummaryList(builder, summaryListOffset);
    return NssFileletSummaryReply.endNssFileletSummaryReply(builder);
  }

  public static void startNssFileletSummaryReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addSummaryList(FlatBufferBuilder builder, int summaryListOffset) { builder.addOffset(0, summaryListOffset, 0); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(1, retCode, 0); }
  public static int endNssFileletSummaryReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
