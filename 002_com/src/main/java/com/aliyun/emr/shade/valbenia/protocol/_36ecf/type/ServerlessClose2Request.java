/*
 * Wraps a FlatBuffers table holding two byte-vector fields, a request header and records, and lets
 * each be read as a string, as raw bytes or as a nested table. Reading points an accessor at an
 * existing little-endian buffer. Building writes both fields into a FlatBufferBuilder between
 * startObject and endObject, and the int it returns locates the table inside that builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ServerlessClose2Request extends Table {
  public static ServerlessClose2Request getRootAsServerlessClose2Request(ByteBuffer _bb) { return getRootAsServerlessClose2Request(_bb, new ServerlessClose2Request()); }
  /**
   * Sets little-endian order on the caller's buffer and reads the int at its current position as
   * the distance to the root table. A buffer at position 0 whose first int is 12 yields a table at
   * byte 12.
   */
  public static ServerlessClose2Request getRootAsServerlessClose2Request(ByteBuffer _bb, ServerlessClose2Request obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ServerlessClose2Request __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Reads the vector's bytes as a nested root. __vector gives the first data byte, __indirect adds
   * the int stored there, and the RequestHeader then reads from this same buffer. The result is
   * null when the field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String records() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer recordsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer recordsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ManifestRecords recordsAsManifestRecords() { return recordsAsManifestRecords(new ManifestRecords()); }
  public ManifestRecords recordsAsManifestRecords(ManifestRecords obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createServerlessClose2Request(FlatBufferBuilder builder,
      int request_headerOffset,
      int recordsOffset) {
    // Both offsets must come from vectors finished on this builder before this call, because the
    // builder rejects starting a vector while a table is open.
    builder.startObject(2);
    ServerlessClose2Request.addRecords(builder, recordsOffset);
    ServerlessClose2Request.addRequestHeader(builder, request_headerOffset);
    return ServerlessClose2Request.endServerlessClose2Request(builder);
  }

  public static void startServerlessClose2Request(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addRecords(FlatBufferBuilder builder, int recordsOffset) { builder.addOffset(1, recordsOffset, 0); }
  public static int endServerlessClose2Request(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
