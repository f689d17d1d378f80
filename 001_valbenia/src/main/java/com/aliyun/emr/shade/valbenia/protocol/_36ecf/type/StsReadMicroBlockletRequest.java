/*
 * Reads and builds the FlatBuffers table for a micro-blocklet read request. It carries the same
 * header, session id, blocklet id, buffer group name and blockBufferletId as the plain blocklet
 * request, plus a 64-bit offset and length. The header and both strings are offsets into the
 * builder, so they must be created before startStsReadMicroBlockletRequest opens the table.
 * Readers start from getRootAsStsReadMicroBlockletRequest. Each accessor finds its field through
 * the vtable slot for its index and returns 0 or null when the field is absent.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsReadMicroBlockletRequest extends Table {
  public static StsReadMicroBlockletRequest getRootAsStsReadMicroBlockletRequest(ByteBuffer _bb) { return getRootAsStsReadMicroBlockletRequest(_bb, new StsReadMicroBlockletRequest()); }
  /**
   * The root's position is the 32-bit value at the buffer's current position plus that position.
   * The caller's buffer order is set to little-endian as a side effect.
   */
  public static StsReadMicroBlockletRequest getRootAsStsReadMicroBlockletRequest(ByteBuffer _bb, StsReadMicroBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsReadMicroBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Reads the header string's bytes as a nested FlatBuffers buffer. The bytes start at
   * __vector(o), and __indirect adds the root offset stored there, so the returned RequestHeader
   * shares bb with this table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public long sessionId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateSessionId(long sessionId) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, sessionId); return true; } else { return false; } }
  public String blockletId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String bufferGroupName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bufferGroupNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer bufferGroupNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public int blockBufferletId() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateBlockBufferletId(int blockBufferletId) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, blockBufferletId); return true; } else { return false; } }
  /**
   * Offset and length use slots 14 and 16, for field indices 5 and 6. For example, a request built
   * with offset 0 reads back 0 here through the default, not through stored bytes.
   */
  public long offset() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateOffset(long offset) { int o = __offset(14); if (o != 0) { bb.putLong(o + bb_pos, offset); return true; } else { return false; } }
  public long length() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * In-place mutation works only on a stored field. It returns false for a length that was omitted
   * or equal to 0 at build time.
   */
  public boolean mutateLength(long length) { int o = __offset(16); if (o != 0) { bb.putLong(o + bb_pos, length); return true; } else { return false; } }

  public static int createStsReadMicroBlockletRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      long sessionId,
      int blockletIdOffset,
      int bufferGroupNameOffset,
      int blockBufferletId,
      long offset,
      long length) {
    // The three 8-byte fields are added first and the 4-byte integer and offsets last, to reduce
    // padding. The layout in the buffer does not affect which slot each field lands in.
    builder.startObject(7);
    StsReadMicroBlockletRequest.addLength(builder, length);
    StsReadMicroBlockletRequest.addOffset(builder, offset);
    StsReadMicroBlockletRequest.addSessionId(builder, sessionId);
    StsReadMicroBlockletRequest.addBlockBufferletId(builder, blockBufferletId);
    StsReadMicroBlockletRequest.addBufferGroupName(builder, bufferGroupNameOffset);
    StsReadMicroBlockletRequest.addBlockletId(builder, blockletIdOffset);
    StsReadMicroBlockletRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsReadMicroBlockletRequest.endStsReadMicroBlockletRequest(builder);
  }

  /**
   * The count 7 covers field indices 0 to 6. The add methods must run between this call and
   * endStsReadMicroBlockletRequest, with no other object started in between.
   */
  public static void startStsReadMicroBlockletRequest(FlatBufferBuilder builder) { builder.startObject(7); }
  /**
   * An offset of 0 equals the default and is omitted, so requestHeader() and
   * requestHeaderAsRequestHeader() return null for such a request.
   */
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addSessionId(FlatBufferBuilder builder, long sessionId) { builder.addLong(1, sessionId, 0L); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(2, blockletIdOffset, 0); }
  public static void addBufferGroupName(FlatBufferBuilder builder, int bufferGroupNameOffset) { builder.addOffset(3, bufferGroupNameOffset, 0); }
  public static void addBlockBufferletId(FlatBufferBuilder builder, int blockBufferletId) { builder.addInt(4, blockBufferletId, 0); }
  public static void addOffset(FlatBufferBuilder builder, long offset) { builder.addLong(5, offset, 0L); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(6, length, 0L); }
  public static int endStsReadMicroBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
