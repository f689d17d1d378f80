/*
 * Reads and builds a three-slot FlatBuffers table: a flag, then two byte fields named token and
 * provider. Each byte field may carry a complete nested buffer, which the typed accessors reopen
 * as CloudCredentialToken or CloudCredentialProvider over the same ByteBuffer. Reading starts at
 * getRootAsCloudCredential. Building creates the nested strings first, then runs
 * startCloudCredential, the add calls and endCloudCredential.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Object-store credentials: a static token when isToken is set, else the provider to ask.
 */
public final class CloudCredential extends Table {
  public static CloudCredential getRootAsCloudCredential(ByteBuffer _bb) { return getRootAsCloudCredential(_bb, new CloudCredential()); }
  /**
   * Offsets are relative to the buffer's position, so bytes may precede the root. Little-endian
   * order is forced because FlatBuffers data is always little-endian.
   */
  public static CloudCredential getRootAsCloudCredential(ByteBuffer _bb, CloudCredential obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CloudCredential __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 is slot 0. An absent field reads as false, which matches addIsToken leaving
   * out a false value because false is its default.
   */
  public boolean isToken() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String token() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer tokenAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer tokenInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Allocates a new CloudCredentialToken on each call; passing one object to the overload lets
   * repeated reads reuse it.
   */
  public CloudCredentialToken tokenAsCloudCredentialToken() { return tokenAsCloudCredentialToken(new CloudCredentialToken()); }
  /**
   * The token bytes hold a finished CloudCredentialToken buffer. Returns null when the field is absent.
   */
  public CloudCredentialToken tokenAsCloudCredentialToken(CloudCredentialToken obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String provider() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer providerAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer providerInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public CloudCredentialProvider providerAsCloudCredentialProvider() { return providerAsCloudCredentialProvider(new CloudCredentialProvider()); }
  /**
   * The provider bytes hold a finished CloudCredentialProvider buffer. Returns null when the field is absent.
   */
  public CloudCredentialProvider providerAsCloudCredentialProvider(CloudCredentialProvider obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  /**
   * Three slots match vtable offsets 4, 6 and 8. FlatBufferBuilder refuses to create strings or
   * other objects while a table is open, so the token and provider offsets must exist before this
   * call.
   */
  public static void startCloudCredential(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addIsToken(FlatBufferBuilder builder, boolean isToken) { builder.addBoolean(0, isToken, false); }
  public static void addToken(FlatBufferBuilder builder, int tokenOffset) { builder.addOffset(1, tokenOffset, 0); }
  public static void addProvider(FlatBufferBuilder builder, int providerOffset) { builder.addOffset(2, providerOffset, 0); }
  /**
   * Returns the table's offset counted from the end of the builder's buffer, which is the form
   * that finish or another table's add call expects.
   */
  public static int endCloudCredential(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
