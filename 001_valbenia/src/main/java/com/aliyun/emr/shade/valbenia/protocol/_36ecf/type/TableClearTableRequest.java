/*
 * Reads and builds a one-field FlatBuffers table whose only slot carries request header bytes.
 * Those bytes can be read as a string or opened as a nested RequestHeader buffer sharing the same
 * backing data. Writers create the header bytes first, then wrap them with
 * createTableClearTableRequest or the start, add and end trio.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TableClearTableRequest extends Table {
  public static TableClearTableRequest getRootAsTableClearTableRequest(ByteBuffer _bb) { return getRootAsTableClearTableRequest(_bb, new TableClearTableRequest()); }
  /**
   * Switches the caller's buffer to little-endian order and resolves the root table from the
   * offset stored at the buffer's current position.
   */
  public static TableClearTableRequest getRootAsTableClearTableRequest(ByteBuffer _bb, TableClearTableRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TableClearTableRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns null when field 0 is missing from the vtable. Otherwise the string is decoded from its
   * length-prefixed bytes.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader()); }
  /**
   * Follows the root offset held in the first four bytes of field 0's data, so the header is read
   * from inside this buffer without copying.
   */
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createTableClearTableRequest(FlatBufferBuilder builder,
                                                 int requestHeaderOffset) {
    // The header offset must be created before startObject, since the builder rejects nested
    // object construction. An offset of 0 equals the default and is dropped.
    builder.startObject(1);
    TableClearTableRequest.addRequestHeader(builder, requestHeaderOffset);
    return TableClearTableRequest.endTableClearTableRequest(builder);
  }

  public static void startTableClearTableRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static int endTableClearTableRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
