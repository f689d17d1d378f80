/*
 * Reads and writes a blocklet reply table with a return code in slot 0 and, in slot 1, a byte
 * vector that embeds a SimpleBlockletInfoList buffer. The static builders write the same two
 * slots, and accessors fall back to 0 or null.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NssGetBlockletReply extends Table {
  public static NssGetBlockletReply getRootAsNssGetBlockletReply(ByteBuffer _bb) { return getRootAsNssGetBlockletReply(_bb, new NssGetBlockletReply()); }
  public static NssGetBlockletReply getRootAsNssGetBlockletReply(ByteBuffer _bb, NssGetBlockletReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssGetBlockletReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public int retCode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateRetCode(int retCode) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }
  /**
   * Decodes the slot-1 byte vector as UTF-8 text; blockletsAsSimpleBlockletInfoList instead reads
   * the same bytes as a nested table.
   */
  public String blocklets() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blockletsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public SimpleBlockletInfoList blockletsAsSimpleBlockletInfoList() { return blockletsAsSimpleBlockletInfoList(new SimpleBlockletInfoList()); }
  /**
   * __vector points at the first data byte and __indirect adds the 4-byte offset stored there,
   * landing on the list's root table.
   */
  public SimpleBlockletInfoList blockletsAsSimpleBlockletInfoList(SimpleBlockletInfoList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createNssGetBlockletReply(FlatBufferBuilder builder,
      int retCode,
      int blockletsOffset) {
    // Both values are 4 bytes. The list offset is added first, and it must come from data finished
    // before startObject, since the builder rejects nested construction.
    builder.startObject(2);
    NssGetBlockletReply.addBlocklets(builder, blockletsOffset);
    NssGetBlockletReply.addRetCode(builder, retCode);
    return NssGetBlockletReply.endNssGetBlockletReply(builder);
  }

  public static void startNssGetBlockletReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(0, retCode, 0); }
  public static void addBlocklets(FlatBufferBuilder builder, int blockletsOffset) { builder.addOffset(1, blockletsOffset, 0); }
  public static int endNssGetBlockletReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
