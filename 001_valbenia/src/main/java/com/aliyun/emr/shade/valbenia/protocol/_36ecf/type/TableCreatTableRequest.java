/*
 * Reads and builds a one-field FlatBuffers table carrying request header bytes. Those bytes can be
 * read as a string or opened in place as a nested RequestHeader buffer. Readers start from
 * getRootAsTableCreatTableRequest. Writers create the header bytes before calling
 * createTableCreatTableRequest or the start, add and end methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TableCreatTableRequest extends Table {
  public static TableCreatTableRequest getRootAsTableCreatTableRequest(ByteBuffer _bb) { return getRootAsTableCreatTableRequest(_bb, new TableCreatTableRequest()); }
  /**
   * Changes the passed buffer's byte order to little-endian and adds the root offset found at its
   * position to that position to locate the table.
   */
  public static TableCreatTableRequest getRootAsTableCreatTableRequest(ByteBuffer _bb, TableCreatTableRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TableCreatTableRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable slot 4 is field 0; a missing field yields null.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader()); }
  /**
   * Reads field 0's bytes as an embedded buffer whose first four bytes hold the root offset. The
   * result shares this buffer, and the obj overload avoids allocating a new accessor.
   */
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createTableCreatTableRequest(FlatBufferBuilder builder,
                                                 int requestHeaderOffset) {
    // Opens a one-slot object, so the header offset must already be in the builder. A zero offset
    // leaves the field out.
    builder.startObject(1);
    TableCreatTableRequest.addRequestHeader(builder, requestHeaderOffset);
    return TableCreatTableRequest.endTableCreatTableRequest(builder);
  }

  public static void startTableCreatTableRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static int endTableCreatTableRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
