/*
 * Encodes a close request as a FlatBuffers table with two fields: a request-header byte vector,
 * which also nests a RequestHeader buffer, and a 64-bit session id. Accessors read through the
 * vtable of a buffer opened with getRootAsNssFileletCloseRequest. createNssFileletCloseRequest
 * writes both fields in one call.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletCloseRequest extends Table {
  public static NssFileletCloseRequest getRootAsNssFileletCloseRequest(ByteBuffer _bb) { return getRootAsNssFileletCloseRequest(_bb, new NssFileletCloseRequest()); }
  public static NssFileletCloseRequest getRootAsNssFileletCloseRequest(ByteBuffer _bb, NssFileletCloseRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletCloseRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 1 sits at vtable offset 6. A missing field reads as 0L, so a zero id and an absent one
   * look the same.
   */
  public long sessionId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Overwrites the value in place only if the field was stored. Unless the builder forces
   * defaults, addSessionId omits values equal to 0L, so a request built with id 0 returns false
   * here.
   */
  public boolean mutateSessionId(long sessionId) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, sessionId); return true; } else { return false; } }

  public static int createNssFileletCloseRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      long session_id) {
    builder.startObject(2);
    // The 8-byte id is added before the 4-byte offset so the builder packs the table with less
    // alignment padding.
    NssFileletCloseRequest.addSessionId(builder, session_id);
    NssFileletCloseRequest.addRequestHeader(builder, request_headerOffset);
    return NssFileletCloseRequest.endNssFileletCloseRequest(builder);
  }

  public static void startNssFileletCloseRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addSessionId(FlatBufferBuilder builder, long sessionId) { builder.addLong(1, sessionId, 0L); }
  public static int endNssFileletCloseRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
