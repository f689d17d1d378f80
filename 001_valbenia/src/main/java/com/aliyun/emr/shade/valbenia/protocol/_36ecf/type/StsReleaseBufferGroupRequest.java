/*
 * Reads and builds a FlatBuffers table with two string fields, a request header and a buffer group
 * name. Readers find the table from the buffer's root offset and get null for any field the writer
 * left out. The header bytes can also be viewed as an embedded RequestHeader table. Writers create
 * both strings in the builder first, then build the table and pass its offset on.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsReleaseBufferGroupRequest extends Table {
  public static StsReleaseBufferGroupRequest getRootAsStsReleaseBufferGroupRequest(ByteBuffer _bb) { return getRootAsStsReleaseBufferGroupRequest(_bb, new StsReleaseBufferGroupRequest()); }
  /**
   * Sets the caller's buffer to little-endian, then adds the 32-bit value at its position to that
   * position: position 0 holding 16 puts the table at byte 16.
   */
  public static StsReleaseBufferGroupRequest getRootAsStsReleaseBufferGroupRequest(ByteBuffer _bb, StsReleaseBufferGroupRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsReleaseBufferGroupRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * __vector skips the string's length prefix and __indirect follows the 4-byte offset at its
   * start, so those bytes must begin with a root offset.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String bufferGroupName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bufferGroupNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer bufferGroupNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createStsReleaseBufferGroupRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int buffer_group_nameOffset) {
    builder.startObject(2);
    StsReleaseBufferGroupRequest.addBufferGroupName(builder, buffer_group_nameOffset);
    StsReleaseBufferGroupRequest.addRequestHeader(builder, request_headerOffset);
    return StsReleaseBufferGroupRequest.endStsReleaseBufferGroupRequest(builder);
  }

  public static void startStsReleaseBufferGroupRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  /**
   * Slot 1 is read at vtable offset 6. An offset of 0 equals the default, so it is not stored and
   * reads back as null.
   */
  public static void addBufferGroupName(FlatBufferBuilder builder, int bufferGroupNameOffset) { builder.addOffset(1, bufferGroupNameOffset, 0); }
  public static int endStsReleaseBufferGroupRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
