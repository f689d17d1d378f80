/*
 * Gives Java a typed handle on a FlatBuffers reply table inside a ByteBuffer.
 * getRootAsCltArchiveDirReply finds the table and __assign binds this object to it. No field
 * accessors or builder methods are declared here.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of the directory archive family. The Java side only names the type.
 */
public final class CltArchiveDirReply extends Table {
  public static CltArchiveDirReply getRootAsCltArchiveDirReply(ByteBuffer _bb) { return getRootAsCltArchiveDirReply(_bb, new CltArchiveDirReply()); }
  public static CltArchiveDirReply getRootAsCltArchiveDirReply(ByteBuffer _bb, CltArchiveDirReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltArchiveDirReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
