/*
 * Reads and writes a FlatBuffers table that stores a lock record: two 64-bit times, owner and
 * owner-group strings, an int type and a string payload. Reading starts at getRootAsLock, which
 * points a Lock at the root table of a buffer. Each accessor then finds its field through the
 * table's vtable and returns 0 or null when the field was not written. Writing goes through
 * createLock, with the three string offsets already built in the same FlatBufferBuilder, or
 * through startLock, the add methods and endLock in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * a lock has a timestamp and type and data itself, just like filesystem node
 */
@SuppressWarnings("unused")
public final class Lock extends Table {
  public static Lock getRootAsLock(ByteBuffer _bb) { return getRootAsLock(_bb, new Lock()); }
  public static Lock getRootAsLock(ByteBuffer _bb, Lock obj) {
    // The first 32-bit value at the buffer's position is the offset of the root table relative to
    // that position; setting little-endian order changes the caller's buffer itself.
    _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Lock __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public long mtime() {
    // Vtable slot 4 belongs to field index 0 (4 + 2 * 0); __offset yields 0 when the field is
    // absent, so an unwritten mtime reads as 0L.
    int o = __offset(4);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }
  /**
   * Overwrites in place only when the field exists; a lock built with mtime 0 has no stored field,
   * so this returns false and leaves the buffer unchanged.
   */
  public boolean mutateMtime(long mtime) {
    int o = __offset(4);
    if (o != 0) {
      bb.putLong(o + bb_pos, mtime);
      return true;
    } else {
      return false;
    }
  }
  public long ctime() {
    int o = __offset(6);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }
  public boolean mutateCtime(long ctime) {
    int o = __offset(6);
    if (o != 0) {
      bb.putLong(o + bb_pos, ctime);
      return true;
    } else {
      return false;
    }
  }
  public String owner() {
    int o = __offset(8);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer ownerAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer ownerInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String ownerGroup() {
    int o = __offset(10);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer ownerGroupAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer ownerGroupInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public int type() {
    int o = __offset(12);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }
  public boolean mutateType(int type) {
    int o = __offset(12);
    if (o != 0) {
      bb.putInt(o + bb_pos, type);
      return true;
    } else {
      return false;
    }
  }
  public String lockData() {
    int o = __offset(14);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer lockDataAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer lockDataInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }

  public static int createLock(FlatBufferBuilder builder,
      long mtime,
      long ctime,
      int ownerOffset,
      int ownerGroupOffset,
      int type,
      int lockDataOffset) {
    // String offsets must be finished before this point because a table cannot be built while
    // another is open. The 8-byte times go first so less padding is needed. Field slots come from
    // the index passed to each add method, not from the call order.
    builder.startObject(6);
    Lock.addCtime(builder, ctime);
    Lock.addMtime(builder, mtime);
    Lock.addLockData(builder, lockDataOffset);
    Lock.addType(builder, type);
    Lock.addOwnerGroup(builder, ownerGroupOffset);
    Lock.addOwner(builder, ownerOffset);
    return Lock.endLock(builder);
  }

  public static void startLock(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addMtime(FlatBufferBuilder builder, long mtime) { builder.addLong(0, mtime, 0L); }
  public static void addCtime(FlatBufferBuilder builder, long ctime) { builder.addLong(1, ctime, 0L); }
  public static void addOwner(FlatBufferBuilder builder, int ownerOffset) { builder.addOffset(2, ownerOffset, 0); }
  public static void addOwnerGroup(FlatBufferBuilder builder, int ownerGroupOffset) { builder.addOffset(3, ownerGroupOffset, 0); }
  public static void addType(FlatBufferBuilder builder, int type) { builder.addInt(4, type, 0); }
  public static void addLockData(FlatBufferBuilder builder, int lockDataOffset) { builder.addOffset(5, lockDataOffset, 0); }
  public static int endLock(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
