/*
 * Reads, builds and patches a five-slot FlatBuffers table: a blocklet id and a location as byte
 * strings, a 64-bit size, a boolean flag and a single-byte compression type. Readers return the
 * slot's default (null, 0L, false or 0) when a slot is absent. Mutators overwrite a stored scalar
 * in place and report whether the slot existed. The strings are created first, then the table is
 * built with createAddBlockletInfo or with the start, add and end calls.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AddBlockletInfo extends Table {
  public static AddBlockletInfo getRootAsAddBlockletInfo(ByteBuffer _bb) { return getRootAsAddBlockletInfo(_bb, new AddBlockletInfo()); }
  public static AddBlockletInfo getRootAsAddBlockletInfo(ByteBuffer _bb, AddBlockletInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public AddBlockletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String blockletId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String location() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer locationAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer locationInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Reads 8 bytes at the slot. An absent slot yields 0L.
   */
  public long size() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Works only on a slot that was stored. addSize skips a value equal to its default, so a table
   * built with size 0 makes mutateSize(5) return false and size() keep returning 0.
   */
  public boolean mutateSize(long size) { int o = __offset(8); if (o != 0) { bb.putLong(o + bb_pos, size); return true; } else { return false; } }
  /**
   * Stored as one byte; any nonzero byte reads as true.
   */
  public boolean backed() { int o = __offset(10); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateBacked(boolean backed) { int o = __offset(10); if (o != 0) { bb.put(o + bb_pos, (byte)(backed ? 1 : 0)); return true; } else { return false; } }
  public byte compressionType() { int o = __offset(12); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateCompressionType(byte compressionType) { int o = __offset(12); if (o != 0) { bb.put(o + bb_pos, compressionType); return true; } else { return false; } }

  /**
   * Fields are added in descending size: the 8-byte size, then the 4-byte offsets, then the 1-byte
   * fields. This keeps alignment padding inside the table small.
   */
  public static int createAddBlockletInfo(FlatBufferBuilder builder,
      int blockletIdOffset,
      int locationOffset,
      long size,
      boolean backed,
      byte compressionType) {
    builder.startObject(5);
    AddBlockletInfo.addSize(builder, size);
    AddBlockletInfo.addLocation(builder, locationOffset);
    AddBlockletInfo.addBlockletId(builder, blockletIdOffset);
    AddBlockletInfo.addCompressionType(builder, compressionType);
    AddBlockletInfo.addBacked(builder, backed);
    return AddBlockletInfo.endAddBlockletInfo(builder);
  }

  public static void startAddBlockletInfo(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(0, blockletIdOffset, 0); }
  public static void addLocation(FlatBufferBuilder builder, int locationOffset) { builder.addOffset(1, locationOffset, 0); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(2, size, 0L); }
  /**
   * A false value matches the default and is not written, so mutateBacked on that table returns
   * false.
   */
  public static void addBacked(FlatBufferBuilder builder, boolean backed) { builder.addBoolean(3, backed, false); }
  public static void addCompressionType(FlatBufferBuilder builder, byte compressionType) { builder.addByte(4, compressionType, 0); }
  public static int endAddBlockletInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
