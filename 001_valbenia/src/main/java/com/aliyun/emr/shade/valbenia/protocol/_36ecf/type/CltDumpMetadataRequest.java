/*
 * Wraps a FlatBuffers table with two offset fields: slot 0 holds an embedded request header buffer
 * and slot 1 holds the name string. Readers start at getRootAsCltDumpMetadataRequest and may read
 * the header either as a string or as a RequestHeader table over the same bytes. Writers must
 * serialize the header buffer and the name before opening this table, then add both offsets and
 * end it.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltDumpMetadataRequest extends Table {
  public static CltDumpMetadataRequest getRootAsCltDumpMetadataRequest(ByteBuffer _bb) { return getRootAsCltDumpMetadataRequest(_bb, new CltDumpMetadataRequest()); }
  public static CltDumpMetadataRequest getRootAsCltDumpMetadataRequest(ByteBuffer _bb, CltDumpMetadataRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltDumpMetadataRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Follows the root offset stored at the start of the field's bytes, treating them as a buffer of
   * their own; returns null when slot 0 is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Vtable slot 6 is field 1; absence returns null.
   */
  public String nsName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createCltDumpMetadataRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int nsNameOffset) {
    builder.startObject(2);
    // Both fields are 4-byte offsets, so the add order does not change alignment; the slot indexes
    // 0 and 1 decide where readers find them.
    CltDumpMetadataRequest.addNsName(builder, nsNameOffset);
    CltDumpMetadataRequest.addRequestHeader(builder, requestHeaderOffset);
    return CltDumpMetadataRequest.endCltDumpMetadataRequest(builder);
  }

  /**
   * The header and name must already be built, because the builder rejects starting a string or
   * vector while this object is open.
   */
  public static void startCltDumpMetadataRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(1, nsNameOffset, 0); }
  public static int endCltDumpMetadataRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
