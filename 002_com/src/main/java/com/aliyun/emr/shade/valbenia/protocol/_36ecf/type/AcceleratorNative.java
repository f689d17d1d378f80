/*
 * Reads and builds a four-slot FlatBuffers table of byte strings: meta, node, range and query
 * option. Each slot has three readers: a decoded String, a new ByteBuffer view over its bytes, and
 * a variant that fills a caller-supplied ByteBuffer instead. Each reader returns null when its
 * slot was not written. An instance comes from getRootAsAcceleratorNative or from being assigned a
 * position inside an enclosing buffer.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AcceleratorNative extends Table {
  public static AcceleratorNative getRootAsAcceleratorNative(ByteBuffer _bb) { return getRootAsAcceleratorNative(_bb, new AcceleratorNative()); }
  public static AcceleratorNative getRootAsAcceleratorNative(ByteBuffer _bb, AcceleratorNative obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Every field read is relative to bb_pos in bb, so calling __assign again repoints one instance
   * at another table without allocating.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public AcceleratorNative __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A vtable entry sits at 4 + 2 × slot, so entries 4, 6, 8 and 10 match slots 0 to 3 of the add
   * methods. __offset gives 0 for an entry the vtable lacks, and the reader then returns null.
   */
  public String metaBytes() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer metaBytesAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer metaBytesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String nodeBytes() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nodeBytesAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer nodeBytesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String rangeBytes() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer rangeBytesAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer rangeBytesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String queryOptionBytes() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer queryOptionBytesAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer queryOptionBytesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }

  /**
   * All four offsets must come from strings or vectors finished on this builder before this call.
   * startObject opens a table, and no other object may be created until endObject closes it.
   */
  public static int createAcceleratorNative(FlatBufferBuilder builder,
      int metaBytesOffset,
      int nodeBytesOffset,
      int rangeBytesOffset,
      int queryOptionBytesOffset) {
    builder.startObject(4);
    AcceleratorNative.addQueryOptionBytes(builder, queryOptionBytesOffset);
    AcceleratorNative.addRangeBytes(builder, rangeBytesOffset);
    AcceleratorNative.addNodeBytes(builder, nodeBytesOffset);
    AcceleratorNative.addMetaBytes(builder, metaBytesOffset);
    return AcceleratorNative.endAcceleratorNative(builder);
  }

  public static void startAcceleratorNative(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addMetaBytes(FlatBufferBuilder builder, int metaBytesOffset) { builder.addOffset(0, metaBytesOffset, 0); }
  public static void addNodeBytes(FlatBufferBuilder builder, int nodeBytesOffset) { builder.addOffset(1, nodeBytesOffset, 0); }
  public static void addRangeBytes(FlatBufferBuilder builder, int rangeBytesOffset) { builder.addOffset(2, rangeBytesOffset, 0); }
  public static void addQueryOptionBytes(FlatBufferBuilder builder, int queryOptionBytesOffset) { builder.addOffset(3, queryOptionBytesOffset, 0); }
  /**
   * endObject writes the vtable, reusing an identical one already in the buffer, and returns the
   * table offset to pass to a parent table or to finish.
   */
  public static int endAcceleratorNative(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
