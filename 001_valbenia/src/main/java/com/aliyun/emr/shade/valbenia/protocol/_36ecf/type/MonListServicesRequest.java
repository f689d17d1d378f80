/*
 * Reads and builds a one-field FlatBuffers request whose only field is a service tag string.
 * getRootAsMonListServicesRequest places a view at the root table, and serviceTag returns null
 * when the tag was left out. The tag string must be created on the builder before
 * createMonListServicesRequest or startMonListServicesRequest, because a table under construction
 * cannot contain a string that is still being built.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 查询所有服务状态信息
 */
@SuppressWarnings("unused")
public final class MonListServicesRequest extends Table {
  public static MonListServicesRequest getRootAsMonListServicesRequest(ByteBuffer _bb) { return getRootAsMonListServicesRequest(_bb, new MonListServicesRequest()); }
  /**
   * Forces little-endian order on the caller's buffer and adds the stored root offset to its
   * position.
   */
  public static MonListServicesRequest getRootAsMonListServicesRequest(ByteBuffer _bb, MonListServicesRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MonListServicesRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 指定查看的服务标签
   */
  public String serviceTag() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the tag's UTF-8 bytes, treated as a vector with 1-byte elements, or null
   * when the field is absent.
   */
  public ByteBuffer serviceTagAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer serviceTagInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static int createMonListServicesRequest(FlatBufferBuilder builder,
      int serviceTagOffset) {
    builder.startObject(1);
    MonListServicesRequest.addServiceTag(builder, serviceTagOffset);
    return MonListServicesRequest.endMonListServicesRequest(builder);
  }

  public static void startMonListServicesRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * A string offset of 0 counts as the default, so the field is omitted and serviceTag later
   * returns null.
   */
  public static void addServiceTag(FlatBufferBuilder builder, int serviceTagOffset) { builder.addOffset(0, serviceTagOffset, 0); }
  public static int endMonListServicesRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
