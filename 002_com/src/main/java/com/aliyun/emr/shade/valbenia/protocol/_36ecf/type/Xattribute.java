/*
 * Reads and builds a FlatBuffers table that holds an attribute name in slot 0 and its value in
 * slot 1, both stored as strings. A reader gets null for a field that was never written.
 * createXattribute builds the whole table in one call from two string offsets made beforehand, and
 * the start, add and end methods do the same thing one step at a time.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One extended attribute.
 */
public final class Xattribute extends Table {
  public static Xattribute getRootAsXattribute(ByteBuffer _bb) { return getRootAsXattribute(_bb, new Xattribute()); }
  public static Xattribute getRootAsXattribute(ByteBuffer _bb, Xattribute obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Xattribute __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot offset 4 holds the name; 0 from __offset means it is absent, which yields null.
   */
  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * Slot offset 6 holds the value, so a table built without it returns null here rather than an
   * empty string.
   */
  public String value() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer valueAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer valueInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  /**
   * Both arguments must be offsets of strings already created in the same builder, and an offset
   * of 0 omits that field.
   */
  public static int createXattribute(FlatBufferBuilder builder,
      int nameOffset,
      int valueOffset) {
    // Larger fields go in first, last slot first within a size, to keep padding low.
    builder.startObject(2);
    // Both fields are 4-byte offsets of equal size, so the value in slot 1 is added before the
    // name in slot 0.
    Xattribute.addValue(builder, valueOffset);
    Xattribute.addName(builder, nameOffset);
    return Xattribute.endXattribute(builder);
  }

  public static void startXattribute(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addValue(FlatBufferBuilder builder, int valueOffset) { builder.addOffset(1, valueOffset, 0); }
  public static int endXattribute(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
