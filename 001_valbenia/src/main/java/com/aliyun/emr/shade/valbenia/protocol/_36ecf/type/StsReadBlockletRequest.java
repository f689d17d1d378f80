/*
 * Reads and builds the FlatBuffers table for a blocklet read request. It holds a request header, a
 * session id, a blocklet id string, a buffer group name string and a blockBufferletId integer. The
 * header and both strings are stored by offset, so they must be written into the builder before
 * startStsReadBlockletRequest. The table is then closed by the add methods and
 * endStsReadBlockletRequest. On the reading side, getRootAsStsReadBlockletRequest places the
 * table, and each accessor looks up its vtable slot.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsReadBlockletRequest extends Table {
  public static StsReadBlockletRequest getRootAsStsReadBlockletRequest(ByteBuffer _bb) { return getRootAsStsReadBlockletRequest(_bb, new StsReadBlockletRequest()); }
  public static StsReadBlockletRequest getRootAsStsReadBlockletRequest(ByteBuffer _bb, StsReadBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsReadBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slots run 4, 6, 8, 10, 12 for fields 0 to 4, that is 4 plus twice the field index. An absent
   * string gives null rather than a default.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the header's raw bytes, with element size 1 and no decoding, as a view on the same
   * data, or null when the field is absent.
   */
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Treats the header string's bytes as an embedded FlatBuffers buffer. __vector finds where those
   * bytes start, and __indirect follows the root offset stored there, which gives the
   * RequestHeader table's position inside bb.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public long sessionId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Fails with false when the field is absent, for example when a sessionId of 0 was dropped at
   * build time because it equals the default 0.
   */
  public boolean mutateSessionId(long sessionId) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, sessionId); return true; } else { return false; } }
  public String blockletId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String bufferGroupName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bufferGroupNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer bufferGroupNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public int blockBufferletId() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateBlockBufferletId(int blockBufferletId) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, blockBufferletId); return true; } else { return false; } }

  public static int createStsReadBlockletRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      long sessionId,
      int blockletIdOffset,
      int bufferGroupNameOffset,
      int blockBufferletId) {
    // The 8-byte session id goes first, then the 4-byte integer and offsets, to limit padding.
    // Every offset argument must already exist in this builder, because no other object can be
    // built while this table is open.
    builder.startObject(5);
    StsReadBlockletRequest.addSessionId(builder, sessionId);
    StsReadBlockletRequest.addBlockBufferletId(builder, blockBufferletId);
    StsReadBlockletRequest.addBufferGroupName(builder, bufferGroupNameOffset);
    StsReadBlockletRequest.addBlockletId(builder, blockletIdOffset);
    StsReadBlockletRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsReadBlockletRequest.endStsReadBlockletRequest(builder);
  }

  public static void startStsReadBlockletRequest(FlatBufferBuilder builder) { builder.startObject(5); }
  /**
   * An offset of 0 equals the default, so the field is left out and requestHeader() later returns
   * null.
   */
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addSessionId(FlatBufferBuilder builder, long sessionId) { builder.addLong(1, sessionId, 0L); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(2, blockletIdOffset, 0); }
  public static void addBufferGroupName(FlatBufferBuilder builder, int bufferGroupNameOffset) { builder.addOffset(3, bufferGroupNameOffset, 0); }
  public static void addBlockBufferletId(FlatBufferBuilder builder, int blockBufferletId) { builder.addInt(4, blockBufferletId, 0); }
  public static int endStsReadBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
