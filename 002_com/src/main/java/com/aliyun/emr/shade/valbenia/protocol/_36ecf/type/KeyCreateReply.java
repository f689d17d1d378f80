/*
 * Reads and builds the reply to a key creation, a table with one string: the version the key was
 * created with. Readers get null when it is absent. Writers create the string first, then call
 * startKeyCreateReply, addKeyIdVersion and endKeyCreateReply.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of JfsAdmin.keyCreate: the version the key was created with.
 */
public final class KeyCreateReply extends Table {
  public static KeyCreateReply getRootAsKeyCreateReply(ByteBuffer _bb) { return getRootAsKeyCreateReply(_bb, new KeyCreateReply()); }
  /**
   * The root table sits at the buffer's position plus the offset stored there; the buffer is set
   * to little-endian order.
   */
  public static KeyCreateReply getRootAsKeyCreateReply(ByteBuffer _bb, KeyCreateReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public KeyCreateReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0, at offset 4; keyIdVersionAsByteBuffer returns the same bytes undecoded.
   */
  public String keyIdVersion() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer keyIdVersionAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer keyIdVersionInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static void startKeyCreateReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * An offset of 0 equals the default, so the field is not written and the reader gets null.
   */
  public static void addKeyIdVersion(FlatBufferBuilder builder, int keyIdVersionOffset) { builder.addOffset(0, keyIdVersionOffset, 0); }
  public static int endKeyCreateReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
