/*
 * Reads and writes a two-field FlatBuffers table for a connect request: a request header and a
 * manager description, each held as a byte vector. The getters expose each vector as text, as raw
 * bytes, or as a nested RequestHeader or ManagerletInfo table read from the same buffer. Writers
 * build both vectors first, then call createMgConnectRequest or the start, add and end methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class MgConnectRequest extends Table {
  public static MgConnectRequest getRootAsMgConnectRequest(ByteBuffer _bb) { return getRootAsMgConnectRequest(_bb, new MgConnectRequest()); }
  public static MgConnectRequest getRootAsMgConnectRequest(ByteBuffer _bb, MgConnectRequest obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MgConnectRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() {
    int o = __offset(4);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Treats the vector's data as an embedded buffer: its first 32-bit value is the offset of the
   * nested root table, and null comes back when the field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String manager() {
    int o = __offset(6);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer managerAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer managerInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ManagerletInfo managerAsManagerletInfo() { return managerAsManagerletInfo(new ManagerletInfo()); }
  public ManagerletInfo managerAsManagerletInfo(ManagerletInfo obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createMgConnectRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int managerOffset) {
    // Two 4-byte offsets; adding manager (index 1) before requestHeader (index 0) does not change
    // which getter reads each, since slots come from the index.
    builder.startObject(2);
    MgConnectRequest.addManager(builder, managerOffset);
    MgConnectRequest.addRequestHeader(builder, requestHeaderOffset);
    return MgConnectRequest.endMgConnectRequest(builder);
  }

  public static void startMgConnectRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  /**
   * Index 1 maps to vtable slot 6, which manager() and managerAsManagerletInfo() read.
   */
  public static void addManager(FlatBufferBuilder builder, int managerOffset) { builder.addOffset(1, managerOffset, 0); }
  public static int endMgConnectRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
