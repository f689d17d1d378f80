/*
 * Reads and builds flush settings: a boolean saying whether flush is enabled, and a staging path
 * string. Readers get false and null for fields that are absent. Writers create the path string
 * first, then call startFlushInfo, the add methods and endFlushInfo.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Whether flushed data is made durable, and where it is staged.
 */
public final class FlushInfo extends Table {
  public static FlushInfo getRootAsFlushInfo(ByteBuffer _bb) { return getRootAsFlushInfo(_bb, new FlushInfo()); }
  public static FlushInfo getRootAsFlushInfo(ByteBuffer _bb, FlushInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FlushInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0, at offset 4, is one byte, and any non-zero value reads as true. An absent field reads
   * false.
   */
  public boolean flushEnabled() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String flushStagingPath() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer flushStagingPathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer flushStagingPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static void startFlushInfo(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * false equals the default and is not written, so a disabled flush and an unset field look
   * alike.
   */
  public static void addFlushEnabled(FlatBufferBuilder builder, boolean flushEnabled) { builder.addBoolean(0, flushEnabled, false); }
  /**
   * The path at slot 1 needs a string offset from this builder; 0 leaves it out and the reader
   * gets null.
   */
  public static void addFlushStagingPath(FlatBufferBuilder builder, int flushStagingPathOffset) { builder.addOffset(1, flushStagingPathOffset, 0); }
  public static int endFlushInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
