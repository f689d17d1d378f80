/*
 * Decodes and encodes a one-field FlatBuffers reply whose read_lock string can also be read as an
 * embedded ReadBlockletLock table. Building takes a string offset made earlier in the same builder
 * and returns the finished table's offset.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsRenewReadLockReply extends Table {
  public static StsRenewReadLockReply getRootAsStsRenewReadLockReply(ByteBuffer _bb) { return getRootAsStsRenewReadLockReply(_bb, new StsRenewReadLockReply()); }
  public static StsRenewReadLockReply getRootAsStsRenewReadLockReply(ByteBuffer _bb, StsRenewReadLockReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsRenewReadLockReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String readLock() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer readLockAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer readLockInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * Allocates a new ReadBlockletLock on each call; the overload that takes obj lets a caller reuse
   * one.
   */
  public ReadBlockletLock readLockAsReadBlockletLock() { return readLockAsReadBlockletLock(new ReadBlockletLock()); }
  /**
   * Returns null when slot 0 is absent. Otherwise it follows the root offset stored at the start
   * of the string's bytes.
   */
  public ReadBlockletLock readLockAsReadBlockletLock(ReadBlockletLock obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createStsRenewReadLockReply(FlatBufferBuilder builder,
      int read_lockOffset) {
    builder.startObject(1);
    StsRenewReadLockReply.addReadLock(builder, read_lockOffset);
    return StsRenewReadLockReply.endStsRenewReadLockReply(builder);
  }

  public static void startStsRenewReadLockReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * A readLockOffset of 0 matches the default and is dropped, so readLock() then returns null.
   */
  public static void addReadLock(FlatBufferBuilder builder, int readLockOffset) { builder.addOffset(0, readLockOffset, 0); }
  public static int endStsRenewReadLockReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
