/*
 * Reads and builds a list of content summaries, one per path, as a vector of FileletSummary
 * tables. Readers loop up to summarysLength() and fetch each entry with summarys(j); writers add a
 * vector of FileletSummary offsets, created first with the same builder, between the start and end
 * calls.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Content summaries, one a path.
 */
public final class FileletSummaryList extends Table {
  public static FileletSummaryList getRootAsFileletSummaryList(ByteBuffer _bb) { return getRootAsFileletSummaryList(_bb, new FileletSummaryList()); }
  public static FileletSummaryList getRootAsFileletSummaryList(ByteBuffer _bb, FileletSummaryList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileletSummaryList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public FileletSummary summarys(int j) { return summarys(new FileletSummary(), j); }
  /**
   * Entry j lies at the vector start plus j*4; for j=1 that is start+4, and the offset read there
   * points to the summary table. j must be below summarysLength().
   */
  public FileletSummary summarys(FileletSummary obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when the field is absent, in which case summarys(j) returns null.
   */
  public int summarysLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startFileletSummaryList(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addSummarys(FlatBufferBuilder builder, int summarysOffset) { builder.addOffset(0, summarysOffset, 0); }
  public static int endFileletSummaryList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
