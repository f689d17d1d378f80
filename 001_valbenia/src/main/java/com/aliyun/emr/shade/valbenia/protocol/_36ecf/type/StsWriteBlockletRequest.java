/*
 * Lays out and reads a request table with a request header, a blob id, a blocklet id, a buffer
 * group name, an int buffer-let id and a long length. Reading starts from getRoot on a received
 * buffer, and each accessor looks its field up through the vtable, returning null or 0 when the
 * field is absent. Writers build the four string offsets first and then call
 * createStsWriteBlockletRequest, or the start, add and end methods in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsWriteBlockletRequest extends Table {
  public static StsWriteBlockletRequest getRootAsStsWriteBlockletRequest(ByteBuffer _bb) { return getRootAsStsWriteBlockletRequest(_bb, new StsWriteBlockletRequest()); }
  /**
   * Sets the buffer to little-endian for good, then resolves the root as position plus the 4-byte
   * offset stored at that position.
   */
  public static StsWriteBlockletRequest getRootAsStsWriteBlockletRequest(ByteBuffer _bb, StsWriteBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsWriteBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Treats the requestHeader string's bytes as an embedded FlatBuffer and follows the root offset
   * at their start to the nested RequestHeader table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String blobId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blobIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blobIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String blockletId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String bufferGroupName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bufferGroupNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer bufferGroupNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  /**
   * Vtable offset 12 is slot 4. An absent field reads as 0, so a stored 0 and a missing field look
   * the same.
   */
  public int blockBufferletId() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateBlockBufferletId(int blockBufferletId) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, blockBufferletId); return true; } else { return false; } }
  public long length() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns false without writing when the length was written as 0L, because addLength leaves out
   * values equal to the default.
   */
  public boolean mutateLength(long length) { int o = __offset(14); if (o != 0) { bb.putLong(o + bb_pos, length); return true; } else { return false; } }

  /**
   * The 8-byte length is added first, then the 4-byte int and the offsets, which limits padding.
   * All four string offsets must already exist in the builder.
   */
  public static int createStsWriteBlockletRequest(FlatBufferBuilder builder,
      int requestHeader,
      int blobId,
      int blockletId,
      int bufferGroupName,
      int blockBufferletId,
      long length) {
    // Reserves 6 field slots, numbered 0 to 5 by the add methods.
    builder.startObject(6);
    StsWriteBlockletRequest.addLength(builder, length);
    StsWriteBlockletRequest.addBlockBufferletId(builder, blockBufferletId);
    StsWriteBlockletRequest.addBufferGroupName(builder, bufferGroupName);
    StsWriteBlockletRequest.addBlockletId(builder, blockletId);
    StsWriteBlockletRequest.addBlobId(builder, blobId);
    StsWriteBlockletRequest.addRequestHeader(builder, requestHeader);
    return StsWriteBlockletRequest.endStsWriteBlockletRequest(builder);
  }

  public static void startStsWriteBlockletRequest(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBlobId(FlatBufferBuilder builder, int blobIdOffset) { builder.addOffset(1, blobIdOffset, 0); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(2, blockletIdOffset, 0); }
  public static void addBufferGroupName(FlatBufferBuilder builder, int bufferGroupNameOffset) { builder.addOffset(3, bufferGroupNameOffset, 0); }
  public static void addBlockBufferletId(FlatBufferBuilder builder, int blockBufferletId) { builder.addInt(4, blockBufferletId, 0); }
  /**
   * Slot 5 is read back at vtable offset 14 (4+2×5) as an 8-byte long.
   */
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(5, length, 0L); }
  public static int endStsWriteBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
