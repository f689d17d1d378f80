/*
 * Wraps one FlatBuffers table whose single field is a vector of BlockletFsck tables, read by index
 * or filled through addBlocklets.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Nested buffer of NssBlockletFsckReply.listsAsBlockletFsckList(): the blocklets of one fsck batch.
 */
public final class BlockletFsckList extends Table {
  public static BlockletFsckList getRootAsBlockletFsckList(ByteBuffer _bb) { return getRootAsBlockletFsckList(_bb, new BlockletFsckList()); }
  public static BlockletFsckList getRootAsBlockletFsckList(ByteBuffer _bb, BlockletFsckList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public BlockletFsckList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public BlockletFsck blocklets(int j) { return blocklets(new BlockletFsck(), j); }
  /**
   * Follows the 4-byte offset at element j to its BlockletFsck and points obj at it; passing the
   * same obj in a loop avoids one allocation per element.
   */
  public BlockletFsck blocklets(BlockletFsck obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the vector is absent, so a loop up to this length reads nothing.
   */
  public int blockletsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startBlockletFsckList(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * blockletsOffset must come from a vector of BlockletFsck offsets finished before
   * startBlockletFsckList was called.
   */
  public static void addBlocklets(FlatBufferBuilder builder, int blockletsOffset) { builder.addOffset(0, blockletsOffset, 0); }
  public static int endBlockletFsckList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
