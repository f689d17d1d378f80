/*
 * Reads and builds a two-slot FlatBuffers table with a UTF-8 endpoint string in slot 0 and a
 * single format byte in slot 1. Instances come from getRootAsCloudCredentialProvider, or from
 * CloudCredential.providerAsCloudCredentialProvider, which reopens a nested buffer in place.
 * Writing creates the endpoint string first, then runs start, the add calls and end.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Endpoint that hands out object-store credentials, and the format of its answer.
 */
public final class CloudCredentialProvider extends Table {
  public static CloudCredentialProvider getRootAsCloudCredentialProvider(ByteBuffer _bb) { return getRootAsCloudCredentialProvider(_bb, new CloudCredentialProvider()); }
  public static CloudCredentialProvider getRootAsCloudCredentialProvider(ByteBuffer _bb, CloudCredentialProvider obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CloudCredentialProvider __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String endpoint() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer endpointAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer endpointInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * A missing format reads as 0, and addFormat does not write a 0 value because 0 is its default.
   * A stored 0 and an absent field therefore look the same.
   */
  public byte format() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }

  public static void startCloudCredentialProvider(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addEndpoint(FlatBufferBuilder builder, int endpointOffset) { builder.addOffset(0, endpointOffset, 0); }
  public static void addFormat(FlatBufferBuilder builder, byte format) { builder.addByte(1, format, 0); }
  public static int endCloudCredentialProvider(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
