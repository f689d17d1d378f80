package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of JfsAdmin.queryMetaStatus, handed back to the caller as it came.
 */
public final class CltMetaStatusReply extends Table {
  public static CltMetaStatusReply getRootAsCltMetaStatusReply(ByteBuffer _bb) { return getRootAsCltMetaStatusReply(_bb, new CltMetaStatusReply()); }
  public static CltMetaStatusReply getRootAsCltMetaStatusReply(ByteBuffer _bb, CltMetaStatusReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltMetaStatusReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
