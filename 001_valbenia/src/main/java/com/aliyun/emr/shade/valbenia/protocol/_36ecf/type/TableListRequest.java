/*
 * Reads and builds a three-field FlatBuffers table: a request header kept as a byte vector, plus
 * start and end keys stored as 64-bit integers. Readers wrap a little-endian buffer and find each
 * field through the table's vtable, returning a default when a slot is absent. Writers either call
 * createTableListRequest or run start, the add methods, then end on a FlatBufferBuilder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TableListRequest extends Table {
  public static TableListRequest getRootAsTableListRequest(ByteBuffer _bb) { return getRootAsTableListRequest(_bb, new TableListRequest()); }
  /**
   * Sets the caller's buffer to little-endian, reads the root offset at its current position, and
   * adds that position: position 0 holding 12 puts the table at byte 12. Passing an existing obj
   * reuses it instead of allocating.
   */
  public static TableListRequest getRootAsTableListRequest(ByteBuffer _bb, TableListRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TableListRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The header bytes hold a nested buffer. __vector finds where they start and __indirect follows
   * the root offset stored there, so the returned RequestHeader reads from the same bb. Returns
   * null when slot 0 is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public long startKey() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Writes in place only if the slot was stored. addStartKey skips a value equal to its 0L default
   * unless the builder forces defaults, so a table built with start key 0 has no slot and this
   * returns false.
   */
  public boolean mutateStartKey(long start_key) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, start_key); return true; } else { return false; } }
  public long endKey() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateEndKey(long end_key) { int o = __offset(8); if (o != 0) { bb.putLong(o + bb_pos, end_key); return true; } else { return false; } }

  public static int createTableListRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      long start_key,
      long end_key) {
    // The two longs go in before the header offset. Readers find each value by its slot, so this
    // order affects only padding.
    builder.startObject(3);
    TableListRequest.addEndKey(builder, end_key);
    TableListRequest.addStartKey(builder, start_key);
    TableListRequest.addRequestHeader(builder, request_headerOffset);
    return TableListRequest.endTableListRequest(builder);
  }

  public static void startTableListRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addStartKey(FlatBufferBuilder builder, long startKey) { builder.addLong(1, startKey, 0L); }
  public static void addEndKey(FlatBufferBuilder builder, long endKey) { builder.addLong(2, endKey, 0L); }
  public static int endTableListRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
