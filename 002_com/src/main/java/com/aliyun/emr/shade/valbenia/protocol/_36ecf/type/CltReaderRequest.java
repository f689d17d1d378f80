/*
 * Reads and builds a reader request table with a request header, a byte range made of offset and
 * length, and two flags, readOssOnly and randomRead. Unlike CltReadRequest it has no path, so
 * offset takes slot 1 here instead of slot 2. A reader attaches with getRootAsCltReaderRequest. A
 * writer creates the header bytes, then calls startCltReaderRequest, the add methods and
 * endCltReaderRequest.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Request table. requestHeader is slot 0, as in every request; it holds a finished RequestHeader
 * buffer.
 */
public final class CltReaderRequest extends Table {
  public static CltReaderRequest getRootAsCltReaderRequest(ByteBuffer _bb) { return getRootAsCltReaderRequest(_bb, new CltReaderRequest()); }
  /**
   * Sets little-endian order and adds the stored root offset to the buffer's position to find the
   * table.
   */
  public static CltReaderRequest getRootAsCltReaderRequest(ByteBuffer _bb, CltReaderRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltReaderRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0 is at vtable offset 4. A missing slot gives null.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The requestHeader bytes hold a finished RequestHeader buffer. Returns null when the field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Offset is slot 1, at vtable offset 6. An absent slot yields 0L.
   */
  public long offset() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Length is slot 2, at vtable offset 8, with the same 0L default when it is absent.
   */
  public long length() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * ReadOssOnly is slot 3 (offset 10) and randomRead is slot 4 (offset 12). Any nonzero byte is
   * true, and a missing slot is false.
   */
  public boolean readOssOnly() { int o = __offset(10); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean randomRead() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  /**
   * Five slots, indexes 0 to 4. The header vector must be created before this call.
   */
  public static void startCltReaderRequest(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addOffset(FlatBufferBuilder builder, long offset) { builder.addLong(1, offset, 0L); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(2, length, 0L); }
  /**
   * False is the default and is not written, and the reader still returns false for it.
   */
  public static void addReadOssOnly(FlatBufferBuilder builder, boolean readOssOnly) { builder.addBoolean(3, readOssOnly, false); }
  public static void addRandomRead(FlatBufferBuilder builder, boolean randomRead) { builder.addBoolean(4, randomRead, false); }
  /**
   * Returns the table offset, which must be finished before the buffer can be read.
   */
  public static int endCltReaderRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
