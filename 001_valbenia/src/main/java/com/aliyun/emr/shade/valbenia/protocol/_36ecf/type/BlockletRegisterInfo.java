/*
 * Reads and builds the FlatBuffers table holding a blocklet's registration data: its id, thumbnail
 * and size. It is laid out like BlockletPartitionInfo, with the thumbnail string in slot 1 instead
 * of a partition id, so callers again create both strings in the builder before building the
 * table. Reading starts at getRootAsBlockletRegisterInfo; absent strings read as null and an
 * absent size as 0.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * BlockletRegisterInfo holds the register information of a blocklet
 */
@SuppressWarnings("unused")
public final class BlockletRegisterInfo extends Table {
  public static BlockletRegisterInfo getRootAsBlockletRegisterInfo(ByteBuffer _bb) { return getRootAsBlockletRegisterInfo(_bb, new BlockletRegisterInfo()); }
  /**
   * Reads the root offset at the buffer's current position and adds that position; for example,
   * position 8 holding 16 puts the table at byte 24.
   */
  public static BlockletRegisterInfo getRootAsBlockletRegisterInfo(ByteBuffer _bb, BlockletRegisterInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public BlockletRegisterInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * The Id of Blocklet
   */
  public String blockletId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * The thumbnail of Blocklet
   */
  public String thumbnail() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer thumbnailAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer thumbnailInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * The size of Blocklet
   */
  public long size() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Writes in place; returns false if size was not stored, for example because 0 was passed when
   * building.
   */
  public boolean mutateSize(long size) { int o = __offset(8); if (o != 0) { bb.putLong(o + bb_pos, size); return true; } else { return false; } }

  public static int createBlockletRegisterInfo(FlatBufferBuilder builder,
      int blockletIdOffset,
      int thumbnailOffset,
      long size) {
    // Size goes first, then the thumbnail and id offsets, to keep the 8-byte field aligned with
    // little padding.
    builder.startObject(3);
    BlockletRegisterInfo.addSize(builder, size);
    BlockletRegisterInfo.addThumbnail(builder, thumbnailOffset);
    BlockletRegisterInfo.addBlockletId(builder, blockletIdOffset);
    return BlockletRegisterInfo.endBlockletRegisterInfo(builder);
  }

  public static void startBlockletRegisterInfo(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(0, blockletIdOffset, 0); }
  public static void addThumbnail(FlatBufferBuilder builder, int thumbnailOffset) { builder.addOffset(1, thumbnailOffset, 0); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(2, size, 0L); }
  /**
   * Returns the table's offset for use as a root or as a field of a parent table.
   */
  public static int endBlockletRegisterInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
