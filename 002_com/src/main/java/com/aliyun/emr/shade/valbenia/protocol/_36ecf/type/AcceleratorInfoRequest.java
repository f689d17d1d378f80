/*
 * Reads and builds a two-slot FlatBuffers table whose slots hold a request header and an
 * accelerator payload as byte strings. Readers enter through getRootAsAcceleratorInfoRequest, then
 * take each slot as a decoded String, as a raw ByteBuffer over its bytes, or as an embedded
 * RequestHeader or AcceleratorInfo table parsed from those bytes. Writers create both byte strings
 * first, then call createAcceleratorInfoRequest, or call start, the add methods and end in that
 * order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AcceleratorInfoRequest extends Table {
  public static AcceleratorInfoRequest getRootAsAcceleratorInfoRequest(ByteBuffer _bb) { return getRootAsAcceleratorInfoRequest(_bb, new AcceleratorInfoRequest()); }
  /**
   * Sets the caller's buffer to little-endian, reads the 4-byte root offset at the current
   * position and adds that position; for example, position 8 holding 16 puts the table at 24.
   */
  public static AcceleratorInfoRequest getRootAsAcceleratorInfoRequest(ByteBuffer _bb, AcceleratorInfoRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public AcceleratorInfoRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader()); }
  /**
   * Reads the field's bytes as an embedded buffer: __vector finds where the bytes start and
   * __indirect follows the root offset stored in them. An absent slot (offset 0) yields null.
   */
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String accelerator() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer acceleratorAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer acceleratorInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorInfo acceleratorAsAcceleratorInfo() { return acceleratorAsAcceleratorInfo(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorInfo()); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorInfo acceleratorAsAcceleratorInfo(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AcceleratorInfo obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  /**
   * Slots are added last to first. An offset of 0 equals the default, so the builder leaves that
   * slot out and its reader returns null.
   */
  public static int createAcceleratorInfoRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int acceleratorOffset) {
    builder.startObject(2);
    AcceleratorInfoRequest.addAccelerator(builder, acceleratorOffset);
    AcceleratorInfoRequest.addRequestHeader(builder, requestHeaderOffset);
    return AcceleratorInfoRequest.endAcceleratorInfoRequest(builder);
  }

  public static void startAcceleratorInfoRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addAccelerator(FlatBufferBuilder builder, int acceleratorOffset) { builder.addOffset(1, acceleratorOffset, 0); }
  public static int endAcceleratorInfoRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
