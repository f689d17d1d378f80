/*
 * Lets a reply buffer be attached as this table type. It has no field accessors and no builder
 * methods, so no content of the reply is read through it.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of the directory archive family. The Java side only names the type.
 */
public final class CltRestoreDirReply extends Table {
  public static CltRestoreDirReply getRootAsCltRestoreDirReply(ByteBuffer _bb) { return getRootAsCltRestoreDirReply(_bb, new CltRestoreDirReply()); }
  /**
   * Sets little-endian order and adds the stored root offset to the buffer's position.
   */
  public static CltRestoreDirReply getRootAsCltRestoreDirReply(ByteBuffer _bb, CltRestoreDirReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltRestoreDirReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
