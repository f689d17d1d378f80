/*
 * Reads and builds one run of ids: an 8-byte startId and a 4-byte len, both inline and reading 0
 * when absent. FileIdsRange holds these in a vector. Writers need no prior strings; they call
 * startIdsRange, the add methods and endIdsRange.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One run of file ids: len ids from startId on.
 */
public final class IdsRange extends Table {
  public static IdsRange getRootAsIdsRange(ByteBuffer _bb) { return getRootAsIdsRange(_bb, new IdsRange()); }
  public static IdsRange getRootAsIdsRange(ByteBuffer _bb, IdsRange obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public IdsRange __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * With startId 100 and len 3 the run covers ids 100, 101 and 102. A len of 0, or a missing one,
   * means an empty run.
   */
  public long startId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int len() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static void startIdsRange(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addStartId(FlatBufferBuilder builder, long startId) { builder.addLong(0, startId, 0L); }
  /**
   * 0 is the default for both fields, so zero values are not written.
   */
  public static void addLen(FlatBufferBuilder builder, int len) { builder.addInt(1, len, 0); }
  public static int endIdsRange(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
