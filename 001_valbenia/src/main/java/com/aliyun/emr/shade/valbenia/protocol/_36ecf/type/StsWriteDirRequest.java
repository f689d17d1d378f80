/*
 * Lays out and reads a request table whose only field is a request header, stored as a byte
 * string. The header can be read as raw text, as bytes, or as an embedded RequestHeader table. To
 * write one, build the header bytes first, then call createStsWriteDirRequest or the start, add
 * and end methods. The root is found with getRoot, which switches the buffer to little-endian.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsWriteDirRequest extends Table {
  public static StsWriteDirRequest getRootAsStsWriteDirRequest(ByteBuffer _bb) { return getRootAsStsWriteDirRequest(_bb, new StsWriteDirRequest()); }
  public static StsWriteDirRequest getRootAsStsWriteDirRequest(ByteBuffer _bb, StsWriteDirRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsWriteDirRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * __vector returns the position of the string's first data byte. __indirect reads the offset
   * stored there and adds it, giving the nested table's position. It returns null when the header
   * is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createStsWriteDirRequest(FlatBufferBuilder builder,
      int requestHeader) {
    // Opens one slot. An offset of 0 passed for requestHeader counts as the default and is left
    // out, so the accessors above then return null.
    builder.startObject(1);
    StsWriteDirRequest.addRequestHeader(builder, requestHeader);
    return StsWriteDirRequest.endStsWriteDirRequest(builder);
  }

  public static void startStsWriteDirRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static int endStsWriteDirRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
