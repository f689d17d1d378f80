/*
 * Reads and writes an eight-field table: a nested RequestHeader buffer, a callId, a blockletId
 * string, a readLocation, an offset and length pair, a partitionId and a dataVerify flag. Several
 * scalars use non-zero defaults (-1 for offset, length and partitionId, and true for dataVerify).
 * Readers get those values for fields left out, and writers who pass them get the field omitted.
 * Scalar fields can be rewritten in place through the mutate methods, but only where they were
 * stored.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsDownloadBlockletRequest extends Table {
  public static StsDownloadBlockletRequest getRootAsStsDownloadBlockletRequest(ByteBuffer _bb) { return getRootAsStsDownloadBlockletRequest(_bb, new StsDownloadBlockletRequest()); }
  public static StsDownloadBlockletRequest getRootAsStsDownloadBlockletRequest(ByteBuffer _bb, StsDownloadBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsDownloadBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public long callId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateCallId(long callId) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, callId); return true; } else { return false; } }
  public String blockletId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public int readLocation() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateReadLocation(int readLocation) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, readLocation); return true; } else { return false; } }
  /**
   * Unlike callId, an absent offset reads as -1L rather than 0, so callers cannot tell a stored -1
   * from a missing one.
   */
  public long offset() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : -1L; }
  public boolean mutateOffset(long offset) { int o = __offset(12); if (o != 0) { bb.putLong(o + bb_pos, offset); return true; } else { return false; } }
  public long length() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : -1L; }
  public boolean mutateLength(long length) { int o = __offset(14); if (o != 0) { bb.putLong(o + bb_pos, length); return true; } else { return false; } }
  public int partitionId() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : -1; }
  public boolean mutatePartitionId(int partitionId) { int o = __offset(16); if (o != 0) { bb.putInt(o + bb_pos, partitionId); return true; } else { return false; } }
  /**
   * The flag is one byte, and any non-zero value means true. An absent flag reads as true, so only
   * a stored false changes the result.
   */
  public boolean dataVerify() { int o = __offset(18); return o != 0 ? 0!=bb.get(o + bb_pos) : true; }
  /**
   * Returns false and writes nothing when the table lacks the field, as it does after
   * addDataVerify with true when defaults are not forced. On such tables, setting false this way
   * fails.
   */
  public boolean mutateDataVerify(boolean dataVerify) { int o = __offset(18); if (o != 0) { bb.put(o + bb_pos, (byte)(dataVerify?1:0)); return true; } else { return false; } }

  public static int createStsDownloadBlockletRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      long callId,
      int blockletIdOffset,
      int readLocation,
      long offset,
      long length,
      int partitionId,
      boolean dataVerify) {
    // Fields go in by size: three 8-byte longs, then the 4-byte ints and offsets, then the 1-byte
    // boolean, which keeps alignment padding down. Each add still names its own slot, so the order
    // does not change what readers see. For example, an offset of -1L and a partitionId of -1
    // match their defaults, so they are omitted yet still read back as -1.
    builder.startObject(8);
    StsDownloadBlockletRequest.addLength(builder, length);
    StsDownloadBlockletRequest.addOffset(builder, offset);
    StsDownloadBlockletRequest.addCallId(builder, callId);
    StsDownloadBlockletRequest.addPartitionId(builder, partitionId);
    StsDownloadBlockletRequest.addReadLocation(builder, readLocation);
    StsDownloadBlockletRequest.addBlockletId(builder, blockletIdOffset);
    StsDownloadBlockletRequest.addRequestHeader(builder, requestHeaderOffset);
    StsDownloadBlockletRequest.addDataVerify(builder, dataVerify);
    return StsDownloadBlockletRequest.endStsDownloadBlockletRequest(builder);
  }

  public static void startStsDownloadBlockletRequest(FlatBufferBuilder builder) { builder.startObject(8); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addCallId(FlatBufferBuilder builder, long callId) { builder.addLong(1, callId, 0L); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(2, blockletIdOffset, 0); }
  public static void addReadLocation(FlatBufferBuilder builder, int readLocation) { builder.addInt(3, readLocation, 0); }
  /**
   * Passing -1L, the default, stores nothing, so offset() then yields -1L and mutateOffset returns
   * false.
   */
  public static void addOffset(FlatBufferBuilder builder, long offset) { builder.addLong(4, offset, -1L); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(5, length, -1L); }
  public static void addPartitionId(FlatBufferBuilder builder, int partitionId) { builder.addInt(6, partitionId, -1); }
  /**
   * The third argument is the default, so true is omitted and false is stored as byte 0.
   */
  public static void addDataVerify(FlatBufferBuilder builder, boolean dataVerify) { builder.addBoolean(7, dataVerify, true); }
  public static int endStsDownloadBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
