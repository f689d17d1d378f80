/*
 * Reads and writes a one-field table in a little-endian ByteBuffer, where the field is a byte
 * vector holding a nested RequestHeader buffer. Readers enter through
 * getRootAsStsCloseTransmitRequest and can view that vector as a string, as raw bytes or as a
 * RequestHeader. Writers build the nested bytes first, then call createStsCloseTransmitRequest or
 * start, add and end in that order, and finish the builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsCloseTransmitRequest extends Table {
  public static StsCloseTransmitRequest getRootAsStsCloseTransmitRequest(ByteBuffer _bb) { return getRootAsStsCloseTransmitRequest(_bb, new StsCloseTransmitRequest()); }
  /**
   * Forces little-endian order on the caller's buffer, then adds the 32-bit root offset stored at
   * the current position to that position. Passing obj reuses an instance instead of allocating a
   * new one.
   */
  public static StsCloseTransmitRequest getRootAsStsCloseTransmitRequest(ByteBuffer _bb, StsCloseTransmitRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsCloseTransmitRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * __vector finds the vector's first byte and __indirect follows the root offset stored there, so
   * the RequestHeader reads the nested table in place from the same buffer. Returns null if the
   * field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createStsCloseTransmitRequest(FlatBufferBuilder builder,
      int requestHeaderOffset) {
    builder.startObject(1);
    StsCloseTransmitRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsCloseTransmitRequest.endStsCloseTransmitRequest(builder);
  }

  public static void startStsCloseTransmitRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static int endStsCloseTransmitRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
