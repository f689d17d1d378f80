/*
 * Reads and builds a six-field FlatBuffers record holding user name, engine, table name and
 * partition strings, a success flag and a 32-bit count. Readers wrap a little-endian buffer with
 * getRootAsTableAccessRecordVal and read each field through its vtable slot, getting null, false
 * or 0 when a field is absent. Writers create the four strings before opening the object, then add
 * fields and end it. The mutate methods can rewrite the flag and count in place, but only when
 * those fields are physically present.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TableAccessRecordVal extends Table {
  public static TableAccessRecordVal getRootAsTableAccessRecordVal(ByteBuffer _bb) { return getRootAsTableAccessRecordVal(_bb, new TableAccessRecordVal()); }
  /**
   * Sets little-endian order on the passed buffer, which affects every later read the caller makes
   * through it, and locates the table by adding the stored root offset to the position.
   */
  public static TableAccessRecordVal getRootAsTableAccessRecordVal(ByteBuffer _bb, TableAccessRecordVal obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TableAccessRecordVal __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String userName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer userNameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer userNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String engine() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer engineAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer engineInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Slot 8 is field 2, stored as one byte where any nonzero value counts as true. If the field is
   * absent, false comes back.
   */
  public boolean isSuccessful() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Writes in place and returns false without touching the buffer when the field is absent.
   * Because false equals the default and is normally not stored, a record built with false usually
   * cannot be flipped to true this way.
   */
  public boolean mutateIsSuccessful(boolean isSuccessful) { int o = __offset(8); if (o != 0) { bb.put(o + bb_pos, (byte)(isSuccessful?1:0)); return true; } else { return false; } }
  public String tableName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer tableNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer tableNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String partition() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer partitionAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer partitionInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  /**
   * Field 5 is read as a little-endian int at slot 14, and 0 is returned when it is absent.
   */
  public int count() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false if count was never stored. For example, a record built with count 0 omits the
   * field under default builder settings, so mutateCount(5) fails and count() stays 0.
   */
  public boolean mutateCount(int count) { int o = __offset(14); if (o != 0) { bb.putInt(o + bb_pos, count); return true; } else { return false; } }

  public static int createTableAccessRecordVal(FlatBufferBuilder builder,
                                               int userNameOffset,
                                               int engineOffset,
                                               boolean isSuccessful,
                                               int tableNameOffset,
                                               int partitionOffset,
                                               int count) {
    // Fields are added from largest to smallest, four-byte int and offsets first and the one-byte
    // boolean last, which keeps alignment padding low. The order of the add calls does not change
    // the slot each value lands in.
    builder.startObject(6);
    TableAccessRecordVal.addCount(builder, count);
    TableAccessRecordVal.addPartition(builder, partitionOffset);
    TableAccessRecordVal.addTableName(builder, tableNameOffset);
    TableAccessRecordVal.addEngine(builder, engineOffset);
    TableAccessRecordVal.addUserName(builder, userNameOffset);
    TableAccessRecordVal.addIsSuccessful(builder, isSuccessful);
    return TableAccessRecordVal.endTableAccessRecordVal(builder);
  }

  public static void startTableAccessRecordVal(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addUserName(FlatBufferBuilder builder, int userNameOffset) { builder.addOffset(0, userNameOffset, 0); }
  public static void addEngine(FlatBufferBuilder builder, int engineOffset) { builder.addOffset(1, engineOffset, 0); }
  /**
   * Uses false as the default, so a false value is skipped unless the builder forces defaults.
   */
  public static void addIsSuccessful(FlatBufferBuilder builder, boolean isSuccessful) { builder.addBoolean(2, isSuccessful, false); }
  public static void addTableName(FlatBufferBuilder builder, int tableNameOffset) { builder.addOffset(3, tableNameOffset, 0); }
  public static void addPartition(FlatBufferBuilder builder, int partitionOffset) { builder.addOffset(4, partitionOffset, 0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(5, count, 0); }
  public static int endTableAccessRecordVal(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
