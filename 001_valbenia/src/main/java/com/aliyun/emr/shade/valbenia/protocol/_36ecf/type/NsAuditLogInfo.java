/*
 * Holds a single bucket string in a FlatBuffers table. Readers call getRootAsNsAuditLogInfo and
 * then bucket(). Writers create the bucket string first, then call createNsAuditLogInfo, or start,
 * addBucket and end.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NsAuditLogInfo extends Table {
  public static NsAuditLogInfo getRootAsNsAuditLogInfo(ByteBuffer _bb) { return getRootAsNsAuditLogInfo(_bb, new NsAuditLogInfo()); }
  /**
   * Forces little-endian order and follows the root offset stored at the buffer's position.
   */
  public static NsAuditLogInfo getRootAsNsAuditLogInfo(ByteBuffer _bb, NsAuditLogInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NsAuditLogInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 4 is field 0. This returns null when no bucket was stored, for example when addBucket got
   * a zero offset, since 0 is the default and is skipped.
   */
  public String bucket() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bucketAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer bucketInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static int createNsAuditLogInfo(FlatBufferBuilder builder,
      int bucketOffset) {
    builder.startObject(1);
    NsAuditLogInfo.addBucket(builder, bucketOffset);
    return NsAuditLogInfo.endNsAuditLogInfo(builder);
  }

  public static void startNsAuditLogInfo(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addBucket(FlatBufferBuilder builder, int bucketOffset) { builder.addOffset(0, bucketOffset, 0); }
  public static int endNsAuditLogInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
