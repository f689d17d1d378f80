/*
 * Reads and builds a FlatBuffers table for a flush request that holds a request header, a job id
 * and manifest records in three offset slots. A reader positions an instance with
 * getRootAsServerlessflush2Request and then reads each slot as text, as raw bytes or as a nested
 * table. An absent slot gives null. A writer creates the field data on a builder before calling
 * createServerlessflush2Request, or before calling start, the add methods and end in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * file records
 */
@SuppressWarnings("unused")
public final class Serverlessflush2Request extends Table {
  public static Serverlessflush2Request getRootAsServerlessflush2Request(ByteBuffer _bb) { return getRootAsServerlessflush2Request(_bb, new Serverlessflush2Request()); }
  /**
   * The root offset is relative to the buffer's position, not to byte zero; a position of 8
   * holding 16 places the table at 24. This call also leaves the caller's buffer set to
   * little-endian order.
   */
  public static Serverlessflush2Request getRootAsServerlessflush2Request(ByteBuffer _bb, Serverlessflush2Request obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Serverlessflush2Request __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * __offset(4) is 0 when the vtable has no entry for slot 0, and that gives null here instead of
   * an exception.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String jobId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer jobIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  /**
   * Repositions the given buffer so that its position and limit frame the job id bytes; the buffer
   * must wrap the same bytes as this table. An element size of 1 means the limit is the start plus
   * the byte length.
   */
  public ByteBuffer jobIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String records() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer recordsAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer recordsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public ManifestRecords recordsAsManifestRecords() { return recordsAsManifestRecords(new ManifestRecords()); }
  /**
   * Uses the same nested-buffer read as the header: it skips the length prefix, follows the root
   * offset, and returns a ManifestRecords view over this table's backing buffer.
   */
  public ManifestRecords recordsAsManifestRecords(ManifestRecords obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createServerlessflush2Request(FlatBufferBuilder builder,
      int request_headerOffset,
      int job_idOffset,
      int recordsOffset) {
    // The builder throws if anything else is serialized while this object is open, so the records,
    // job id and header must be created beforehand.
    builder.startObject(3);
    Serverlessflush2Request.addRecords(builder, recordsOffset);
    Serverlessflush2Request.addJobId(builder, job_idOffset);
    Serverlessflush2Request.addRequestHeader(builder, request_headerOffset);
    return Serverlessflush2Request.endServerlessflush2Request(builder);
  }

  public static void startServerlessflush2Request(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * Slot 1 is read back through vtable offset 6, which is 4 plus 2 times 1.
   */
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addJobId(FlatBufferBuilder builder, int jobIdOffset) { builder.addOffset(1, jobIdOffset, 0); }
  public static void addRecords(FlatBufferBuilder builder, int recordsOffset) { builder.addOffset(2, recordsOffset, 0); }
  public static int endServerlessflush2Request(FlatBufferBuilder builder) {
    // endObject writes or reuses a vtable and returns the table offset that the caller passes on.
    int o = builder.endObject();
    return o;
  }
}
