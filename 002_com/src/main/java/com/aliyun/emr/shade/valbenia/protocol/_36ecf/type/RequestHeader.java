/*
 * Reads and writes a six-slot FlatBuffers table: user, namespace name and client IP strings,
 * CloudCredential bytes, a 64-bit nsConnectorPtr and an endpoint string. Readers reach it either
 * by rooting a standalone buffer or through a request's requestHeaderAsRequestHeader, which points
 * it into the outer buffer. Writers create all strings on the builder first. They then call
 * createRequestHeader with every value, or call start, the add methods and end.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Header every request carries in slot 0 as a nested buffer: who asks, for which namespace, with
 * which credentials.
 */
public final class RequestHeader extends Table {
  public static RequestHeader getRootAsRequestHeader(ByteBuffer _bb) { return getRootAsRequestHeader(_bb, new RequestHeader()); }
  /**
   * Sets the buffer to little-endian and places the table at the position plus the 4-byte offset
   * stored there.
   */
  public static RequestHeader getRootAsRequestHeader(ByteBuffer _bb, RequestHeader obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public RequestHeader __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slots map to vtable offsets of 4 plus twice the slot: user 4, nsName 6, clientIp 8,
   * ossCredential 10, nsConnectorPtr 12, ossEndpoint 14. An absent string reads null.
   */
  public String user() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer userAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer userInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String nsName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String clientIp() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer clientIpAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer clientIpInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Decodes the nested CloudCredential bytes as a String. ossCredentialAsCloudCredential gives the
   * typed view of the same slot.
   */
  public String ossCredential() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer ossCredentialAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer ossCredentialInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  /**
   * Allocates a new CloudCredential on each call. The overload below takes one to reuse.
   */
  public CloudCredential ossCredentialAsCloudCredential() { return ossCredentialAsCloudCredential(new CloudCredential()); }
  /**
   * The ossCredential bytes hold a finished CloudCredential buffer. Returns null when the field is absent.
   */
  public CloudCredential ossCredentialAsCloudCredential(CloudCredential obj) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * An absent field reads 0L, the same as a stored zero.
   */
  public long nsConnectorPtr() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String ossEndpoint() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer ossEndpointAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer ossEndpointInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }

  /**
   * All five offsets must come from strings or vectors already created on this builder, because
   * the builder refuses to create them while the table is open. Pass 0 for any offset to leave
   * that field out.
   */
  public static int createRequestHeader(FlatBufferBuilder builder,
      int userOffset,
      int nsNameOffset,
      int clientIpOffset,
      int ossCredentialOffset,
      long nsConnectorPtr,
      int ossEndpointOffset) {
    // Larger fields go in first, last slot first within a size, to keep padding low.
    builder.startObject(6);
    RequestHeader.addNsConnectorPtr(builder, nsConnectorPtr);
    RequestHeader.addOssEndpoint(builder, ossEndpointOffset);
    RequestHeader.addOssCredential(builder, ossCredentialOffset);
    RequestHeader.addClientIp(builder, clientIpOffset);
    RequestHeader.addNsName(builder, nsNameOffset);
    RequestHeader.addUser(builder, userOffset);
    return RequestHeader.endRequestHeader(builder);
  }

  /**
   * Use this path when only some fields are set. endRequestHeader must follow on the same builder
   * before another table is started.
   */
  public static void startRequestHeader(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addUser(FlatBufferBuilder builder, int userOffset) { builder.addOffset(0, userOffset, 0); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(1, nsNameOffset, 0); }
  public static void addClientIp(FlatBufferBuilder builder, int clientIpOffset) { builder.addOffset(2, clientIpOffset, 0); }
  public static void addOssCredential(FlatBufferBuilder builder, int ossCredentialOffset) { builder.addOffset(3, ossCredentialOffset, 0); }
  /**
   * addLong leaves nsConnectorPtr out when it is 0L, so a zero takes no space and still reads back
   * as 0L.
   */
  public static void addNsConnectorPtr(FlatBufferBuilder builder, long nsConnectorPtr) { builder.addLong(4, nsConnectorPtr, 0L); }
  public static void addOssEndpoint(FlatBufferBuilder builder, int ossEndpointOffset) { builder.addOffset(5, ossEndpointOffset, 0); }
  public static int endRequestHeader(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
