/*
 * Reads and builds a two-string FlatBuffers table holding nsName and blockletId. Each accessor
 * returns null when its slot is absent. The ByteBuffer variants expose the raw UTF-8 bytes without
 * decoding them.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UnpinResult extends Table {
  public static UnpinResult getRootAsUnpinResult(ByteBuffer _bb) { return getRootAsUnpinResult(_bb, new UnpinResult()); }
  /**
   * Sets the caller's buffer to little-endian, then adds the root offset found at its position to
   * that position to reach the table.
   */
  public static UnpinResult getRootAsUnpinResult(ByteBuffer _bb, UnpinResult obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public UnpinResult __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String nsName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String blockletId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createUnpinResult(FlatBufferBuilder builder,
      int ns_nameOffset,
      int blocklet_idOffset) {
    // Both arguments are offsets of strings already created on the builder. Passing 0 omits the
    // field, and the matching getter then returns null.
    builder.startObject(2);
    UnpinResult.addBlockletId(builder, blocklet_idOffset);
    UnpinResult.addNsName(builder, ns_nameOffset);
    return UnpinResult.endUnpinResult(builder);
  }

  public static void startUnpinResult(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(0, nsNameOffset, 0); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(1, blockletIdOffset, 0); }
  public static int endUnpinResult(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
