/*
 * Reads and builds the FlatBuffers table for a blocklet's inner status: id, container, path,
 * index, length, state, namespace, partition, an access-maintained flag and creation time. A
 * reader gets it through getRootAsBlockletInnerStatus on a little-endian buffer. Each accessor
 * checks its vtable slot and returns a default (0, null or false) when the field was not written.
 * Building needs the three string offsets created first, then either createBlockletInnerStatus or
 * startBlockletInnerStatus, the add calls and endBlockletInnerStatus. The mutate methods can
 * change only fields present in the buffer.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * BlockletInnerStatus holds the inner status of a blocklet
 */
@SuppressWarnings("unused")
public final class BlockletInnerStatus extends Table {
  public static BlockletInnerStatus getRootAsBlockletInnerStatus(ByteBuffer _bb) { return getRootAsBlockletInnerStatus(_bb, new BlockletInnerStatus()); }
  /**
   * The root offset is relative to the buffer's current position, so a buffer whose position is
   * not zero still resolves correctly; obj is reinitialized and returned.
   */
  public static BlockletInnerStatus getRootAsBlockletInnerStatus(ByteBuffer _bb, BlockletInnerStatus obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public BlockletInnerStatus __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * The id for Blocklet
   */
  public String blockletId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a slice over the raw string bytes without decoding, or null if absent; element size 1
   * because strings are byte vectors.
   */
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  /**
   * Repositions the given buffer over the string instead of creating a new slice, so that buffer
   * must wrap the same bytes.
   */
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * The containerId for Blocklet
   */
  public long containerId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateContainerId(long containerId) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, containerId); return true; } else { return false; } }
  /**
   * The path of the Blocklet
   */
  public String path() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * The Index of Blocklet in Container
   */
  public byte index() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateIndex(byte index) { int o = __offset(10); if (o != 0) { bb.put(o + bb_pos, index); return true; } else { return false; } }
  /**
   * The length of Blocklet
   */
  public int length() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateLength(int length) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, length); return true; } else { return false; } }
  /**
   * State of Blocklet
   */
  public byte state() { int o = __offset(14); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateState(byte state) { int o = __offset(14); if (o != 0) { bb.put(o + bb_pos, state); return true; } else { return false; } }
  /**
   * The namespace of Blocklet
   */
  public String nsName() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 16, 1); }
  /**
   * The partition id of the Blocklet
   */
  public int partitionId() { int o = __offset(18); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutatePartitionId(int partitionId) { int o = __offset(18); if (o != 0) { bb.putInt(o + bb_pos, partitionId); return true; } else { return false; } }
  /**
   * If the access information of the Blocklet is maintained, default false
   */
  public boolean accessMaintained() { int o = __offset(20); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateAccessMaintained(boolean accessMaintained) { int o = __offset(20); if (o != 0) { bb.put(o + bb_pos, (byte)(accessMaintained ? 1 : 0)); return true; } else { return false; } }
  /**
   * CreateTime of the block
   */
  public long createTime() { int o = __offset(22); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateCreateTime(long createTime) { int o = __offset(22); if (o != 0) { bb.putLong(o + bb_pos, createTime); return true; } else { return false; } }

  public static int createBlockletInnerStatus(FlatBufferBuilder builder,
      int blockletIdOffset,
      long containerId,
      int pathOffset,
      byte index,
      int length,
      byte state,
      int nsNameOffset,
      int partitionId,
      boolean accessMaintained,
      long createTime) {
    // The vtable offset for slot n is 4 + 2n, so createTime in slot 9 is read with __offset(22).
    // Fields are added largest first: the two longs, then ints and offsets, then single-byte
    // fields.
    builder.startObject(10);
    BlockletInnerStatus.addCreateTime(builder, createTime);
    BlockletInnerStatus.addContainerId(builder, containerId);
    BlockletInnerStatus.addPartitionId(builder, partitionId);
    BlockletInnerStatus.addNsName(builder, nsNameOffset);
    BlockletInnerStatus.addLength(builder, length);
    BlockletInnerStatus.addPath(builder, pathOffset);
    BlockletInnerStatus.addBlockletId(builder, blockletIdOffset);
    BlockletInnerStatus.addAccessMaintained(builder, accessMaintained);
    BlockletInnerStatus.addState(builder, state);
    BlockletInnerStatus.addIndex(builder, index);
    return BlockletInnerStatus.endBlockletInnerStatus(builder);
  }

  /**
   * For incremental building: call start, any subset of the add methods, then end; omitted fields
   * read back as their defaults.
   */
  public static void startBlockletInnerStatus(FlatBufferBuilder builder) { builder.startObject(10); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(0, blockletIdOffset, 0); }
  public static void addContainerId(FlatBufferBuilder builder, long containerId) { builder.addLong(1, containerId, 0L); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(2, pathOffset, 0); }
  public static void addIndex(FlatBufferBuilder builder, byte index) { builder.addByte(3, index, 0); }
  public static void addLength(FlatBufferBuilder builder, int length) { builder.addInt(4, length, 0); }
  public static void addState(FlatBufferBuilder builder, byte state) { builder.addByte(5, state, 0); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(6, nsNameOffset, 0); }
  public static void addPartitionId(FlatBufferBuilder builder, int partitionId) { builder.addInt(7, partitionId, 0); }
  public static void addAccessMaintained(FlatBufferBuilder builder, boolean accessMaintained) { builder.addBoolean(8, accessMaintained, false); }
  public static void addCreateTime(FlatBufferBuilder builder, long createTime) { builder.addLong(9, createTime, 0L); }
  /**
   * Closes the open object and returns its offset within the builder, which a parent table or the
   * builder's finish step uses to locate it.
   */
  public static int endBlockletInnerStatus(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
