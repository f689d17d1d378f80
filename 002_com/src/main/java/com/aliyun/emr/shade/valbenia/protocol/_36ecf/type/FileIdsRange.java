/*
 * Reads and builds a table holding one vector of IdsRange tables, each a run of ids. Readers walk
 * the vector with idsRangeLength and idsRange(j). Writers add the offset of a vector of IdsRange
 * table offsets, built beforehand with the same builder, between startFileIdsRange and
 * endFileIdsRange.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * File ids handed out by a serverless namespace, as runs.
 */
public final class FileIdsRange extends Table {
  public static FileIdsRange getRootAsFileIdsRange(ByteBuffer _bb) { return getRootAsFileIdsRange(_bb, new FileIdsRange()); }
  public static FileIdsRange getRootAsFileIdsRange(ByteBuffer _bb, FileIdsRange obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileIdsRange __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public IdsRange idsRange(int j) { return idsRange(new IdsRange(), j); }
  /**
   * Each element is a 4-byte offset to an IdsRange, so element j sits j*4 bytes past the vector
   * start. For j=2 the read is at start+8, and the offset found there is followed. j is not
   * checked here and must be below idsRangeLength(). Reusing one obj for every j avoids allocating
   * a wrapper per element.
   */
  public IdsRange idsRange(IdsRange obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the vector is absent, so a loop bounded by this length never reaches the null
   * case of idsRange.
   */
  public int idsRangeLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startFileIdsRange(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addIdsRange(FlatBufferBuilder builder, int idsRangeOffset) { builder.addOffset(0, idsRangeOffset, 0); }
  public static int endFileIdsRange(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
