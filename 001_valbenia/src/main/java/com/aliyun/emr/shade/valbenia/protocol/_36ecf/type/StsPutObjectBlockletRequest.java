/*
 * Lays out and reads a five-field FlatBuffers table for putting a blocklet. Slots 0, 1 and 3 are
 * byte strings for the request header, blocklet id and buffer group name, slot 2 is a long length,
 * and slot 4 is an int bufferlet id. The layout matches the get-blocklet request field for field,
 * so the two differ only in the type a receiver reads the root as. Getters return null or 0 for
 * absent fields, and the strings must be placed on the builder before the table is opened.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsPutObjectBlockletRequest extends Table {
  public static StsPutObjectBlockletRequest getRootAsStsPutObjectBlockletRequest(ByteBuffer _bb) {
    return getRootAsStsPutObjectBlockletRequest(_bb, new StsPutObjectBlockletRequest());
  }

  public static StsPutObjectBlockletRequest getRootAsStsPutObjectBlockletRequest(ByteBuffer _bb, StsPutObjectBlockletRequest obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The root's offset is read relative to the buffer's current position. To read a message from
    // the middle of a larger buffer, set the position to its first byte first.
    return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public void __init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
  }

  public StsPutObjectBlockletRequest __assign(int _i, ByteBuffer _bb) {
    __init(_i, _bb);
    return this;
  }

  public String requestHeader() {
    int o = __offset(4);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public ByteBuffer requestHeaderAsByteBuffer() {
    return __vector_as_bytebuffer(4, 1);
  }

  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) {
    return __vector_in_bytebuffer(_bb, 4, 1);
  }

  public RequestHeader requestHeaderAsRequestHeader() {
    return requestHeaderAsRequestHeader(new RequestHeader());
  }

  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) {
    int o = __offset(4);
    // Treats the header string as a whole nested FlatBuffer. Its first four bytes give the inner
    // root's offset, which __indirect adds to their own position.
    return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null;
  }

  public String blockletId() {
    int o = __offset(6);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public ByteBuffer blockletIdAsByteBuffer() {
    return __vector_as_bytebuffer(6, 1);
  }

  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) {
    return __vector_in_bytebuffer(_bb, 6, 1);
  }

  public long length() {
    int o = __offset(8);
    return o != 0 ? bb.getLong(o + bb_pos) : 0;
  }

  /**
   * Writes in place only when length was present at build time. A length left at the default 0 is
   * skipped by addLong, so this returns false for it.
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

  public static int createStsPutObjectBlockletRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int blockletIdOffset,
      long length,
      int bufferGroupNameOffset,
      int blockBufferletId) {
    // The long is added ahead of the four 4-byte values to limit padding. Passing 0 for an offset
    // or a scalar leaves that slot unset, and readers then see null or 0.
    builder.startObject(5);
    StsPutObjectBlockletRequest.addLength(builder, length);
    StsPutObjectBlockletRequest.addBlockBufferletId(builder, blockBufferletId);
    StsPutObjectBlockletRequest.addBufferGroupName(builder, bufferGroupNameOffset);
    StsPutObjectBlockletRequest.addBlockletId(builder, blockletIdOffset);
    StsPutObjectBlockletRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsPutObjectBlockletRequest.endStsPutObjectBlockletRequest(builder);
  }

  /**
   * Opens five vtable slots. After the add calls, endStsPutObjectBlockletRequest closes the table
   * and returns its offset.
   */
  public static void startStsPutObjectBlockletRequest(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(1, blockletIdOffset, 0); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(2, length, 0); }
  public static void addBufferGroupName(FlatBufferBuilder builder, int bufferGroupNameOffset) { builder.addOffset(3, bufferGroupNameOffset, 0); }
  public static void addBlockBufferletId(FlatBufferBuilder builder, int blockBufferletId) { builder.addInt(4, blockBufferletId, 0); }
  public static int endStsPutObjectBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
