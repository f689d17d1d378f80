/*
 * Lets a buffer be attached as this table type through getRootAsCmdletResultList. It has no field
 * accessors and no builder methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Nested buffer of NssHeartbeatRequest. Its fields are filled and read on the native side only.
 */
public final class CmdletResultList extends Table {
  public static CmdletResultList getRootAsCmdletResultList(ByteBuffer _bb) { return getRootAsCmdletResultList(_bb, new CmdletResultList()); }
  /**
   * Sets little-endian order and adds the stored 4-byte root offset to the buffer's position. A
   * position of 0 with a stored value of 8 gives a table at byte 8.
   */
  public static CmdletResultList getRootAsCmdletResultList(ByteBuffer _bb, CmdletResultList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CmdletResultList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
