/*
 * Reads and builds a one-field FlatBuffers table holding request header bytes. The bytes are
 * readable as a string or as a nested RequestHeader buffer sharing the same backing data. Readers
 * call getRootAsTableDropTableRequest first. Writers must have the header bytes in the builder
 * before calling createTableDropTableRequest or the start, add and end methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TableDropTableRequest extends Table {
  public static TableDropTableRequest getRootAsTableDropTableRequest(ByteBuffer _bb) { return getRootAsTableDropTableRequest(_bb, new TableDropTableRequest()); }
  /**
   * Little-endian order is set on the caller's buffer itself, and the table position is the
   * current position plus the stored root offset.
   */
  public static TableDropTableRequest getRootAsTableDropTableRequest(ByteBuffer _bb, TableDropTableRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TableDropTableRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A zero vtable offset means field 0 is absent, and null is returned.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader()); }
  /**
   * Field 0's data starts with a four-byte root offset that __indirect follows, so the
   * RequestHeader reads directly from this buffer.
   */
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createTableDropTableRequest(FlatBufferBuilder builder,
                                                int requestHeaderOffset) {
    // The header offset must already exist before this one-slot object is opened. An offset of 0
    // equals the default and is not written.
    builder.startObject(1);
    TableDropTableRequest.addRequestHeader(builder, requestHeaderOffset);
    return TableDropTableRequest.endTableDropTableRequest(builder);
  }

  public static void startTableDropTableRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static int endTableDropTableRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
