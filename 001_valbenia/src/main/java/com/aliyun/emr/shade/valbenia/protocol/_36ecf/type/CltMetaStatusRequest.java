/*
 * Wraps a two-field FlatBuffers table: a byte vector that may hold a nested RequestHeader buffer
 * and a detailed flag stored as one byte. Readers fall back to null and false for absent fields;
 * writers use createCltMetaStatusRequest or start, the add methods and end on one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CltMetaStatusRequest extends Table {
  public static CltMetaStatusRequest getRootAsCltMetaStatusRequest(ByteBuffer _bb) { return getRootAsCltMetaStatusRequest(_bb, new CltMetaStatusRequest()); }
  public static CltMetaStatusRequest getRootAsCltMetaStatusRequest(ByteBuffer _bb, CltMetaStatusRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltMetaStatusRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Any nonzero byte reads as true, and a missing field reads as false.
   */
  public boolean detailed() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Writes 1 or 0 in place and returns true only if the byte is present in the buffer; a table
   * built with detailed false normally omits it, so this then returns false.
   */
  public boolean mutateDetailed(boolean detailed) { int o = __offset(6); if (o != 0) { bb.put(o + bb_pos, (byte)(detailed ? 1 : 0)); return true; } else { return false; } }

  public static int createCltMetaStatusRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      boolean detailed) {
    // The four-byte header offset is added before the one-byte flag, so the wider field is placed
    // first and less alignment padding is needed.
    builder.startObject(2);
    CltMetaStatusRequest.addRequestHeader(builder, request_headerOffset);
    CltMetaStatusRequest.addDetailed(builder, detailed);
    return CltMetaStatusRequest.endCltMetaStatusRequest(builder);
  }

  public static void startCltMetaStatusRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addDetailed(FlatBufferBuilder builder, boolean detailed) { builder.addBoolean(1, detailed, false); }
  public static int endCltMetaStatusRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
