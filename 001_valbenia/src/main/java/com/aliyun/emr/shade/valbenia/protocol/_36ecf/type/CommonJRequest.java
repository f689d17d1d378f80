/*
 * Reads and builds a FlatBuffers table whose single field is a byte vector holding a whole
 * serialized RequestHeader. Readers start from getRootAsCommonJRequest and take the field either
 * as raw bytes or as a RequestHeader view over the same buffer. Writers build the vector first,
 * then call startCommonJRequest, addRequestHeader and endCommonJRequest, or createCommonJRequest
 * for all three.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CommonJRequest extends Table {
  public static CommonJRequest getRootAsCommonJRequest(ByteBuffer _bb) { return getRootAsCommonJRequest(_bb, new CommonJRequest()); }
  /**
   * Sets little-endian order as FlatBuffers needs, then adds the root offset stored at the current
   * position to that position to reach the table.
   */
  public static CommonJRequest getRootAsCommonJRequest(ByteBuffer _bb, CommonJRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CommonJRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Offset 4 is field 0's vtable slot; 0 means the field was never written, which gives null.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  // The field's bytes hold a nested RequestHeader buffer.
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCommonJRequest(FlatBufferBuilder builder,
      int request_headerOffset) {
    builder.startObject(1);
    CommonJRequest.addRequestHeader(builder, request_headerOffset);
    return CommonJRequest.endCommonJRequest(builder);
  }

  public static void startCommonJRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static int endCommonJRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
