/*
 * Reads and writes a four-field table with a nested RequestHeader buffer in a byte vector,
 * blockletId and fullPath strings, and a 32-bit size. Readers locate the root with
 * getRootAsStsFlushLocalReplicaRequest and read each field from its vtable slot, getting null for
 * missing strings or vectors and 0 for a missing size. Writers build the three vectors first, then
 * call createStsFlushLocalReplicaRequest or the start, add and end steps, and finish the builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsFlushLocalReplicaRequest extends Table {
  public static StsFlushLocalReplicaRequest getRootAsStsFlushLocalReplicaRequest(ByteBuffer _bb) { return getRootAsStsFlushLocalReplicaRequest(_bb, new StsFlushLocalReplicaRequest()); }
  public static StsFlushLocalReplicaRequest getRootAsStsFlushLocalReplicaRequest(ByteBuffer _bb, StsFlushLocalReplicaRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsFlushLocalReplicaRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 6 is field 1. Each call decodes a new String from the buffer, so callers that need only
   * the bytes can use blockletIdAsByteBuffer.
   */
  public String blockletId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String fullPath() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fullPathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer fullPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Slot 10 is field 3 (4 + 2 × 3). A size of 0 is the default, so it is not stored unless
   * defaults are forced, and it reads back as 0 either way.
   */
  public int size() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Succeeds only when the size was stored, that is, when the table was built with a non-zero size
   * or with forced defaults.
   */
  public boolean mutateSize(int size) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, size); return true; } else { return false; } }

  public static int createStsFlushLocalReplicaRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int blockletIdOffset,
      int fullPathOffset,
      int size) {
    builder.startObject(4);
    // All four fields are 4 bytes wide, so this order adds no padding. Any order gives the same
    // readable table, because each add names its slot.
    StsFlushLocalReplicaRequest.addSize(builder, size);
    StsFlushLocalReplicaRequest.addFullPath(builder, fullPathOffset);
    StsFlushLocalReplicaRequest.addBlockletId(builder, blockletIdOffset);
    StsFlushLocalReplicaRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsFlushLocalReplicaRequest.endStsFlushLocalReplicaRequest(builder);
  }

  public static void startStsFlushLocalReplicaRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(1, blockletIdOffset, 0); }
  public static void addFullPath(FlatBufferBuilder builder, int fullPathOffset) { builder.addOffset(2, fullPathOffset, 0); }
  public static void addSize(FlatBufferBuilder builder, int size) { builder.addInt(3, size, 0); }
  public static int endStsFlushLocalReplicaRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
