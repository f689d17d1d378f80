/*
 * Reads and builds a two-slot FlatBuffers table pairing a request header with an AcceleratorNative
 * payload, both stored as byte strings. getRootAsAcceleratorNativeRequest positions a view over a
 * received buffer. Each slot can be read as text, as raw bytes, or as a typed table parsed from
 * the embedded bytes. On the write side, the two byte strings are created before the table is
 * opened, and start, add and end run in order on one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AcceleratorNativeRequest extends Table {
  public static AcceleratorNativeRequest getRootAsAcceleratorNativeRequest(ByteBuffer _bb) { return getRootAsAcceleratorNativeRequest(_bb, new AcceleratorNativeRequest()); }
  /**
   * Passing an existing obj avoids an allocation per message. The buffer's byte order is changed
   * to little-endian as a side effect, and the table lies at position plus the int read there.
   */
  public static AcceleratorNativeRequest getRootAsAcceleratorNativeRequest(ByteBuffer _bb, AcceleratorNativeRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public AcceleratorNativeRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader()); }
  /**
   * Returns null when slot 0 is absent. Otherwise it assigns obj to the root of the nested buffer,
   * so later RequestHeader reads resolve inside this request's bytes.
   */
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String accelerator() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer acceleratorAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer acceleratorInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorNative acceleratorAsAcceleratorNative() { return acceleratorAsAcceleratorNative(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorNative()); }
  /**
   * The AcceleratorNative returned shares bb, so reading its four slots reads straight from this
   * request's buffer with nothing copied out.
   */
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorNative acceleratorAsAcceleratorNative(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorNative obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  /**
   * Both offsets are 4 bytes, so adding slot 1 before slot 0 has no effect on padding. A 0 offset
   * omits the slot.
   */
  public static int createAcceleratorNativeRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int acceleratorOffset) {
    builder.startObject(2);
    AcceleratorNativeRequest.addAccelerator(builder, acceleratorOffset);
    AcceleratorNativeRequest.addRequestHeader(builder, requestHeaderOffset);
    return AcceleratorNativeRequest.endAcceleratorNativeRequest(builder);
  }

  public static void startAcceleratorNativeRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addAccelerator(FlatBufferBuilder builder, int acceleratorOffset) { builder.addOffset(1, acceleratorOffset, 0); }
  public static int endAcceleratorNativeRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
