/*
 * Reads and builds a one-field FlatBuffers request holding a service identifier string.
 * getRootAsMonStatusServiceRequest places a view at the root table, and service returns null when
 * the identifier is absent. The string must be created on the builder before
 * createMonStatusServiceRequest or startMonStatusServiceRequest opens the table.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 查询服务状态
 */
@SuppressWarnings("unused")
public final class MonStatusServiceRequest extends Table {
  public static MonStatusServiceRequest getRootAsMonStatusServiceRequest(ByteBuffer _bb) { return getRootAsMonStatusServiceRequest(_bb, new MonStatusServiceRequest()); }
  /**
   * Switches the caller's buffer to little-endian order, then adds the stored root offset to its
   * position.
   */
  public static MonStatusServiceRequest getRootAsMonStatusServiceRequest(ByteBuffer _bb, MonStatusServiceRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MonStatusServiceRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 服务唯一标识
   */
  public String service() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer serviceAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  /**
   * Repositions the supplied buffer over the identifier bytes, with 1-byte elements, or returns
   * null when the field is absent.
   */
  public ByteBuffer serviceInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static int createMonStatusServiceRequest(FlatBufferBuilder builder,
      int serviceOffset) {
    builder.startObject(1);
    MonStatusServiceRequest.addService(builder, serviceOffset);
    return MonStatusServiceRequest.endMonStatusServiceRequest(builder);
  }

  public static void startMonStatusServiceRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Field index 0 is read back at vtable offset 4. An offset of 0 is the default and leaves the
   * field out.
   */
  public static void addService(FlatBufferBuilder builder, int serviceOffset) { builder.addOffset(0, serviceOffset, 0); }
  public static int endMonStatusServiceRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
