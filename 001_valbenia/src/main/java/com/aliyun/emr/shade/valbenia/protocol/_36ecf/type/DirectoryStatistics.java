/*
 * Reads, edits in place and builds a FlatBuffers table of five directory figures: directory and
 * file counts, a size, a hotness string and a last-update value. Accessors find each field through
 * the vtable and fall back to 0 or null when it is absent. Mutators overwrite bytes already in the
 * buffer and cannot add a missing field. Building needs the hotness string created first, then
 * startDirectoryStatistics, any add calls and endDirectoryStatistics, whose return value is the
 * table's offset.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DirectoryStatistics extends Table {
  public static DirectoryStatistics getRootAsDirectoryStatistics(ByteBuffer _bb) { return getRootAsDirectoryStatistics(_bb, new DirectoryStatistics()); }
  public static DirectoryStatistics getRootAsDirectoryStatistics(ByteBuffer _bb, DirectoryStatistics obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public DirectoryStatistics __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offsets step by 2 from 4, so 4, 6, 8, 10 and 12 match field indexes 0 to 4 used by the
   * add methods.
   */
  public long dirNum() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns false when the field has no slot in the buffer, which happens when it was written as
   * the default 0, since addLong skips values equal to the default unless the builder forces
   * defaults.
   */
  public boolean mutateDirNum(long dir_num) { int o = __offset(4); if (o != 0) { bb.putLong(o + bb_pos, dir_num); return true; } else { return false; } }
  public long fileNum() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateFileNum(long file_num) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, file_num); return true; } else { return false; } }
  public long size() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateSize(long size) { int o = __offset(8); if (o != 0) { bb.putLong(o + bb_pos, size); return true; } else { return false; } }
  public String hotness() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer hotnessAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer hotnessInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public long lastUpdate() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateLastUpdate(long last_update) { int o = __offset(12); if (o != 0) { bb.putLong(o + bb_pos, last_update); return true; } else { return false; } }

  public static int createDirectoryStatistics(FlatBufferBuilder builder,
      long dir_num,
      long file_num,
      long size,
      int hotnessOffset,
      long last_update) {
    builder.startObject(5);
    // The 8-byte longs go in before the 4-byte hotness offset, so larger values are placed first
    // and less alignment padding is needed.
    DirectoryStatistics.addLastUpdate(builder, last_update);
    DirectoryStatistics.addSize(builder, size);
    DirectoryStatistics.addFileNum(builder, file_num);
    DirectoryStatistics.addDirNum(builder, dir_num);
    DirectoryStatistics.addHotness(builder, hotnessOffset);
    return DirectoryStatistics.endDirectoryStatistics(builder);
  }

  public static void startDirectoryStatistics(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addDirNum(FlatBufferBuilder builder, long dirNum) { builder.addLong(0, dirNum, 0L); }
  public static void addFileNum(FlatBufferBuilder builder, long fileNum) { builder.addLong(1, fileNum, 0L); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(2, size, 0L); }
  public static void addHotness(FlatBufferBuilder builder, int hotnessOffset) { builder.addOffset(3, hotnessOffset, 0); }
  public static void addLastUpdate(FlatBufferBuilder builder, long lastUpdate) { builder.addLong(4, lastUpdate, 0L); }
  public static int endDirectoryStatistics(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
