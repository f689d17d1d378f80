/*
 * Wraps a three-slot FlatBuffers table holding a table name, an endpoint and a credentials byte
 * string that carries a nested CloudCredential buffer. Readers root it with getRootAsOtsInfo and
 * read each string. They can also view the credentials bytes as a CloudCredential over the same
 * buffer. Writers create all three strings or vectors before startOtsInfo, then add the offsets
 * and call endOtsInfo.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Table store that backs an atomic rename.
 */
public final class OtsInfo extends Table {
  public static OtsInfo getRootAsOtsInfo(ByteBuffer _bb) { return getRootAsOtsInfo(_bb, new OtsInfo()); }
  /**
   * Sets the buffer to little-endian and places the table at the position plus the 4-byte offset
   * stored there.
   */
  public static OtsInfo getRootAsOtsInfo(ByteBuffer _bb, OtsInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public OtsInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * otsTablename is slot 0 (offset 4) and otsEndpoint is slot 1 (offset 6). Each returns null when
   * absent and decodes a new String per call.
   */
  public String otsTablename() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer otsTablenameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer otsTablenameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String otsEndpoint() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer otsEndpointAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer otsEndpointInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Decodes the nested buffer's bytes as text. For its fields, use credentialsAsCloudCredential,
   * which reads the same slot 2 (offset 8).
   */
  public String credentials() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer credentialsAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer credentialsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Allocates a new CloudCredential on each call. The overload below takes one to reuse.
   */
  public CloudCredential credentialsAsCloudCredential() { return credentialsAsCloudCredential(new CloudCredential()); }
  /**
   * The credentials bytes hold a finished CloudCredential buffer. Returns null when the field is absent.
   */
  public CloudCredential credentialsAsCloudCredential(CloudCredential obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  /**
   * Three slots: otsTablename 0, otsEndpoint 1, credentials 2.
   */
  public static void startOtsInfo(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addOtsTablename(FlatBufferBuilder builder, int otsTablenameOffset) { builder.addOffset(0, otsTablenameOffset, 0); }
  public static void addOtsEndpoint(FlatBufferBuilder builder, int otsEndpointOffset) { builder.addOffset(1, otsEndpointOffset, 0); }
  /**
   * Passing 0 for any offset leaves that field out, so its reader returns null.
   */
  public static void addCredentials(FlatBufferBuilder builder, int credentialsOffset) { builder.addOffset(2, credentialsOffset, 0); }
  public static int endOtsInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
