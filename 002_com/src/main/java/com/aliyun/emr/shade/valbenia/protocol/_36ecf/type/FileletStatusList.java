/*
 * Reads and builds a listing as one vector of FileletStatus tables. Readers loop j from 0 to
 * filesLength(); writers add the offset of a vector of FileletStatus table offsets, built first
 * with the same builder, between startFileletStatusList and endFileletStatusList.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Statuses of a listing.
 */
public final class FileletStatusList extends Table {
  public static FileletStatusList getRootAsFileletStatusList(ByteBuffer _bb) { return getRootAsFileletStatusList(_bb, new FileletStatusList()); }
  public static FileletStatusList getRootAsFileletStatusList(ByteBuffer _bb, FileletStatusList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileletStatusList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public FileletStatus files(int j) { return files(new FileletStatus(), j); }
  /**
   * Element j is a 4-byte offset at j*4 past the vector start, so j=3 reads at start+12 and
   * follows it. j is not bounds-checked here. Passing one obj and reusing it avoids allocating a
   * wrapper for every file.
   */
  public FileletStatus files(FileletStatus obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the files field is absent.
   */
  public int filesLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startFileletStatusList(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addFiles(FlatBufferBuilder builder, int filesOffset) { builder.addOffset(0, filesOffset, 0); }
  public static int endFileletStatusList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
