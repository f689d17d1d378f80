/*
 * Reads and builds a seven-slot FlatBuffers table carrying a nested header buffer, a path, the
 * flags ossOnly and dataVerify, an int bufferSize, an inodeId string and a long size.
 * getRootAsNssFileletOpenRequest locates the root table, and each getter returns its field, or the
 * type default of null, false, 0 or 0L when the field is absent. A writer creates the header, path
 * and inodeId offsets before starting the table, then adds the fields and ends it.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Request table. requestHeader is slot 0, as in every request; it holds a finished RequestHeader
 * buffer.
 */
public final class NssFileletOpenRequest extends Table {
  public static NssFileletOpenRequest getRootAsNssFileletOpenRequest(ByteBuffer _bb) { return getRootAsNssFileletOpenRequest(_bb, new NssFileletOpenRequest()); }
  public static NssFileletOpenRequest getRootAsNssFileletOpenRequest(ByteBuffer _bb, NssFileletOpenRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletOpenRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The requestHeader bytes hold a finished RequestHeader buffer. Returns null when the field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public boolean ossOnly() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean dataVerify() { int o = __offset(10); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Reads a little-endian 32-bit value at slot 4, vtable offset 12; it returns 0 whether the field
   * is absent or was written as 0.
   */
  public int bufferSize() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Slot 5 at vtable offset 14 is a string, so its offset must be created with the builder before
   * the table is opened.
   */
  public String inodeId() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer inodeIdAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer inodeIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }
  /**
   * Slot 6 at vtable offset 16 is a 64-bit value; an absent field yields 0L, the same as a written
   * zero.
   */
  public long size() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * Seven slots, with indexes 0 to 6, match the vtable offsets 4 to 16 used by the getters.
   */
  public static void startNssFileletOpenRequest(FlatBufferBuilder builder) { builder.startObject(7); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addOssOnly(FlatBufferBuilder builder, boolean ossOnly) { builder.addBoolean(2, ossOnly, false); }
  public static void addDataVerify(FlatBufferBuilder builder, boolean dataVerify) { builder.addBoolean(3, dataVerify, false); }
  public static void addBufferSize(FlatBufferBuilder builder, int bufferSize) { builder.addInt(4, bufferSize, 0); }
  public static void addInodeId(FlatBufferBuilder builder, int inodeIdOffset) { builder.addOffset(5, inodeIdOffset, 0); }
  /**
   * addLong may pad so that the value lands on an 8-byte boundary; a zero size is skipped as the
   * default.
   */
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(6, size, 0L); }
  public static int endNssFileletOpenRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
