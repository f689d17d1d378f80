/*
 * Reads and builds a two-field FlatBuffers table that pairs a request header with a values field.
 * Both fields are byte vectors that can also be opened as nested RequestHeader and TablePairList
 * buffers. Lookups use vtable slots 4 and 6, which match builder field indices 0 and 1.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TablePutRequest extends Table {
  public static TablePutRequest getRootAsTablePutRequest(ByteBuffer _bb) { return getRootAsTablePutRequest(_bb, new TablePutRequest()); }
  public static TablePutRequest getRootAsTablePutRequest(ByteBuffer _bb, TablePutRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TablePutRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String values() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer valuesAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer valuesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public TablePairList valuesAsTablePairList() { return valuesAsTablePairList(new TablePairList()); }
  /**
   * Like the header accessor, treats the vector bytes as an embedded buffer and follows its root
   * offset. Returns null rather than an empty list when values was never added.
   */
  public TablePairList valuesAsTablePairList(TablePairList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createTablePutRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int valuesOffset) {
    // Both offsets must come from vectors already finished on this builder, because
    // FlatBufferBuilder refuses to create them while an object is open. An offset of 0 equals the
    // default, so that slot is left out.
    builder.startObject(2);
    TablePutRequest.addValues(builder, valuesOffset);
    TablePutRequest.addRequestHeader(builder, request_headerOffset);
    return TablePutRequest.endTablePutRequest(builder);
  }

  public static void startTablePutRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addValues(FlatBufferBuilder builder, int valuesOffset) { builder.addOffset(1, valuesOffset, 0); }
  public static int endTablePutRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
