/*
 * Reads and builds a FlatBuffers table of four string fields describing a key to create: key id
 * name, key id version, description and encryption key id. Readers wrap a little-endian buffer and
 * find each field through the table's vtable, getting null for any field that was not written.
 * Writers must first create every string they need with the same builder. They then call
 * startCryptoKey, any of the add methods and endCryptoKey, in that order, because the builder
 * allows no string to be created while a table is open.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An encryption key to create.
 */
public final class CryptoKey extends Table {
  /**
   * Allocates a new wrapper on every call; the overload below lets one wrapper be reused across
   * buffers.
   */
  public static CryptoKey getRootAsCryptoKey(ByteBuffer _bb) { return getRootAsCryptoKey(_bb, new CryptoKey()); }
  /**
   * The four bytes at the buffer's position hold the root table's offset, relative to that
   * position: a position of 8 holding 16 puts the table at 24. As a side effect, the caller's
   * buffer is switched to little-endian order.
   */
  public static CryptoKey getRootAsCryptoKey(ByteBuffer _bb, CryptoKey obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CryptoKey __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 is field slot 0, and each later slot adds 2, so slot 3 (encryptionKeyId) is
   * read at offset 10.
   */
  public String keyIdName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the field's raw UTF-8 bytes undecoded, or null when the field is absent.
   */
  public ByteBuffer keyIdNameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer keyIdNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String keyIdVersion() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer keyIdVersionAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer keyIdVersionInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String description() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer descriptionAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer descriptionInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String encryptionKeyId() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer encryptionKeyIdAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer encryptionKeyIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }

  public static void startCryptoKey(FlatBufferBuilder builder) { builder.startObject(4); }
  /**
   * An offset of 0 equals the default, so the builder writes nothing and keyIdName() later reads
   * null.
   */
  public static void addKeyIdName(FlatBufferBuilder builder, int keyIdNameOffset) { builder.addOffset(0, keyIdNameOffset, 0); }
  public static void addKeyIdVersion(FlatBufferBuilder builder, int keyIdVersionOffset) { builder.addOffset(1, keyIdVersionOffset, 0); }
  public static void addDescription(FlatBufferBuilder builder, int descriptionOffset) { builder.addOffset(2, descriptionOffset, 0); }
  public static void addEncryptionKeyId(FlatBufferBuilder builder, int encryptionKeyIdOffset) { builder.addOffset(3, encryptionKeyIdOffset, 0); }
  /**
   * The offset returned can be passed to builder.finish; cryptoKeyAsCryptoKey in KeyCreateRequest
   * reads a finished CryptoKey buffer nested as bytes.
   */
  public static int endCryptoKey(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
