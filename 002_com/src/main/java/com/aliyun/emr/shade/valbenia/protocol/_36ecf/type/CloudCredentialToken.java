/*
 * Reads and builds a three-slot FlatBuffers table of strings: access key id, secret and security
 * token in slots 0 to 2, at vtable offsets 4, 6 and 8. Each field has a String getter that decodes
 * UTF-8 and two ByteBuffer getters that expose the raw bytes. All of them return null when the
 * field is absent. The table can also be reached through
 * CloudCredential.tokenAsCloudCredentialToken.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Static object-store keys; accessKeyToken is empty when there is no security token.
 */
public final class CloudCredentialToken extends Table {
  public static CloudCredentialToken getRootAsCloudCredentialToken(ByteBuffer _bb) { return getRootAsCloudCredentialToken(_bb, new CloudCredentialToken()); }
  public static CloudCredentialToken getRootAsCloudCredentialToken(ByteBuffer _bb, CloudCredentialToken obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CloudCredentialToken __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String accessKeyId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer accessKeyIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer accessKeyIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String accessKeySecret() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer accessKeySecretAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer accessKeySecretInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Returns null when the field was never added, but an empty string when an empty string was
   * stored. A check for a missing security token has to handle both.
   */
  public String accessKeyToken() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer accessKeyTokenAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer accessKeyTokenInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  /**
   * Strings for all three fields must be created before this call, because FlatBufferBuilder
   * refuses to create objects while a table is open. Fields that are not added read back as null.
   */
  public static void startCloudCredentialToken(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addAccessKeyId(FlatBufferBuilder builder, int accessKeyIdOffset) { builder.addOffset(0, accessKeyIdOffset, 0); }
  public static void addAccessKeySecret(FlatBufferBuilder builder, int accessKeySecretOffset) { builder.addOffset(1, accessKeySecretOffset, 0); }
  public static void addAccessKeyToken(FlatBufferBuilder builder, int accessKeyTokenOffset) { builder.addOffset(2, accessKeyTokenOffset, 0); }
  public static int endCloudCredentialToken(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
