/*
 * Reads and builds a FlatBuffers table for a leadership transfer request with two byte-string
 * fields: a request header in slot 0 and a target host in slot 1. The header bytes can be read as
 * a raw string or decoded as a RequestHeader nested in the same buffer. Writers create both
 * strings first, then call the create method or run start, the two adds and end.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NssTransferLeadershipRequest extends Table {
  public static NssTransferLeadershipRequest getRootAsNssTransferLeadershipRequest(ByteBuffer _bb) { return getRootAsNssTransferLeadershipRequest(_bb, new NssTransferLeadershipRequest()); }
  public static NssTransferLeadershipRequest getRootAsNssTransferLeadershipRequest(ByteBuffer _bb, NssTransferLeadershipRequest obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssTransferLeadershipRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The header vector holds a complete nested buffer whose first four bytes are its root offset;
   * __indirect follows that offset to the RequestHeader table, and the method returns null if slot
   * 4 is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Reads the field at vtable offset 6, which is field index 1 since offset = 4 + 2 × index; it
   * gives null when no host was added.
   */
  public String targetHost() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer targetHostAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer targetHostInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createNssTransferLeadershipRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int targetHostOffset) {
    builder.startObject(2);
    // The target host goes in before the header, but each add call names its own slot, so readers
    // see the same fields whatever the order.
    NssTransferLeadershipRequest.addTargetHost(builder, targetHostOffset);
    NssTransferLeadershipRequest.addRequestHeader(builder, requestHeaderOffset);
    return NssTransferLeadershipRequest.endNssTransferLeadershipRequest(builder);
  }

  public static void startNssTransferLeadershipRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addTargetHost(FlatBufferBuilder builder, int targetHostOffset) { builder.addOffset(1, targetHostOffset, 0); }
  public static int endNssTransferLeadershipRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
