/*
 * A status request table with two byte-vector fields, requestHeader in slot 0 and fileletId in
 * slot 1, stored in a little-endian FlatBuffers buffer. The header can be read as a string, as raw
 * bytes or as an embedded RequestHeader table. To build one, create both vectors first because
 * their offsets are needed. Then wrap the adds in startStsBlockletsStatusRequest and
 * endStsBlockletsStatusRequest, or use createStsBlockletsStatusRequest.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsBlockletsStatusRequest extends Table {
  public static StsBlockletsStatusRequest getRootAsStsBlockletsStatusRequest(ByteBuffer _bb) { return getRootAsStsBlockletsStatusRequest(_bb, new StsBlockletsStatusRequest()); }
  public static StsBlockletsStatusRequest getRootAsStsBlockletsStatusRequest(ByteBuffer _bb, StsBlockletsStatusRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsBlockletsStatusRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The embedded table is reached by taking the vector's data start and adding the 4-byte offset
   * stored at that point. The returned RequestHeader reads from the same bb, and it is null when
   * slot 0 was never written.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String fileletId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileletIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer fileletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createStsBlockletsStatusRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int fileletIdOffset) {
    // Passing 0 for either offset matches the default, so that field is left out and its reader
    // returns null.
    builder.startObject(2);
    StsBlockletsStatusRequest.addFileletId(builder, fileletIdOffset);
    StsBlockletsStatusRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsBlockletsStatusRequest.endStsBlockletsStatusRequest(builder);
  }

  public static void startStsBlockletsStatusRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  /**
   * fileletId is field 1, found by readers at vtable offset 6, that is 4 + 2 × 1.
   */
  public static void addFileletId(FlatBufferBuilder builder, int fileletIdOffset) { builder.addOffset(1, fileletIdOffset, 0); }
  public static int endStsBlockletsStatusRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
