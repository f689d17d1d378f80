/*
 * Reads and builds a FlatBuffers table with two byte-vector fields, a request header and a node,
 * each of which also holds a nested RequestHeader or NodeletInfo buffer.
 * getRootAsNssConnectRequest wraps a received buffer. Writers build both nested buffers as byte
 * vectors first, then call createNssConnectRequest or the start, add and end steps.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssConnectRequest extends Table {
  public static NssConnectRequest getRootAsNssConnectRequest(ByteBuffer _bb) { return getRootAsNssConnectRequest(_bb, new NssConnectRequest()); }
  public static NssConnectRequest getRootAsNssConnectRequest(ByteBuffer _bb, NssConnectRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssConnectRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Follows the offset stored in the header vector's first four bytes to a RequestHeader table
   * that reads from this same buffer. Returns null when slot 0 was never written.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String node() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nodeAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer nodeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public NodeletInfo nodeAsNodeletInfo() { return nodeAsNodeletInfo(new NodeletInfo()); }
  public NodeletInfo nodeAsNodeletInfo(NodeletInfo obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createNssConnectRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int nodeOffset) {
    // The node is added before the header, but each add names its own slot. The vtable therefore
    // maps slot 0 to the header and slot 1 to the node whatever the call order.
    builder.startObject(2);
    NssConnectRequest.addNode(builder, nodeOffset);
    NssConnectRequest.addRequestHeader(builder, request_headerOffset);
    return NssConnectRequest.endNssConnectRequest(builder);
  }

  public static void startNssConnectRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addNode(FlatBufferBuilder builder, int nodeOffset) { builder.addOffset(1, nodeOffset, 0); }
  /**
   * Returns the table's offset, which can be read as a root only after the builder finishes the
   * buffer with it.
   */
  public static int endNssConnectRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
