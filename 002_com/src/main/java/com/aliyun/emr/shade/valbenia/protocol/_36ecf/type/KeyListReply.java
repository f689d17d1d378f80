/*
 * Reads and builds a FlatBuffers table whose only field, slot 0, is a vector of offsets to
 * CryptoKey tables. A reader calls getRootAsKeyListReply on the received buffer, then keysLength
 * and keys(j) for each index. A writer first builds each CryptoKey and the offset vector, then
 * calls startKeyListReply, addKeys and endKeyListReply in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of JfsAdmin.keyList: every key, at its current version.
 */
public final class KeyListReply extends Table {
  public static KeyListReply getRootAsKeyListReply(ByteBuffer _bb) { return getRootAsKeyListReply(_bb, new KeyListReply()); }
  public static KeyListReply getRootAsKeyListReply(ByteBuffer _bb, KeyListReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public KeyListReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public CryptoKey keys(int j) { return keys(new CryptoKey(), j); }
  /**
   * Each vector element is a 4-byte relative offset, so element j sits at the vector start plus
   * j*4, and __indirect follows it to the key table. With the vector data at 200, j=2 reads the
   * slot at 208. The method does no range check, so callers must keep j below keysLength().
   */
  public CryptoKey keys(CryptoKey obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * When the writer left the vector out, __offset gives 0 and this returns 0, so a loop over keys
   * runs no times.
   */
  public int keysLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startKeyListReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addKeys(FlatBufferBuilder builder, int keysOffset) { builder.addOffset(0, keysOffset, 0); }
  public static int endKeyListReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
