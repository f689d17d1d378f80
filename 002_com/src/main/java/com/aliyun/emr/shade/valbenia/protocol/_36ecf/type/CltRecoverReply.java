/*
 * Reads and builds a reply table whose one field is a vector of path strings at slot 0. Readers
 * call pathsLength and then paths(j) for each index. A writer builds the strings and the vector of
 * their offsets before startCltRecoverReply, addPaths and endCltRecoverReply.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of recover: the paths whose flushed data was made visible.
 */
public final class CltRecoverReply extends Table {
  public static CltRecoverReply getRootAsCltRecoverReply(ByteBuffer _bb) { return getRootAsCltRecoverReply(_bb, new CltRecoverReply()); }
  public static CltRecoverReply getRootAsCltRecoverReply(ByteBuffer _bb, CltRecoverReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltRecoverReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Each vector element is a 4-byte offset to a string, so entry j sits at the vector start plus
   * 4*j; for example, j = 2 is 8 bytes in. Nothing here checks j, so callers keep it below
   * pathsLength().
   */
  public String paths(int j) { int o = __offset(4); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  /**
   * Returns 0 when the slot is absent, so a loop bounded by it runs zero times.
   */
  public int pathsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startCltRecoverReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * PathsOffset must point to a vector of string offsets that was created before the table was
   * opened.
   */
  public static void addPaths(FlatBufferBuilder builder, int pathsOffset) { builder.addOffset(0, pathsOffset, 0); }
  public static int endCltRecoverReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
