/*
 * Reads and writes one FlatBuffers table of twelve fields: six strings (accelerator address, path,
 * filter, projection, projection schema and time zone), a vector of strings for filedNames, three
 * longs and two booleans. Readers wrap a finished buffer with getRootAsAcceleratorInfo and fetch
 * each field from its vtable slot, getting null, 0 or false when the slot is empty. Writers build
 * the strings and the filedNames vector first, then call startAcceleratorInfo, the add methods and
 * endAcceleratorInfo, whose offset the caller still has to finish into a buffer.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Pushed-down scan of one file for the accelerator.
 */
public final class AcceleratorInfo extends Table {
  public static AcceleratorInfo getRootAsAcceleratorInfo(ByteBuffer _bb) { return getRootAsAcceleratorInfo(_bb, new AcceleratorInfo()); }
  /**
   * Sets the buffer to little-endian and reads the root offset stored at the buffer's current
   * position, so the table is found relative to that position and not to zero; for example,
   * position 16 and a stored offset of 12 put the table at 28.
   */
  public static AcceleratorInfo getRootAsAcceleratorInfo(ByteBuffer _bb, AcceleratorInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Points this object at a table without copying bytes, so one instance can be reused for many
   * tables in a loop.
   */
  public AcceleratorInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String acceleratorAddress() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the string's UTF-8 bytes as a view of the buffer, without decoding a String, or null
   * when the field is absent.
   */
  public ByteBuffer acceleratorAddressAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer acceleratorAddressInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String filterBytes() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer filterBytesAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer filterBytesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String projectBytes() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer projectBytesAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer projectBytesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String projectSchemaBytes() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer projectSchemaBytesAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer projectSchemaBytesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  /**
   * Each element is a 4-byte offset to a string, so element j sits at the vector start plus j * 4;
   * j is not checked against filedNamesLength().
   */
  public String filedNames(int j) { int o = __offset(14); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int filedNamesLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }
  public String timeZone() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer timeZoneAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public ByteBuffer timeZoneInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 16, 1); }
  /**
   * Slot 18 is field 7, since slot = 4 + 2 * id; an absent field reads as 0, the same default that
   * addUuid leaves unwritten.
   */
  public long uuid() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long start() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long length() { int o = __offset(22); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Slot 24 is field 10 (4 + 2 * 10); any nonzero byte counts as true.
   */
  public boolean hasComplexType() { int o = __offset(24); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean needInitLog() { int o = __offset(26); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  /**
   * Opens a table with room for twelve fields, ids 0 to 11; every string and the filedNames vector
   * must already be built, since no other object can be built while a table is open.
   */
  public static void startAcceleratorInfo(FlatBufferBuilder builder) { builder.startObject(12); }
  public static void addAcceleratorAddress(FlatBufferBuilder builder, int acceleratorAddressOffset) { builder.addOffset(0, acceleratorAddressOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addFilterBytes(FlatBufferBuilder builder, int filterBytesOffset) { builder.addOffset(2, filterBytesOffset, 0); }
  public static void addProjectBytes(FlatBufferBuilder builder, int projectBytesOffset) { builder.addOffset(3, projectBytesOffset, 0); }
  public static void addProjectSchemaBytes(FlatBufferBuilder builder, int projectSchemaBytesOffset) { builder.addOffset(4, projectSchemaBytesOffset, 0); }
  public static void addFiledNames(FlatBufferBuilder builder, int filedNamesOffset) { builder.addOffset(5, filedNamesOffset, 0); }
  /**
   * Adds the elements from last to first because the builder fills its buffer backwards, which
   * leaves data[0] first in the finished vector.
   */
  public static int createFiledNamesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addTimeZone(FlatBufferBuilder builder, int timeZoneOffset) { builder.addOffset(6, timeZoneOffset, 0); }
  /**
   * A value equal to the default, 0L here, is left out of the table unless the builder forces
   * defaults; the reader then returns 0 anyway.
   */
  public static void addUuid(FlatBufferBuilder builder, long uuid) { builder.addLong(7, uuid, 0L); }
  public static void addStart(FlatBufferBuilder builder, long start) { builder.addLong(8, start, 0L); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(9, length, 0L); }
  public static void addHasComplexType(FlatBufferBuilder builder, boolean hasComplexType) { builder.addBoolean(10, hasComplexType, false); }
  public static void addNeedInitLog(FlatBufferBuilder builder, boolean needInitLog) { builder.addBoolean(11, needInitLog, false); }
  /**
   * Writes the vtable and returns the table's offset, to be passed to finish or stored in a parent
   * table.
   */
  public static int endAcceleratorInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
