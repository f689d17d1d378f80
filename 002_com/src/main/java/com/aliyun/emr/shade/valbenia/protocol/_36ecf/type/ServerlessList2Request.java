/*
 * Wraps a FlatBuffers request table with a request header byte vector, which can also be read as a
 * nested table, path and jobId byte vectors readable as strings, and an inline int numDP. Readers
 * resolve each field through the vtable and fall back to null or 0 when a slot is absent. The
 * builder writes all four slots into one open object.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ServerlessList2Request extends Table {
  public static ServerlessList2Request getRootAsServerlessList2Request(ByteBuffer _bb) { return getRootAsServerlessList2Request(_bb, new ServerlessList2Request()); }
  public static ServerlessList2Request getRootAsServerlessList2Request(ByteBuffer _bb, ServerlessList2Request obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ServerlessList2Request __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String jobId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer jobIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer jobIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Slot 10 is field 3. An absent field and a stored 0 look the same here, because addNumDP skips
   * a value equal to the default 0.
   */
  public int numDP() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Rewrites the stored int only if the slot was written. For a request built with numDP 0 the
   * slot is missing, so mutateNumDP(8) returns false and readers still get 0.
   */
  public boolean mutateNumDP(int num_d_p) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, num_d_p); return true; } else { return false; } }

  public static int createServerlessList2Request(FlatBufferBuilder builder,
      int request_headerOffset,
      int pathOffset,
      int job_idOffset,
      int num_d_p) {
    // The int is added first and the offsets after it. Each call targets a fixed slot index, so
    // the order changes byte layout only. All three offsets must be finished before this
    // startObject call.
    builder.startObject(4);
    ServerlessList2Request.addNumDP(builder, num_d_p);
    ServerlessList2Request.addJobId(builder, job_idOffset);
    ServerlessList2Request.addPath(builder, pathOffset);
    ServerlessList2Request.addRequestHeader(builder, request_headerOffset);
    return ServerlessList2Request.endServerlessList2Request(builder);
  }

  public static void startServerlessList2Request(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addJobId(FlatBufferBuilder builder, int jobIdOffset) { builder.addOffset(2, jobIdOffset, 0); }
  /**
   * Adds an inline int, not an offset, so no vector has to be built for it before the object
   * starts.
   */
  public static void addNumDP(FlatBufferBuilder builder, int numDP) { builder.addInt(3, numDP, 0); }
  public static int endServerlessList2Request(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
