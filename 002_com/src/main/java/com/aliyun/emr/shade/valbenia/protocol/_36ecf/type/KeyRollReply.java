/*
 * Reads and builds a one-field table whose slot 0 holds a string offset for a key version. A
 * writer creates the string first, because the builder refuses to create it while a table is open.
 * It then calls startKeyRollReply, addKeyIdVersion and endKeyRollReply.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of JfsAdmin.keyRoll: the key's new version.
 */
public final class KeyRollReply extends Table {
  public static KeyRollReply getRootAsKeyRollReply(ByteBuffer _bb) { return getRootAsKeyRollReply(_bb, new KeyRollReply()); }
  public static KeyRollReply getRootAsKeyRollReply(ByteBuffer _bb, KeyRollReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public KeyRollReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 is slot 0. __offset returns 0 when the writer left the field out, and this
   * method then returns null instead of reading.
   */
  public String keyIdVersion() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives a ByteBuffer view of the string's bytes without decoding them, or null when the field is
   * absent. The InByteBuffer form fills a caller-supplied buffer instead.
   */
  public ByteBuffer keyIdVersionAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer keyIdVersionInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static void startKeyRollReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addKeyIdVersion(FlatBufferBuilder builder, int keyIdVersionOffset) { builder.addOffset(0, keyIdVersionOffset, 0); }
  public static int endKeyRollReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
