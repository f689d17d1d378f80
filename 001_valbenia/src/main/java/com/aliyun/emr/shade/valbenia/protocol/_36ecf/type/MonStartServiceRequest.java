/*
 * Reads and builds the FlatBuffers request that carries a service identifier string and a command
 * parameter string. getRootAsMonStartServiceRequest places a view at the root table, and service
 * and param return null when their fields are absent. Both strings must be created on the builder
 * first. createMonStartServiceRequest, or start, both add methods in either order and end, then
 * yield the table offset used to finish the buffer.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 启动服务
 */
@SuppressWarnings("unused")
public final class MonStartServiceRequest extends Table {
  public static MonStartServiceRequest getRootAsMonStartServiceRequest(ByteBuffer _bb) { return getRootAsMonStartServiceRequest(_bb, new MonStartServiceRequest()); }
  /**
   * Forces little-endian order on the caller's buffer and adds the stored root offset to its
   * position to find the table.
   */
  public static MonStartServiceRequest getRootAsMonStartServiceRequest(ByteBuffer _bb, MonStartServiceRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MonStartServiceRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 服务唯一标识
   */
  public String service() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer serviceAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer serviceInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * 启动命令参数
   */
  public String param() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer paramAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer paramInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createMonStartServiceRequest(FlatBufferBuilder builder,
      int serviceOffset,
      int paramOffset) {
    builder.startObject(2);
    // Adds param before service; the explicit indices 1 and 0 place each offset in its own slot
    // regardless of call order.
    MonStartServiceRequest.addParam(builder, paramOffset);
    MonStartServiceRequest.addService(builder, serviceOffset);
    return MonStartServiceRequest.endMonStartServiceRequest(builder);
  }

  public static void startMonStartServiceRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * Index 0 is read back at vtable offset 4 and index 1 at offset 6 (4 + 2 * index). An offset of
   * 0 omits the field.
   */
  public static void addService(FlatBufferBuilder builder, int serviceOffset) { builder.addOffset(0, serviceOffset, 0); }
  public static void addParam(FlatBufferBuilder builder, int paramOffset) { builder.addOffset(1, paramOffset, 0); }
  public static int endMonStartServiceRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
