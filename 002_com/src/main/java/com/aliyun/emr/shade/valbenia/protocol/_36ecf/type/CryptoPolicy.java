/*
 * Reads and builds a FlatBuffers table describing how a path is encrypted: key id name and
 * version, a one-byte cipher suite, the encrypted data key and its iv. Four fields are strings,
 * read as text or raw bytes, and absent ones read null. cipherSuite is stored inline and reads 0
 * when absent. Writers create the strings with the builder before startCryptoPolicy, then add
 * fields and call endCryptoPolicy.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Encryption of a path: key, cipher and the encrypted data key with its iv.
 */
public final class CryptoPolicy extends Table {
  public static CryptoPolicy getRootAsCryptoPolicy(ByteBuffer _bb) { return getRootAsCryptoPolicy(_bb, new CryptoPolicy()); }
  /**
   * The root offset sits at the buffer's position and is added to it; the buffer is set to
   * little-endian order.
   */
  public static CryptoPolicy getRootAsCryptoPolicy(ByteBuffer _bb, CryptoPolicy obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CryptoPolicy __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String keyIdName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer keyIdNameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer keyIdNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String keyIdVersion() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer keyIdVersionAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer keyIdVersionInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Slot 2, at offset 8, holds one inline byte rather than a string. addCipherSuite uses 0 as its
   * default, so a written 0 is left out, and it reads back the same as a missing field.
   */
  public byte cipherSuite() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * edek and iv sit at slots 3 and 4, at offsets 10 and 12; their AsByteBuffer forms return the
   * bytes without decoding.
   */
  public String edek() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer edekAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer edekInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String iv() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer ivAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer ivInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }

  /**
   * The 5 must match the number of slots, 0 through 4, that the add methods use.
   */
  public static void startCryptoPolicy(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addKeyIdName(FlatBufferBuilder builder, int keyIdNameOffset) { builder.addOffset(0, keyIdNameOffset, 0); }
  public static void addKeyIdVersion(FlatBufferBuilder builder, int keyIdVersionOffset) { builder.addOffset(1, keyIdVersionOffset, 0); }
  public static void addCipherSuite(FlatBufferBuilder builder, byte cipherSuite) { builder.addByte(2, cipherSuite, 0); }
  /**
   * An offset of 0 leaves edek unwritten, so edek() reads null.
   */
  public static void addEdek(FlatBufferBuilder builder, int edekOffset) { builder.addOffset(3, edekOffset, 0); }
  public static void addIv(FlatBufferBuilder builder, int ivOffset) { builder.addOffset(4, ivOffset, 0); }
  public static int endCryptoPolicy(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
