/*
 * Reads and builds a three-field FlatBuffers table: request header bytes in slot 0, and 64-bit
 * startKey and endKey values in slots 1 and 2. The header can be read as a string or as a nested
 * RequestHeader buffer. Key accessors return 0 when a key is absent, and the mutate methods
 * rewrite keys in place only when they are physically stored. Writers create the header bytes
 * first, then add fields and end the object.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TableDeleteRequest extends Table {
  public static TableDeleteRequest getRootAsTableDeleteRequest(ByteBuffer _bb) { return getRootAsTableDeleteRequest(_bb, new TableDeleteRequest()); }
  /**
   * Makes the caller's buffer little-endian and locates the table from the root offset at the
   * buffer's position.
   */
  public static TableDeleteRequest getRootAsTableDeleteRequest(ByteBuffer _bb, TableDeleteRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TableDeleteRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader()); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader requestHeaderAsRequestHeader(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 6 is field 1, read as an eight-byte little-endian long, with 0 returned when absent.
   */
  public long startKey() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns false if startKey was never stored. A key built as 0L equals the default and is
   * omitted, so it cannot later be changed through this method.
   */
  public boolean mutateStartKey(long startKey) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, startKey); return true; } else { return false; } }
  public long endKey() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateEndKey(long endKey) { int o = __offset(8); if (o != 0) { bb.putLong(o + bb_pos, endKey); return true; } else { return false; } }

  public static int createTableDeleteRequest(FlatBufferBuilder builder,
                                             int requestHeaderOffset,
                                             long startKey,
                                             long endKey) {
    // The two eight-byte longs go in before the four-byte header offset to keep alignment padding
    // small. Keys equal to 0L are skipped unless defaults are forced.
    builder.startObject(3);
    TableDeleteRequest.addEndKey(builder, endKey);
    TableDeleteRequest.addStartKey(builder, startKey);
    TableDeleteRequest.addRequestHeader(builder, requestHeaderOffset);
    return TableDeleteRequest.endTableDeleteRequest(builder);
  }

  public static void startTableDeleteRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addStartKey(FlatBufferBuilder builder, long startKey) { builder.addLong(1, startKey, 0L); }
  public static void addEndKey(FlatBufferBuilder builder, long endKey) { builder.addLong(2, endKey, 0L); }
  public static int endTableDeleteRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
