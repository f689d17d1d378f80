/*
 * Reads and builds the FlatBuffers request that carries a service identifier string and a
 * parameter string. getRootAsMonRestartServiceRequest places a view at the root table, and service
 * and param return null when their fields are absent. Both strings must be created on the builder
 * first. createMonRestartServiceRequest, or start, both add methods in either order and end, then
 * produce the table offset used to finish the buffer.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 重新启动服务
 */
@SuppressWarnings("unused")
public final class MonRestartServiceRequest extends Table {
  public static MonRestartServiceRequest getRootAsMonRestartServiceRequest(ByteBuffer _bb) { return getRootAsMonRestartServiceRequest(_bb, new MonRestartServiceRequest()); }
  /**
   * Switches the caller's buffer to little-endian order, then adds the stored root offset to its
   * position to reach the table.
   */
  public static MonRestartServiceRequest getRootAsMonRestartServiceRequest(ByteBuffer _bb, MonRestartServiceRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MonRestartServiceRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 服务唯一标识
   */
  public String service() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer serviceAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer serviceInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * 启动参数
   */
  public String param() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer paramAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer paramInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createMonRestartServiceRequest(FlatBufferBuilder builder,
      int serviceOffset,
      int paramOffset) {
    builder.startObject(2);
    // Adds param before service; the explicit field indices 1 and 0 keep each offset in its own
    // slot whatever the call order.
    MonRestartServiceRequest.addParam(builder, paramOffset);
    MonRestartServiceRequest.addService(builder, serviceOffset);
    return MonRestartServiceRequest.endMonRestartServiceRequest(builder);
  }

  public static void startMonRestartServiceRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * Field index 0 is read back at vtable offset 4 by service, and index 1 at offset 6 by param (4
   * + 2 * index).
   */
  public static void addService(FlatBufferBuilder builder, int serviceOffset) { builder.addOffset(0, serviceOffset, 0); }
  /**
   * A param offset of 0 leaves the field out, and param then returns null.
   */
  public static void addParam(FlatBufferBuilder builder, int paramOffset) { builder.addOffset(1, paramOffset, 0); }
  public static int endMonRestartServiceRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
