/*
 * Reads and writes a FlatBuffers table with four fields: a request header, a path string, an inode
 * id string and a 64-bit size. Getters read straight from the wrapped little-endian buffer and
 * return null or 0 for any slot the writer left out. Writing goes through a FlatBufferBuilder: the
 * header and strings must be built first, then either the start, add and end calls or the single
 * create call yield the table offset.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletFlushRequest extends Table {
  public static NssFileletFlushRequest getRootAsNssFileletFlushRequest(ByteBuffer _bb) { return getRootAsNssFileletFlushRequest(_bb, new NssFileletFlushRequest()); }
  /**
   * Forces little-endian order on the caller's buffer, then reads the 32-bit root offset at its
   * current position and adds that position; for position 16 holding 12 the table starts at 28.
   * Passing obj lets a caller reuse one wrapper instead of allocating a new one.
   */
  public static NssFileletFlushRequest getRootAsNssFileletFlushRequest(ByteBuffer _bb, NssFileletFlushRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletFlushRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable slot 4 is field 0; __offset gives 0 when the field was not written, so null here means
   * absent, not empty.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Treats the same field as a byte vector whose first four bytes are a root offset to a nested
   * RequestHeader table; __indirect follows it inside the vector data, and the result shares bb
   * with this table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String inodeId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer inodeIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer inodeIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * An absent slot reads as 0, the same as a stored 0, because addSize does not write a value
   * equal to its default.
   */
  public long size() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Writes in place only when the slot exists; a size left at its default 0 normally has no
   * storage, so the call returns false and the buffer is unchanged.
   */
  public boolean mutateSize(long size) { int o = __offset(10); if (o != 0) { bb.putLong(o + bb_pos, size); return true; } else { return false; } }

  public static int createNssFileletFlushRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int pathOffset,
      int inodeIdOffset,
      long size) {
    // The 8-byte size goes in before the 4-byte offsets so larger fields come first and padding
    // stays small; each field's slot comes from its index, not from call order.
    builder.startObject(4);
    NssFileletFlushRequest.addSize(builder, size);
    NssFileletFlushRequest.addInodeId(builder, inodeIdOffset);
    NssFileletFlushRequest.addPath(builder, pathOffset);
    NssFileletFlushRequest.addRequestHeader(builder, requestHeaderOffset);
    return NssFileletFlushRequest.endNssFileletFlushRequest(builder);
  }

  public static void startNssFileletFlushRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  /**
   * A zero offset equals the default and is not stored, so requestHeader() then reads null.
   */
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addInodeId(FlatBufferBuilder builder, int inodeIdOffset) { builder.addOffset(2, inodeIdOffset, 0); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(3, size, 0L); }
  public static int endNssFileletFlushRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  
}
