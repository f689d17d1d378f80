/*
 * Reads and builds a small FlatBuffers table that links a blocklet id to a partition id, with size
 * giving the amount of the blocklet's data in that partition. Both ids are strings, so callers
 * create them in the builder before calling createBlockletPartitionInfo or the start, add and end
 * sequence. Reading starts from getRootAsBlockletPartitionInfo on a little-endian buffer.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * BlockletPartitionInfo holds the information about the relationship between blocklet and partition
 */
@SuppressWarnings("unused")
public final class BlockletPartitionInfo extends Table {
  public static BlockletPartitionInfo getRootAsBlockletPartitionInfo(ByteBuffer _bb) { return getRootAsBlockletPartitionInfo(_bb, new BlockletPartitionInfo()); }
  public static BlockletPartitionInfo getRootAsBlockletPartitionInfo(ByteBuffer _bb, BlockletPartitionInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public BlockletPartitionInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * the id of the Blocklet
   */
  public String blockletId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * the id of the partition
   */
  public String partitionId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer partitionIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer partitionIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * the data amount belongs to Blocklet and existed in partition
   */
  public long size() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns false without writing when size was stored as its default 0 and so omitted; the buffer
   * cannot grow in place.
   */
  public boolean mutateSize(long size) { int o = __offset(8); if (o != 0) { bb.putLong(o + bb_pos, size); return true; } else { return false; } }

  public static int createBlockletPartitionInfo(FlatBufferBuilder builder,
      int blockletIdOffset,
      int partitionIdOffset,
      long size) {
    // The 8-byte size goes in before the two 4-byte offsets to limit padding; a string offset of 0
    // leaves its slot empty.
    builder.startObject(3);
    BlockletPartitionInfo.addSize(builder, size);
    BlockletPartitionInfo.addPartitionId(builder, partitionIdOffset);
    BlockletPartitionInfo.addBlockletId(builder, blockletIdOffset);
    return BlockletPartitionInfo.endBlockletPartitionInfo(builder);
  }

  public static void startBlockletPartitionInfo(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(0, blockletIdOffset, 0); }
  public static void addPartitionId(FlatBufferBuilder builder, int partitionIdOffset) { builder.addOffset(1, partitionIdOffset, 0); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(2, size, 0L); }
  /**
   * Returns the finished table's offset in the builder.
   */
  public static int endBlockletPartitionInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
