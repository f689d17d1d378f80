/*
 * Reads and builds a three-slot FlatBuffers table holding a nested header buffer, a path and a
 * name, all stored as byte vectors. getRootAsNssFileletGetXattrRequest locates the root table,
 * after which each getter resolves its own slot. A writer creates the three offsets first, then
 * calls start, the add methods in any order, and end.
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
public final class NssFileletGetXattrRequest extends Table {
  public static NssFileletGetXattrRequest getRootAsNssFileletGetXattrRequest(ByteBuffer _bb) { return getRootAsNssFileletGetXattrRequest(_bb, new NssFileletGetXattrRequest()); }
  /**
   * The root offset is read at the buffer's position rather than at zero, so a buffer that carries
   * a prefix can be read after its position is advanced past it.
   */
  public static NssFileletGetXattrRequest getRootAsNssFileletGetXattrRequest(ByteBuffer _bb, NssFileletGetXattrRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletGetXattrRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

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
  /**
   * Slot 2 is at vtable offset 8; the bytes are decoded as UTF-8 into a new String on each call.
   */
  public String name() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static void startNssFileletGetXattrRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  /**
   * Slot index 2 must match the reader's offset 8; changing either one alone makes name read the
   * wrong field or null.
   */
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(2, nameOffset, 0); }
  public static int endNssFileletGetXattrRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
