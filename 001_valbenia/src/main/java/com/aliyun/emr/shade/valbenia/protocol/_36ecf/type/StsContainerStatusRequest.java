/*
 * Reads and writes a three-field table: a byte vector holding a nested RequestHeader buffer, a
 * byte vector read as dir text, and a 64-bit containerId. Scalars sit inline in the table and can
 * be changed in place with mutateContainerId. Vectors are reached through offsets and must be
 * created before startStsContainerStatusRequest or createStsContainerStatusRequest opens the
 * table.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsContainerStatusRequest extends Table {
  public static StsContainerStatusRequest getRootAsStsContainerStatusRequest(ByteBuffer _bb) { return getRootAsStsContainerStatusRequest(_bb, new StsContainerStatusRequest()); }
  public static StsContainerStatusRequest getRootAsStsContainerStatusRequest(ByteBuffer _bb, StsContainerStatusRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsContainerStatusRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String dir() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dirAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer dirInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Slot 8 is field 2. An absent field reads as 0L, so a stored zero and a missing value look the
   * same.
   */
  public long containerId() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Writes in place only when the field was stored. A builder without forced defaults leaves the
   * field out when addContainerId gets 0L, the default, so mutating such a table returns false and
   * changes nothing.
   */
  public boolean mutateContainerId(long containerId) { int o = __offset(8); if (o != 0) { bb.putLong(o + bb_pos, containerId); return true; } else { return false; } }

  public static int createStsContainerStatusRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int dirOffset,
      long containerId) {
    builder.startObject(3);
    // The 8-byte long goes in first, ahead of the 4-byte offsets, which keeps alignment padding
    // down. This order does not change the field slots.
    StsContainerStatusRequest.addContainerId(builder, containerId);
    StsContainerStatusRequest.addDir(builder, dirOffset);
    StsContainerStatusRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsContainerStatusRequest.endStsContainerStatusRequest(builder);
  }

  public static void startStsContainerStatusRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addDir(FlatBufferBuilder builder, int dirOffset) { builder.addOffset(1, dirOffset, 0); }
  public static void addContainerId(FlatBufferBuilder builder, long containerId) { builder.addLong(2, containerId, 0L); }
  public static int endStsContainerStatusRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
