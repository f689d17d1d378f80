/*
 * Lays out and reads a request table in a FlatBuffer, holding a request header, a call id, a path,
 * a blocklet id, offset and length, two replica policies and two flags. Readers call getRoot on a
 * received buffer and then read each field in place, with no decoding step up front. Writers first
 * build the string and header offsets, then call createStsTransmitBlockletRequest, or
 * startStsTransmitBlockletRequest, the add methods and endStsTransmitBlockletRequest in that
 * order. A field that was never written reads back as its default (null, 0 or false), and the
 * mutate methods can only overwrite fields that are already stored.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsTransmitBlockletRequest extends Table {
  public static StsTransmitBlockletRequest getRootAsStsTransmitBlockletRequest(ByteBuffer _bb) { return getRootAsStsTransmitBlockletRequest(_bb, new StsTransmitBlockletRequest()); }
  /**
   * This switches the caller's buffer to little-endian and leaves it that way. It then adds the
   * 4-byte root offset found at the current position to that position, so the position must mark
   * the start of the message. For example, position 16 holding the int 12 puts the table at 28.
   */
  public static StsTransmitBlockletRequest getRootAsStsTransmitBlockletRequest(ByteBuffer _bb, StsTransmitBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Reusing one instance through __assign lets a reader walk many messages without allocating a
   * new object for each.
   */
  public StsTransmitBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 is field slot 0, and each later slot adds 2. __offset returns 0 when the field
   * is absent, so this returns null rather than an empty string.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the raw string bytes (element size 1), or null if the field is absent. The
   * InByteBuffer variant below fills the buffer the caller passes in.
   */
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Reads the same string field as an embedded FlatBuffer. __vector points at the first data byte,
   * and __indirect follows the root offset stored there to reach the nested RequestHeader table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public long callId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Overwrites the value in place only. If the writer passed 0, addCallId skipped the field, so
   * this returns false and the buffer is left unchanged.
   */
  public boolean mutateCallId(long callId) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, callId); return true; } else { return false; } }
  public String fullPath() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fullPathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer fullPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String blockletId() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public int offset() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateOffset(int offset) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, offset); return true; } else { return false; } }
  public int length() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateLength(int length) { int o = __offset(14); if (o != 0) { bb.putInt(o + bb_pos, length); return true; } else { return false; } }
  public int ossReplicaPolicy() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateOssReplicaPolicy(int ossReplicaPolicy) { int o = __offset(16); if (o != 0) { bb.putInt(o + bb_pos, ossReplicaPolicy); return true; } else { return false; } }
  public int localReplicaPolicy() { int o = __offset(18); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateLocalReplicaPolicy(int localReplicaPolicy) { int o = __offset(18); if (o != 0) { bb.putInt(o + bb_pos, localReplicaPolicy); return true; } else { return false; } }
  /**
   * The flag is one byte, and any nonzero value reads as true.
   */
  public boolean endOfBlocklet() { int o = __offset(20); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateEndOfBlocklet(boolean endOfBlocklet) { int o = __offset(20); if (o != 0) { bb.put(o + bb_pos, (byte)(endOfBlocklet?1:0)); return true; } else { return false; } }
  public boolean useRamCache() { int o = __offset(22); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateUseRamCache(boolean useRamCache) { int o = __offset(22); if (o != 0) { bb.put(o + bb_pos, (byte)(useRamCache?1:0)); return true; } else { return false; } }

  /**
   * The int arguments for requestHeader, fullPath and blockletId are offsets returned by earlier
   * builder calls. They must be built before this call, because no other object can be started
   * while this table is open. The 8-byte callId goes in first, then the 4-byte values, then the
   * 1-byte flags, which keeps alignment padding small.
   */
  public static int createStsTransmitBlockletRequest(FlatBufferBuilder builder,
      int requestHeader,
      long callId,
      int fullPath,
      int blockletId,
      int offset,
      int length,
      int ossReplicaPolicy,
      int localReplicaPolicy,
      boolean endOfBlocklet,
      boolean useRamCache) {
    // 10 is the number of field slots, 0 through 9, which the add methods below use.
    builder.startObject(10);
    StsTransmitBlockletRequest.addCallId(builder, callId);
    StsTransmitBlockletRequest.addLocalReplicaPolicy(builder, localReplicaPolicy);
    StsTransmitBlockletRequest.addOssReplicaPolicy(builder, ossReplicaPolicy);
    StsTransmitBlockletRequest.addLength(builder, length);
    StsTransmitBlockletRequest.addOffset(builder, offset);
    StsTransmitBlockletRequest.addBlockletId(builder, blockletId);
    StsTransmitBlockletRequest.addFullPath(builder, fullPath);
    StsTransmitBlockletRequest.addRequestHeader(builder, requestHeader);
    StsTransmitBlockletRequest.addUseRamCache(builder, useRamCache);
    StsTransmitBlockletRequest.addEndOfBlocklet(builder, endOfBlocklet);
    return StsTransmitBlockletRequest.endStsTransmitBlockletRequest(builder);
  }

  public static void startStsTransmitBlockletRequest(FlatBufferBuilder builder) { builder.startObject(10); }
  /**
   * Slot n is read back through vtable offset 4+2n, so slot 0 here matches __offset(4) in
   * requestHeader(). An offset of 0 counts as absent and is not stored.
   */
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addCallId(FlatBufferBuilder builder, long callId) { builder.addLong(1, callId, 0L); }
  public static void addFullPath(FlatBufferBuilder builder, int fullPathOffset) { builder.addOffset(2, fullPathOffset, 0); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(3, blockletIdOffset, 0); }
  /**
   * Passing 0 matches the default, so nothing is written and offset() later returns 0 from the
   * missing field.
   */
  public static void addOffset(FlatBufferBuilder builder, int offset) { builder.addInt(4, offset, 0); }
  public static void addLength(FlatBufferBuilder builder, int length) { builder.addInt(5, length, 0); }
  public static void addOssReplicaPolicy(FlatBufferBuilder builder, int ossReplicaPolicy) { builder.addInt(6, ossReplicaPolicy, 0); }
  public static void addLocalReplicaPolicy(FlatBufferBuilder builder, int localReplicaPolicy) { builder.addInt(7, localReplicaPolicy, 0); }
  public static void addEndOfBlocklet(FlatBufferBuilder builder, boolean endOfBlocklet) { builder.addBoolean(8, endOfBlocklet, false); }
  public static void addUseRamCache(FlatBufferBuilder builder, boolean useRamCache) { builder.addBoolean(9, useRamCache, false); }
  /**
   * endObject writes the vtable and returns the table's offset, which can be passed to
   * builder.finish or stored in a parent table.
   */
  public static int endStsTransmitBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
