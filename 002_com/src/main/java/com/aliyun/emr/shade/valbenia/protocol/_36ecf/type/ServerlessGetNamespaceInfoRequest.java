/*
 * Wraps a FlatBuffers request table with two byte-vector fields: a request header, which can also
 * be read as a nested table, and a uri readable as a string or as raw bytes. Decoding starts from
 * getRoot on a little-endian buffer. Encoding fills both slots of one builder object and returns
 * its offset.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ServerlessGetNamespaceInfoRequest extends Table {
  public static ServerlessGetNamespaceInfoRequest getRootAsServerlessGetNamespaceInfoRequest(ByteBuffer _bb) { return getRootAsServerlessGetNamespaceInfoRequest(_bb, new ServerlessGetNamespaceInfoRequest()); }
  /**
   * The root offset is relative to the buffer's position, not to 0. A message that sits after
   * other bytes must therefore be positioned at its start first.
   */
  public static ServerlessGetNamespaceInfoRequest getRootAsServerlessGetNamespaceInfoRequest(ByteBuffer _bb, ServerlessGetNamespaceInfoRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ServerlessGetNamespaceInfoRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The nested header shares this accessor's buffer. Its position is the vector's first byte plus
   * the int stored there.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String uri() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uriAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer uriInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createServerlessGetNamespaceInfoRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int uriOffset) {
    // Call this only with offsets built before this point. The uri slot is filled first, which
    // affects byte placement only, not field indexes.
    builder.startObject(2);
    ServerlessGetNamespaceInfoRequest.addUri(builder, uriOffset);
    ServerlessGetNamespaceInfoRequest.addRequestHeader(builder, request_headerOffset);
    return ServerlessGetNamespaceInfoRequest.endServerlessGetNamespaceInfoRequest(builder);
  }

  public static void startServerlessGetNamespaceInfoRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addUri(FlatBufferBuilder builder, int uriOffset) { builder.addOffset(1, uriOffset, 0); }
  /**
   * Returns the offset of the closed table. It is meaningful only within the builder that produced
   * it.
   */
  public static int endServerlessGetNamespaceInfoRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
