package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of recover, handed back to the caller as it came.
 */
public final class CltRecoverReply extends Table {
  public static CltRecoverReply getRootAsCltRecoverReply(ByteBuffer _bb) { return getRootAsCltRecoverReply(_bb, new CltRecoverReply()); }
  public static CltRecoverReply getRootAsCltRecoverReply(ByteBuffer _bb, CltRecoverReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltRecoverReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
