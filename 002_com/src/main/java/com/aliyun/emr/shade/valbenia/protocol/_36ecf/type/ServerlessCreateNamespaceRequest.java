/*
 * Wraps a FlatBuffers table with five byte-vector fields: a request header, which can also be read
 * as a nested table, plus otsInstance, otsEndpoint, nsName and ossBucket, each readable as a
 * string or as raw bytes. Accessors hold only a buffer and a position, so every read goes straight
 * to the message bytes. The builder path writes all five slots into one open object and returns
 * its offset.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ServerlessCreateNamespaceRequest extends Table {
  public static ServerlessCreateNamespaceRequest getRootAsServerlessCreateNamespaceRequest(ByteBuffer _bb) { return getRootAsServerlessCreateNamespaceRequest(_bb, new ServerlessCreateNamespaceRequest()); }
  /**
   * Passing obj lets a caller reuse one accessor instead of allocating per message. The buffer's
   * byte order is changed as a side effect and stays little-endian after the call.
   */
  public static ServerlessCreateNamespaceRequest getRootAsServerlessCreateNamespaceRequest(ByteBuffer _bb, ServerlessCreateNamespaceRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ServerlessCreateNamespaceRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 6 is field 1. A zero from __offset means the vtable is too short or the entry is empty,
   * and the result is then null. A present field is decoded from UTF-8 bytes that follow a 4-byte
   * length prefix.
   */
  public String otsInstance() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the field's bytes with element size 1, or null when the field is absent.
   * The InByteBuffer form below uses a caller-supplied buffer instead of making one.
   */
  public ByteBuffer otsInstanceAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer otsInstanceInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String otsEndpoint() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer otsEndpointAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer otsEndpointInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String nsName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String ossBucket() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer ossBucketAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer ossBucketInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }

  public static int createServerlessCreateNamespaceRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int ots_instanceOffset,
      int ots_endpointOffset,
      int ns_nameOffset,
      int oss_bucketOffset) {
    // Every offset passed here must already be finished on this builder, because strings and
    // vectors cannot be created while the object is open. The slots are added last to first, but
    // each lands under its own index, so the read layout does not depend on this order.
    builder.startObject(5);
    ServerlessCreateNamespaceRequest.addOssBucket(builder, oss_bucketOffset);
    ServerlessCreateNamespaceRequest.addNsName(builder, ns_nameOffset);
    ServerlessCreateNamespaceRequest.addOtsEndpoint(builder, ots_endpointOffset);
    ServerlessCreateNamespaceRequest.addOtsInstance(builder, ots_instanceOffset);
    ServerlessCreateNamespaceRequest.addRequestHeader(builder, request_headerOffset);
    return ServerlessCreateNamespaceRequest.endServerlessCreateNamespaceRequest(builder);
  }

  public static void startServerlessCreateNamespaceRequest(FlatBufferBuilder builder) { builder.startObject(5); }
  /**
   * An offset of 0 equals the default and is skipped unless the builder forces defaults, so a
   * reader then gets null from requestHeader().
   */
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addOtsInstance(FlatBufferBuilder builder, int otsInstanceOffset) { builder.addOffset(1, otsInstanceOffset, 0); }
  public static void addOtsEndpoint(FlatBufferBuilder builder, int otsEndpointOffset) { builder.addOffset(2, otsEndpointOffset, 0); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(3, nsNameOffset, 0); }
  public static void addOssBucket(FlatBufferBuilder builder, int ossBucketOffset) { builder.addOffset(4, ossBucketOffset, 0); }
  /**
   * Writes the vtable and returns the table's offset, which a caller passes to finish or embeds in
   * another table.
   */
  public static int endServerlessCreateNamespaceRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
