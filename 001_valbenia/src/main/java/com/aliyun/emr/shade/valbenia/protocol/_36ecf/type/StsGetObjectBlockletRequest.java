/*
 * Maps a five-field FlatBuffers request onto a ByteBuffer: a request header, a blocklet id and a
 * buffer group name stored as byte strings, plus a long length and an int bufferlet id. Each
 * getter finds its field through the vtable, where slot n sits at vtable offset 4 + 2n, and
 * returns null or 0 when the field is absent. The header bytes can also be read as a nested
 * RequestHeader table. To write one, build all three strings on the builder first, then pass their
 * offsets to the create method or to the start, add and end sequence.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsGetObjectBlockletRequest extends Table {
  public static StsGetObjectBlockletRequest getRootAsStsGetObjectBlockletRequest(ByteBuffer _bb) {
    return getRootAsStsGetObjectBlockletRequest(_bb, new StsGetObjectBlockletRequest());
  }

  public static StsGetObjectBlockletRequest getRootAsStsGetObjectBlockletRequest(ByteBuffer _bb, StsGetObjectBlockletRequest obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public void __init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
  }

  public StsGetObjectBlockletRequest __assign(int _i, ByteBuffer _bb) {
    __init(_i, _bb);
    return this;
  }

  public String requestHeader() {
    int o = __offset(4);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  /**
   * Returns a view over the header bytes without copying, or null when the field is absent. The 1
   * is the element size in bytes.
   */
  public ByteBuffer requestHeaderAsByteBuffer() {
    return __vector_as_bytebuffer(4, 1);
  }

  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) {
    return __vector_in_bytebuffer(_bb, 4, 1);
  }

  public RequestHeader requestHeaderAsRequestHeader() {
    return requestHeaderAsRequestHeader(new RequestHeader());
  }

  /**
   * The header string holds a whole nested FlatBuffer. __vector finds its first byte and
   * __indirect follows the root offset stored there, so obj is bound to the inner table inside the
   * same buffer.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) {
    int o = __offset(4);
    return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null;
  }

  public String blockletId() {
    int o = __offset(6);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public ByteBuffer blockletIdAsByteBuffer() {
    return __vector_as_bytebuffer(6, 1);
  }

  /**
   * Fills the caller's buffer instead of allocating a new one, so repeated reads can reuse a
   * single ByteBuffer.
   */
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) {
    return __vector_in_bytebuffer(_bb, 6, 1);
  }

  public long length() {
    int o = __offset(8);
    return o != 0 ? bb.getLong(o + bb_pos) : 0;
  }

  /**
   * Succeeds only if length was stored when the buffer was built. A length of 0 is skipped by the
   * builder, which leaves nothing to overwrite, and false is returned.
   */
  public boolean mutateLength(long length) {
    int o = __offset(8);
    if (o != 0) {
      bb.putLong(o + bb_pos, length);
      return true;
    } else {
      return false;
    }
  }

  public String bufferGroupName() {
    int o = __offset(10);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public ByteBuffer bufferGroupNameAsByteBuffer() {
    return __vector_as_bytebuffer(10, 1);
  }

  public ByteBuffer bufferGroupNameInByteBuffer(ByteBuffer _bb) {
    return __vector_in_bytebuffer(_bb, 10, 1);
  }

  public int blockBufferletId() {
    int o = __offset(12);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  public boolean mutateBlockBufferletId(int blockBufferletId) {
    int o = __offset(12);
    if (o != 0) {
      bb.putInt(o + bb_pos, blockBufferletId);
      return true;
    } else {
      return false;
    }
  }

  public static int createStsGetObjectBlockletRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int blockletIdOffset,
      long length,
      int bufferGroupNameOffset,
      int blockBufferletId) {
    // The 8-byte length is added first and the 4-byte values after it, which keeps alignment
    // padding low. Passing 0 as an offset argument leaves that string field out, and readers then
    // get null.
    builder.startObject(5);
    StsGetObjectBlockletRequest.addLength(builder, length);
    StsGetObjectBlockletRequest.addBlockBufferletId(builder, blockBufferletId);
    StsGetObjectBlockletRequest.addBufferGroupName(builder, bufferGroupNameOffset);
    StsGetObjectBlockletRequest.addBlockletId(builder, blockletIdOffset);
    StsGetObjectBlockletRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsGetObjectBlockletRequest.endStsGetObjectBlockletRequest(builder);
  }

  public static void startStsGetObjectBlockletRequest(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(1, blockletIdOffset, 0); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(2, length, 0); }
  public static void addBufferGroupName(FlatBufferBuilder builder, int bufferGroupNameOffset) { builder.addOffset(3, bufferGroupNameOffset, 0); }
  public static void addBlockBufferletId(FlatBufferBuilder builder, int blockBufferletId) { builder.addInt(4, blockBufferletId, 0); }
  public static int endStsGetObjectBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
