/*
 * Reads and builds a FlatBuffers request with a request header string, a data-verification flag
 * that defaults to true, and a vector of ShortCircuitReadBlockletRequest tables read by index.
 * Writers build each element table and the header string, gather the element offsets into a
 * vector, then create this table and use the offset it returns.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsShortCircuitReadRequest extends Table {
  public static StsShortCircuitReadRequest getRootAsStsShortCircuitReadRequest(ByteBuffer _bb) { return getRootAsStsShortCircuitReadRequest(_bb, new StsShortCircuitReadRequest()); }
  public static StsShortCircuitReadRequest getRootAsStsShortCircuitReadRequest(ByteBuffer _bb, StsShortCircuitReadRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsShortCircuitReadRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * An absent field reads as true, and any nonzero byte also counts as true.
   */
  public boolean dataVerify() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : true; }
  /**
   * Overwrites the byte in place only when it is present. A table built with dataVerify true and
   * defaults not forced stores no byte, so mutateDataVerify(false) returns false and reads stay
   * true.
   */
  public boolean mutateDataVerify(boolean dataVerify) { int o = __offset(6); if (o != 0) { bb.put(o + bb_pos, (byte)(dataVerify?1:0)); return true; } else { return false; } }
  public ShortCircuitReadBlockletRequest blockletRequests(int j) { return blockletRequests(new ShortCircuitReadBlockletRequest(), j); }
  /**
   * Each element is a 4-byte offset after the vector's start, so j = 2 reads the one at start + 8
   * and follows it. j is not checked against blockletRequestsLength().
   */
  public ShortCircuitReadBlockletRequest blockletRequests(ShortCircuitReadBlockletRequest obj, int j) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int blockletRequestsLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static int createStsShortCircuitReadRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      boolean data_verify,
      int blocklet_requestsOffset) {
    builder.startObject(3);
    // The offsets go in before the one-byte flag, larger fields first, so the flag does not force
    // padding between them.
    StsShortCircuitReadRequest.addBlockletRequests(builder, blocklet_requestsOffset);
    StsShortCircuitReadRequest.addRequestHeader(builder, request_headerOffset);
    StsShortCircuitReadRequest.addDataVerify(builder, data_verify);
    return StsShortCircuitReadRequest.endStsShortCircuitReadRequest(builder);
  }

  public static void startStsShortCircuitReadRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addDataVerify(FlatBufferBuilder builder, boolean dataVerify) { builder.addBoolean(1, dataVerify, true); }
  public static void addBlockletRequests(FlatBufferBuilder builder, int blockletRequestsOffset) { builder.addOffset(2, blockletRequestsOffset, 0); }
  /**
   * Elements are added last to first because the builder grows downward, which leaves data[0] at
   * index 0. Each entry must be the offset of a finished table in this builder.
   */
  public static int createBlockletRequestsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * The caller then adds numElems offsets in reverse and closes the vector with
   * builder.endVector() before starting the table.
   */
  public static void startBlockletRequestsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endStsShortCircuitReadRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
