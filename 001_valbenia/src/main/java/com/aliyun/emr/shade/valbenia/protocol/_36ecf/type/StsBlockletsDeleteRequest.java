/*
 * A request table with two byte-vector fields: a request header and a filelet id. Readers wrap a
 * little-endian buffer and can take the header as a string, as raw bytes or as a nested
 * RequestHeader table. Writers first build both vectors in the builder, then start, add both and
 * end, or they call createStsBlockletsDeleteRequest.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsBlockletsDeleteRequest extends Table {
  public static StsBlockletsDeleteRequest getRootAsStsBlockletsDeleteRequest(ByteBuffer _bb) { return getRootAsStsBlockletsDeleteRequest(_bb, new StsBlockletsDeleteRequest()); }
  public static StsBlockletsDeleteRequest getRootAsStsBlockletsDeleteRequest(ByteBuffer _bb, StsBlockletsDeleteRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsBlockletsDeleteRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Reads the header bytes as a nested buffer. __vector gives the first data byte, and __indirect
   * adds the 4-byte root offset found there to reach the RequestHeader table inside the same
   * ByteBuffer. Returns null when the field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String fileletId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileletIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer fileletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createStsBlockletsDeleteRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int fileletIdOffset) {
    // Offsets are added in reverse field order. An offset of 0 equals the default and leaves that
    // field out, so the matching reader returns null for it.
    builder.startObject(2);
    StsBlockletsDeleteRequest.addFileletId(builder, fileletIdOffset);
    StsBlockletsDeleteRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsBlockletsDeleteRequest.endStsBlockletsDeleteRequest(builder);
  }

  public static void startStsBlockletsDeleteRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addFileletId(FlatBufferBuilder builder, int fileletIdOffset) { builder.addOffset(1, fileletIdOffset, 0); }
  public static int endStsBlockletsDeleteRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
