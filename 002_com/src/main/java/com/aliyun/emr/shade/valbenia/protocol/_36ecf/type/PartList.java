/*
 * Wraps a FlatBuffers table whose one slot is a vector of PartInfo tables. Callers loop j from 0
 * to partsLength() and read each element through parts. Writers add the vector's offset between
 * startPartList and endPartList.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Parts of a multipart upload.
 */
public final class PartList extends Table {
  public static PartList getRootAsPartList(ByteBuffer _bb) { return getRootAsPartList(_bb, new PartList()); }
  public static PartList getRootAsPartList(ByteBuffer _bb, PartList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public PartList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public PartInfo parts(int j) { return parts(new PartInfo(), j); }
  /**
   * Each element is a 4-byte offset, so j=2 reads the offset at the vector start plus 8 and
   * follows it to the table. j is not range-checked here and must be below partsLength().
   */
  public PartInfo parts(PartInfo obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the vector is absent, so a loop over a missing list runs zero times.
   */
  public int partsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startPartList(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addParts(FlatBufferBuilder builder, int partsOffset) { builder.addOffset(0, partsOffset, 0); }
  public static int endPartList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
