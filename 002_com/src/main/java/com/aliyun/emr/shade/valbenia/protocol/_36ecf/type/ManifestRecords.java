/*
 * Wraps a table whose only field is a vector of ManifestRecord tables. To write, build each
 * record, make an offset vector from their results, then call startManifestRecords, addRecords and
 * endManifestRecords. To read, loop j from 0 to recordsLength() - 1 and call records(j).
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Files of a serverless job.
 */
public final class ManifestRecords extends Table {
  public static ManifestRecords getRootAsManifestRecords(ByteBuffer _bb) { return getRootAsManifestRecords(_bb, new ManifestRecords()); }
  public static ManifestRecords getRootAsManifestRecords(ByteBuffer _bb, ManifestRecords obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ManifestRecords __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public ManifestRecord records(int j) { return records(new ManifestRecord(), j); }
  /**
   * Element j lives at the vector start plus 4*j, and __indirect turns that relative offset into
   * the record's table position. Reusing one obj across a loop avoids an allocation per record.
   */
  public ManifestRecord records(ManifestRecord obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * An absent vector gives 0, so a loop over the records runs no times.
   */
  public int recordsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startManifestRecords(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addRecords(FlatBufferBuilder builder, int recordsOffset) { builder.addOffset(0, recordsOffset, 0); }
  public static int endManifestRecords(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
