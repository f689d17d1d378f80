/*
 * Holds a connect request as a FlatBuffers table with two slots, a request header and client
 * details. Each slot is a byte payload readable as a string or as an embedded table: RequestHeader
 * for slot 4 and ClientletInfo for slot 6. A reader can therefore go from the root request to the
 * client id and storage id without copying. Writers build both payloads before calling
 * createCltConnectRequest.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CltConnectRequest extends Table {
  public static CltConnectRequest getRootAsCltConnectRequest(ByteBuffer _bb) { return getRootAsCltConnectRequest(_bb, new CltConnectRequest()); }
  public static CltConnectRequest getRootAsCltConnectRequest(ByteBuffer _bb, CltConnectRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltConnectRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Follows the root offset at the start of slot 4's payload to the RequestHeader table, or
   * returns null when the slot is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String client() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer clientAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer clientInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ClientletInfo clientAsClientletInfo() { return clientAsClientletInfo(new ClientletInfo()); }
  /**
   * Passing an existing ClientletInfo repoints it at this buffer, so a loop over many requests can
   * reuse one object; null is returned when slot 6 is absent.
   */
  public ClientletInfo clientAsClientletInfo(ClientletInfo obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCltConnectRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int clientOffset) {
    // Client before header keeps reverse slot order; either offset left at 0 is dropped and reads
    // back as null.
    builder.startObject(2);
    CltConnectRequest.addClient(builder, clientOffset);
    CltConnectRequest.addRequestHeader(builder, requestHeaderOffset);
    return CltConnectRequest.endCltConnectRequest(builder);
  }

  public static void startCltConnectRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addClient(FlatBufferBuilder builder, int clientOffset) { builder.addOffset(1, clientOffset, 0); }
  public static int endCltConnectRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
