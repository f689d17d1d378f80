/*
 * Lets a reply buffer be attached as this table type. It defines no field accessors and no builder
 * methods, so its content is not read through it.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of the directory archive family. The Java side only names the type.
 */
public final class CltUnarchiveDirReply extends Table {
  public static CltUnarchiveDirReply getRootAsCltUnarchiveDirReply(ByteBuffer _bb) { return getRootAsCltUnarchiveDirReply(_bb, new CltUnarchiveDirReply()); }
  /**
   * Sets little-endian order and adds the root offset stored at the buffer's position to that
   * position.
   */
  public static CltUnarchiveDirReply getRootAsCltUnarchiveDirReply(ByteBuffer _bb, CltUnarchiveDirReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltUnarchiveDirReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
