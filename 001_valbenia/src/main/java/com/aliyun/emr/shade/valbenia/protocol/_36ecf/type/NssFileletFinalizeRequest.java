/*
 * Encodes a finalize request as a FlatBuffers table with four fields: a request-header byte vector
 * that also nests a RequestHeader buffer, a path string, an inode id string and a 64-bit size.
 * Writers create the header vector and both strings, then call createNssFileletFinalizeRequest or
 * the start, add and end steps. Readers open the buffer with getRootAsNssFileletFinalizeRequest.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletFinalizeRequest extends Table {
  public static NssFileletFinalizeRequest getRootAsNssFileletFinalizeRequest(ByteBuffer _bb) { return getRootAsNssFileletFinalizeRequest(_bb, new NssFileletFinalizeRequest()); }
  public static NssFileletFinalizeRequest getRootAsNssFileletFinalizeRequest(ByteBuffer _bb, NssFileletFinalizeRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletFinalizeRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Path and inode id are plain UTF-8 strings at vtable offsets 6 and 8. An absent field returns
   * null.
   */
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String inodeId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer inodeIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer inodeIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Size lives in slot 3 at vtable offset 10 and reads as 0L when absent.
   */
  public long size() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Patches the 8 bytes in place and returns true only when the field was written. A size of 0
   * added with default omission leaves nothing to patch, so this returns false.
   */
  public boolean mutateSize(long size) { int o = __offset(10); if (o != 0) { bb.putLong(o + bb_pos, size); return true; } else { return false; } }

  public static int createNssFileletFinalizeRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int pathOffset,
      int inode_idOffset,
      long size) {
    builder.startObject(4);
    // Size goes in first so the 8-byte value is aligned before the three 4-byte offsets are added,
    // which keeps padding down.
    NssFileletFinalizeRequest.addSize(builder, size);
    NssFileletFinalizeRequest.addInodeId(builder, inode_idOffset);
    NssFileletFinalizeRequest.addPath(builder, pathOffset);
    NssFileletFinalizeRequest.addRequestHeader(builder, request_headerOffset);
    return NssFileletFinalizeRequest.endNssFileletFinalizeRequest(builder);
  }

  /**
   * In the step form, call this only after every string and vector is built, and close the table
   * with endNssFileletFinalizeRequest.
   */
  public static void startNssFileletFinalizeRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addInodeId(FlatBufferBuilder builder, int inodeIdOffset) { builder.addOffset(2, inodeIdOffset, 0); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(3, size, 0L); }
  public static int endNssFileletFinalizeRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
