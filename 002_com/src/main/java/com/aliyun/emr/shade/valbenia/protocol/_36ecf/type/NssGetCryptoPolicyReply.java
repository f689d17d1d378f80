/*
 * Reads and writes a two-slot reply table holding a boolean flag and a nested CryptoPolicy buffer
 * stored as a byte vector. Unlike the request tables, it has no header slot, so slot 0 is the
 * flag. A writer creates the policy bytes, then calls start, the add methods and end. A reader
 * calls getRoot and reads the flag or the typed policy view.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Encryption of a path; policy is set only when encrypted is.
 */
public final class NssGetCryptoPolicyReply extends Table {
  public static NssGetCryptoPolicyReply getRootAsNssGetCryptoPolicyReply(ByteBuffer _bb) { return getRootAsNssGetCryptoPolicyReply(_bb, new NssGetCryptoPolicyReply()); }
  public static NssGetCryptoPolicyReply getRootAsNssGetCryptoPolicyReply(ByteBuffer _bb, NssGetCryptoPolicyReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssGetCryptoPolicyReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0 at vtable offset 4; any nonzero byte is true, and an absent slot is false.
   */
  public boolean encrypted() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String policy() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer policyAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer policyInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Allocates a new CryptoPolicy per call; use the overload below to reuse one.
   */
  public CryptoPolicy policyAsCryptoPolicy() { return policyAsCryptoPolicy(new CryptoPolicy()); }
  /**
   * The policy bytes hold a finished CryptoPolicy buffer. Returns null when the field is absent.
   */
  public CryptoPolicy policyAsCryptoPolicy(CryptoPolicy obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  /**
   * Two slots: 0 for the flag and 1 for the policy bytes.
   */
  public static void startNssGetCryptoPolicyReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addEncrypted(FlatBufferBuilder builder, boolean encrypted) { builder.addBoolean(0, encrypted, false); }
  /**
   * Slot 1 maps to vtable offset 6, which the policy getters read; an offset of 0 leaves the field
   * absent.
   */
  public static void addPolicy(FlatBufferBuilder builder, int policyOffset) { builder.addOffset(1, policyOffset, 0); }
  public static int endNssGetCryptoPolicyReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
