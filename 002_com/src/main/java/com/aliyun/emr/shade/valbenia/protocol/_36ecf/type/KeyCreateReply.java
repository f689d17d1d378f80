package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of JfsAdmin.createKey, handed back to the caller as it came.
 */
public final class KeyCreateReply extends Table {
  public static KeyCreateReply getRootAsKeyCreateReply(ByteBuffer _bb) { return getRootAsKeyCreateReply(_bb, new KeyCreateReply()); }
  public static KeyCreateReply getRootAsKeyCreateReply(ByteBuffer _bb, KeyCreateReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public KeyCreateReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
