/*
 * Reads and builds a FlatBuffers table for a rename request with three offset fields: a request
 * header, a job id and a destination path. A reader calls getRootAsServerlessRename2Request on a
 * received buffer and then uses the accessors. Each accessor looks up its slot in the vtable and
 * returns null when that slot is absent. A writer first creates the strings on a builder, then
 * either calls createServerlessRename2Request or calls start, the add methods and end, in that
 * order, on that one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * rename file
 */
@SuppressWarnings("unused")
public final class ServerlessRename2Request extends Table {
  public static ServerlessRename2Request getRootAsServerlessRename2Request(ByteBuffer _bb) { return getRootAsServerlessRename2Request(_bb, new ServerlessRename2Request()); }
  /**
   * Sets the caller's buffer to little-endian order, reads the root offset stored at the current
   * position, and adds that position to it; if position 0 holds 12, the table starts at byte 12.
   */
  public static ServerlessRename2Request getRootAsServerlessRename2Request(ByteBuffer _bb, ServerlessRename2Request obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ServerlessRename2Request __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Reads the header bytes as a nested buffer: __vector skips the length prefix and __indirect
   * follows the root offset at its start, so the returned object points into this same backing
   * buffer.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String jobId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer jobIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer jobIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String dstPath() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dstPathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer dstPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static int createServerlessRename2Request(FlatBufferBuilder builder,
      int request_headerOffset,
      int job_idOffset,
      int dst_pathOffset) {
    // The three offsets must already exist, because the builder throws if a string is created
    // between startObject and endObject.
    builder.startObject(3);
    ServerlessRename2Request.addDstPath(builder, dst_pathOffset);
    ServerlessRename2Request.addJobId(builder, job_idOffset);
    ServerlessRename2Request.addRequestHeader(builder, request_headerOffset);
    return ServerlessRename2Request.endServerlessRename2Request(builder);
  }

  public static void startServerlessRename2Request(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addJobId(FlatBufferBuilder builder, int jobIdOffset) { builder.addOffset(1, jobIdOffset, 0); }
  public static void addDstPath(FlatBufferBuilder builder, int dstPathOffset) { builder.addOffset(2, dstPathOffset, 0); }
  public static int endServerlessRename2Request(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
