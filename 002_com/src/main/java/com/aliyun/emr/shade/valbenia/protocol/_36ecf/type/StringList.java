/*
 * Wraps a FlatBuffers table whose one slot is a vector of strings. Readers loop j from 0 to
 * stringsLength() and call strings(j). Writers add the vector's offset between startStringList and
 * endStringList.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A list of strings.
 */
public final class StringList extends Table {
  public static StringList getRootAsStringList(ByteBuffer _bb) { return getRootAsStringList(_bb, new StringList()); }
  public static StringList getRootAsStringList(ByteBuffer _bb, StringList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StringList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Each element is a 4-byte offset to a string, so j=1 reads at the vector start plus 4. j is not
   * range-checked and must be below stringsLength().
   */
  public String strings(int j) { int o = __offset(4); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  /**
   * Returns 0 when the vector is absent, so a loop over a missing list runs zero times.
   */
  public int stringsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startStringList(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addStrings(FlatBufferBuilder builder, int stringsOffset) { builder.addOffset(0, stringsOffset, 0); }
  public static int endStringList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
