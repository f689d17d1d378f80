/*
 * Describes a short-circuit read lock on a blocklet as a seven-field FlatBuffers table: container
 * id and path, partition, offset and size within that partition, lock id and timestamp. Each
 * getter's vtable offset equals 4 + 2 × the builder slot, so containerId (slot 0) reads offset 4
 * and timestamp (slot 6) reads offset 16. Missing numbers read as 0 and a missing path reads as
 * null. An instance can be the root of its own buffer, or it can be bound by __assign at a
 * position that another table points to, as the short-circuit reply does.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * sc用户申请的读blocklet锁
 */

public final class ReadBlockletLock extends Table {
  public static ReadBlockletLock getRootAsReadBlockletLock(ByteBuffer _bb) { return getRootAsReadBlockletLock(_bb, new ReadBlockletLock()); }
  /**
   * Reorders the buffer to little-endian before reading the root offset, because FlatBuffers data
   * is always little-endian.
   */
  public static ReadBlockletLock getRootAsReadBlockletLock(ByteBuffer _bb, ReadBlockletLock obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ReadBlockletLock __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 容器id
   */
  public long containerId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Mutators overwrite a stored value in place and return false when the field is absent; they
   * cannot add a field, so a lock built with containerId 0 cannot later receive an id this way.
   */
  public boolean mutateContainerId(long containerId) { int o = __offset(4); if (o != 0) { bb.putLong(o + bb_pos, containerId); return true; } else { return false; } }
  /**
   * 容器物理文件路径
   */
  public String containerPath() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the path's UTF-8 bytes, or null when absent, without decoding them into a
   * String.
   */
  public ByteBuffer containerPathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer containerPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * 分区号
   */
  public int partitionId() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutatePartitionId(int partitionId) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, partitionId); return true; } else { return false; } }
  /**
   * 本blocklet在partition的相对偏移位置
   */
  public long offset() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Like the other mutators, this changes only the bytes in this buffer and leaves any copy
   * elsewhere untouched.
   */
  public boolean mutateOffset(long offset) { int o = __offset(10); if (o != 0) { bb.putLong(o + bb_pos, offset); return true; } else { return false; } }
  /**
   * blocklet大小
   */
  public long size() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateSize(long size) { int o = __offset(12); if (o != 0) { bb.putLong(o + bb_pos, size); return true; } else { return false; } }
  /**
   * 锁id
   */
  public long id() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateId(long id) { int o = __offset(14); if (o != 0) { bb.putLong(o + bb_pos, id); return true; } else { return false; } }
  /**
   * 锁时间戳
   */
  public long timestamp() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateTimestamp(long timestamp) { int o = __offset(16); if (o != 0) { bb.putLong(o + bb_pos, timestamp); return true; } else { return false; } }

  public static int createReadBlockletLock(FlatBufferBuilder builder,
      long containerId,
      int containerPathOffset,
      int partitionId,
      long offset,
      long size,
      long id,
      long timestamp) {
    // The five longs are added first and the int and path offset after them, so 8-byte values
    // precede 4-byte ones and padding stays small; containerPathOffset must already exist in the
    // builder.
    builder.startObject(7);
    ReadBlockletLock.addTimestamp(builder, timestamp);
    ReadBlockletLock.addId(builder, id);
    ReadBlockletLock.addSize(builder, size);
    ReadBlockletLock.addOffset(builder, offset);
    ReadBlockletLock.addContainerId(builder, containerId);
    ReadBlockletLock.addPartitionId(builder, partitionId);
    ReadBlockletLock.addContainerPath(builder, containerPathOffset);
    return ReadBlockletLock.endReadBlockletLock(builder);
  }

  /**
   * For manual building, call this method, then any add methods in any order, then
   * endReadBlockletLock, with the path string built beforehand.
   */
  public static void startReadBlockletLock(FlatBufferBuilder builder) { builder.startObject(7); }
  public static void addContainerId(FlatBufferBuilder builder, long containerId) { builder.addLong(0, containerId, 0L); }
  public static void addContainerPath(FlatBufferBuilder builder, int containerPathOffset) { builder.addOffset(1, containerPathOffset, 0); }
  public static void addPartitionId(FlatBufferBuilder builder, int partitionId) { builder.addInt(2, partitionId, 0); }
  public static void addOffset(FlatBufferBuilder builder, long offset) { builder.addLong(3, offset, 0L); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(4, size, 0L); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(5, id, 0L); }
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(6, timestamp, 0L); }
  /**
   * Writes the vtable and returns the table's offset, which the caller passes to finish or stores
   * in a parent table.
   */
  public static int endReadBlockletLock(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
