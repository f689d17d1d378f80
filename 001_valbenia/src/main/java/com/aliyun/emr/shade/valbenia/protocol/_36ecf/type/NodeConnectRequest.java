/*
 * Carries a node connect request whose three fields hold byte vectors, each readable either as a
 * string or as a nested FlatBuffer table: a RequestHeader, a ClientletInfo and an Applet. Readers
 * position it with getRootAsNodeConnectRequest. Writers first serialize each nested part as its
 * own byte vector, then add the three offsets through createNodeConnectRequest or through start,
 * add and end.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NodeConnectRequest extends Table {
  public static NodeConnectRequest getRootAsNodeConnectRequest(ByteBuffer _bb) { return getRootAsNodeConnectRequest(_bb, new NodeConnectRequest()); }
  /**
   * Forces little-endian order and follows the root offset stored at the buffer's current
   * position.
   */
  public static NodeConnectRequest getRootAsNodeConnectRequest(ByteBuffer _bb, NodeConnectRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NodeConnectRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Decodes the stored bytes as UTF-8 text; slot 4 is field 0, client is slot 6 and applet is slot
   * 8.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * __vector(o) finds the first byte of the stored vector, and __indirect follows the root offset
   * written there, so the bytes must hold a complete FlatBuffer. The returned table shares this
   * buffer and reuses obj.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String client() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer clientAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer clientInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ClientletInfo clientAsClientletInfo() { return clientAsClientletInfo(new ClientletInfo()); }
  public ClientletInfo clientAsClientletInfo(ClientletInfo obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String applet() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer appletAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer appletInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public Applet appletAsApplet() { return appletAsApplet(new Applet()); }
  public Applet appletAsApplet(Applet obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createNodeConnectRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int clientOffset,
      int appletOffset) {
    // All three fields are four-byte offsets, so they go in reverse id order; each must point at a
    // vector finished before startObject.
    builder.startObject(3);
    NodeConnectRequest.addApplet(builder, appletOffset);
    NodeConnectRequest.addClient(builder, clientOffset);
    NodeConnectRequest.addRequestHeader(builder, requestHeaderOffset);
    return NodeConnectRequest.endNodeConnectRequest(builder);
  }

  public static void startNodeConnectRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addClient(FlatBufferBuilder builder, int clientOffset) { builder.addOffset(1, clientOffset, 0); }
  public static void addApplet(FlatBufferBuilder builder, int appletOffset) { builder.addOffset(2, appletOffset, 0); }
  /**
   * endObject returns the table's offset, for use as the buffer root or inside another table.
   */
  public static int endNodeConnectRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
