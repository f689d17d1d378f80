/*
 * Reads and builds a FlatBuffers table for a write request that holds a request header, a job id
 * and a block of manifest records, all stored as offsets. A reader gets the table from
 * getRootAsServerlessWrite2Request and then reads each field as a string, as a byte view or as a
 * nested table. A field that was never written reads back as null. A writer creates the field data
 * first and then fills the table with createServerlessWrite2Request, or with start, add and end in
 * that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ServerlessWrite2Request extends Table {
  public static ServerlessWrite2Request getRootAsServerlessWrite2Request(ByteBuffer _bb) { return getRootAsServerlessWrite2Request(_bb, new ServerlessWrite2Request()); }
  public static ServerlessWrite2Request getRootAsServerlessWrite2Request(ByteBuffer _bb, ServerlessWrite2Request obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Points this object at a table and returns it, so one instance can be reused across many
   * buffers and the call can be chained.
   */
  public ServerlessWrite2Request __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String jobId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer jobIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer jobIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String records() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer recordsAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer recordsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public ManifestRecords recordsAsManifestRecords() { return recordsAsManifestRecords(new ManifestRecords()); }
  /**
   * Returns null if records were not written. Otherwise the records bytes are read as a nested
   * buffer whose root offset is followed to a ManifestRecords table in this buffer.
   */
  public ManifestRecords recordsAsManifestRecords(ManifestRecords obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createServerlessWrite2Request(FlatBufferBuilder builder,
      int request_headerOffset,
      int job_idOffset,
      int recordsOffset) {
    // Fields are added in reverse slot order. addOffset with a zero offset matches the default and
    // writes nothing, so that field later reads back as null.
    builder.startObject(3);
    ServerlessWrite2Request.addRecords(builder, recordsOffset);
    ServerlessWrite2Request.addJobId(builder, job_idOffset);
    ServerlessWrite2Request.addRequestHeader(builder, request_headerOffset);
    return ServerlessWrite2Request.endServerlessWrite2Request(builder);
  }

  public static void startServerlessWrite2Request(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addJobId(FlatBufferBuilder builder, int jobIdOffset) { builder.addOffset(1, jobIdOffset, 0); }
  /**
   * Slot 2 maps to vtable offset 8, which is 4 plus 2 times 2, and that is the offset that
   * records() reads.
   */
  public static void addRecords(FlatBufferBuilder builder, int recordsOffset) { builder.addOffset(2, recordsOffset, 0); }
  public static int endServerlessWrite2Request(FlatBufferBuilder builder) {
    // Returns the finished table's offset, which is passed to the builder's finish or to a parent
    // table's add method.
    int o = builder.endObject();
    return o;
  }
}
