/*
 * Reads and writes a FlatBuffers table holding a 64-bit call id and five strings: context, name,
 * value, host and time. getRootAsMetriclet places a reader on a buffer's root table. callId can be
 * rewritten in place when it is stored, while the strings are read-only and come back as null when
 * not written. Writers create the strings first, then call createMetriclet, or startMetriclet, the
 * add methods and endMetriclet in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Metriclet extends Table {
  public static Metriclet getRootAsMetriclet(ByteBuffer _bb) { return getRootAsMetriclet(_bb, new Metriclet()); }
  public static Metriclet getRootAsMetriclet(ByteBuffer _bb, Metriclet obj) {
    // The root table starts at the buffer position plus the 32-bit offset stored there; the byte
    // order of the passed buffer is set to little-endian.
    _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Metriclet __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public long callId() {
    int o = __offset(4);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }
  /**
   * Returns false and writes nothing when callId is absent, which is the case for a call id of 0
   * that the builder skipped as its default.
   */
  public boolean mutateCallId(long callId) {
    int o = __offset(4);
    if (o != 0) {
      bb.putLong(o + bb_pos, callId);
      return true;
    } else {
      return false;
    }
  }
  public String context() {
    int o = __offset(6);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer contextAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer contextInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String name() {
    int o = __offset(8);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String value() {
    int o = __offset(10);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer valueAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer valueInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String host() {
    int o = __offset(12);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer hostAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer hostInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  /**
   * The time is stored as a string, not as a number like callId, so any parsing is left to the
   * caller.
   */
  public String time() {
    int o = __offset(14);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer timeAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer timeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }

  public static int createMetriclet(FlatBufferBuilder builder,
      long callId,
      int contextOffset,
      int nameOffset,
      int valueOffset,
      int hostOffset,
      int timeOffset) {
    // callId, the only 8-byte field, is added first; the five 4-byte string offsets follow in
    // reverse index order, which does not affect where each getter looks.
    builder.startObject(6);
    Metriclet.addCallId(builder, callId);
    Metriclet.addTime(builder, timeOffset);
    Metriclet.addHost(builder, hostOffset);
    Metriclet.addValue(builder, valueOffset);
    Metriclet.addName(builder, nameOffset);
    Metriclet.addContext(builder, contextOffset);
    return Metriclet.endMetriclet(builder);
  }

  public static void startMetriclet(FlatBufferBuilder builder) { builder.startObject(6); }
  /**
   * Index 0 maps to vtable slot 4, which callId() reads; the 0L default means a zero id is left
   * out of the buffer.
   */
  public static void addCallId(FlatBufferBuilder builder, long callId) { builder.addLong(0, callId, 0L); }
  public static void addContext(FlatBufferBuilder builder, int contextOffset) { builder.addOffset(1, contextOffset, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(2, nameOffset, 0); }
  public static void addValue(FlatBufferBuilder builder, int valueOffset) { builder.addOffset(3, valueOffset, 0); }
  public static void addHost(FlatBufferBuilder builder, int hostOffset) { builder.addOffset(4, hostOffset, 0); }
  public static void addTime(FlatBufferBuilder builder, int timeOffset) { builder.addOffset(5, timeOffset, 0); }
  public static int endMetriclet(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
