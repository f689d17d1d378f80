package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Nested buffer of TablePutRequest. Its fields are filled and read on the native side only.
 */
public final class TablePairList extends Table {
  public static TablePairList getRootAsTablePairList(ByteBuffer _bb) { return getRootAsTablePairList(_bb, new TablePairList()); }
  public static TablePairList getRootAsTablePairList(ByteBuffer _bb, TablePairList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TablePairList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
