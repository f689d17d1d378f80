/*
 * Reads and builds a one-field FlatBuffers request holding a service identifier string.
 * getRootAsMonStopServiceRequest places a view at the root table, and service returns null when
 * the identifier is absent. The string must be created on the builder before
 * createMonStopServiceRequest or startMonStopServiceRequest opens the table.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 停止服务
 */
@SuppressWarnings("unused")
public final class MonStopServiceRequest extends Table {
  public static MonStopServiceRequest getRootAsMonStopServiceRequest(ByteBuffer _bb) { return getRootAsMonStopServiceRequest(_bb, new MonStopServiceRequest()); }
  /**
   * Forces little-endian order on the caller's buffer and adds the stored root offset to its
   * position.
   */
  public static MonStopServiceRequest getRootAsMonStopServiceRequest(ByteBuffer _bb, MonStopServiceRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MonStopServiceRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 服务唯一标识
   */
  public String service() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the identifier's bytes as a vector with 1-byte elements, or null when the
   * field is absent.
   */
  public ByteBuffer serviceAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer serviceInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static int createMonStopServiceRequest(FlatBufferBuilder builder,
      int serviceOffset) {
    builder.startObject(1);
    MonStopServiceRequest.addService(builder, serviceOffset);
    return MonStopServiceRequest.endMonStopServiceRequest(builder);
  }

  public static void startMonStopServiceRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Field index 0 is read back at vtable offset 4. An offset of 0 equals the default and omits the
   * field.
   */
  public static void addService(FlatBufferBuilder builder, int serviceOffset) { builder.addOffset(0, serviceOffset, 0); }
  public static int endMonStopServiceRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
