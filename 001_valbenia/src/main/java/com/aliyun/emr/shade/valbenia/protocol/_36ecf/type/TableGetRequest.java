/*
 * Reads and builds a two-field FlatBuffers table: request header bytes in slot 0 and a 64-bit key
 * in slot 1. The header can be read as a string or as a nested RequestHeader buffer. The key reads
 * as 0 when absent and can be rewritten in place only if it was stored. Writers create the header
 * bytes first, then call createTableGetRequest or the start, add and end sequence.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TableGetRequest extends Table {
  public static TableGetRequest getRootAsTableGetRequest(ByteBuffer _bb) { return getRootAsTableGetRequest(_bb, new TableGetRequest()); }
  /**
   * Forces little-endian order on the passed buffer, then adds the 32-bit root offset at its
   * position to find the table.
   */
  public static TableGetRequest getRootAsTableGetRequest(ByteBuffer _bb, TableGetRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TableGetRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader()); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 6 is field 1, read as a little-endian long, with 0L returned when the field is absent.
   */
  public long key() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Fails and returns false when the key is not stored. For example, a request built with key 0
   * omits the field under default settings, so mutateKey(7) returns false and key() still reads 0.
   */
  public boolean mutateKey(long key) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, key); return true; } else { return false; } }

  public static int createTableGetRequest(FlatBufferBuilder builder,
                                          int requestHeaderOffset,
                                          long key) {
    // The eight-byte key is added before the four-byte header offset to reduce alignment padding.
    // Field slots are fixed by index, not by call order.
    builder.startObject(2);
    TableGetRequest.addKey(builder, key);
    TableGetRequest.addRequestHeader(builder, requestHeaderOffset);
    return TableGetRequest.endTableGetRequest(builder);
  }

  public static void startTableGetRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addKey(FlatBufferBuilder builder, long key) { builder.addLong(1, key, 0L); }
  public static int endTableGetRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
