/*
 * Wraps a single field, a request header, in a FlatBuffers table for an audit-log-info call. The
 * header slot can be read as text through requestHeader() or as a RequestHeader table through
 * requestHeaderAsRequestHeader(). It is written by passing one offset to
 * createCltAuditLogInfoRequest or to the start/add/end sequence.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CltAuditLogInfoRequest extends Table {
  public static CltAuditLogInfoRequest getRootAsCltAuditLogInfoRequest(ByteBuffer _bb) { return getRootAsCltAuditLogInfoRequest(_bb, new CltAuditLogInfoRequest()); }
  public static CltAuditLogInfoRequest getRootAsCltAuditLogInfoRequest(ByteBuffer _bb, CltAuditLogInfoRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltAuditLogInfoRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Treats the slot's payload as an embedded buffer. __vector gives the start of its bytes, and
   * __indirect follows the root offset stored there to the RequestHeader table. Returns null when
   * the slot is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCltAuditLogInfoRequest(FlatBufferBuilder builder,
      int requestHeaderOffset) {
    // Only one slot exists; a header offset of 0 equals the default and is left out, so both
    // accessors then return null.
    builder.startObject(1);
    CltAuditLogInfoRequest.addRequestHeader(builder, requestHeaderOffset);
    return CltAuditLogInfoRequest.endCltAuditLogInfoRequest(builder);
  }

  public static void startCltAuditLogInfoRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static int endCltAuditLogInfoRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
