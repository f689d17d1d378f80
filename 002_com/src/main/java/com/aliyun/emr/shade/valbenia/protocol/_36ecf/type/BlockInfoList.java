/*
 * Wraps one FlatBuffers table whose only field is a vector of BlockInfo tables, read by index and
 * built from a vector offset created beforehand.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Block locations of a file, carried in FileletStatus.locations.
 */
public final class BlockInfoList extends Table {
  public static BlockInfoList getRootAsBlockInfoList(ByteBuffer _bb) { return getRootAsBlockInfoList(_bb, new BlockInfoList()); }
  public static BlockInfoList getRootAsBlockInfoList(ByteBuffer _bb, BlockInfoList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public BlockInfoList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public BlockInfo blocks(int j) { return blocks(new BlockInfo(), j); }
  /**
   * Element j holds a 4-byte offset that __indirect follows to its BlockInfo table; j is not
   * checked against blocksLength(), and null comes back only when the whole vector is absent.
   */
  public BlockInfo blocks(BlockInfo obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the field is absent, so a loop up to this length reads nothing.
   */
  public int blocksLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startBlockInfoList(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addBlocks(FlatBufferBuilder builder, int blocksOffset) { builder.addOffset(0, blocksOffset, 0); }
  public static int endBlockInfoList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
