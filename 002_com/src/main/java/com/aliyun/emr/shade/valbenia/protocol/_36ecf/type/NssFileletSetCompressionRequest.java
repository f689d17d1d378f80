/*
 * Reads and builds a four-slot FlatBuffers table with a nested header buffer, a path string, a
 * recursive flag and a one-byte compressionType. getRootAsNssFileletSetCompressionRequest locates
 * the root, then the getters read their slots through the vtable, returning null, false or 0 when
 * a field is missing. Writers create the header and path offsets, then call start, the add methods
 * and end.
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
public final class NssFileletSetCompressionRequest extends Table {
  public static NssFileletSetCompressionRequest getRootAsNssFileletSetCompressionRequest(ByteBuffer _bb) { return getRootAsNssFileletSetCompressionRequest(_bb, new NssFileletSetCompressionRequest()); }
  public static NssFileletSetCompressionRequest getRootAsNssFileletSetCompressionRequest(ByteBuffer _bb, NssFileletSetCompressionRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletSetCompressionRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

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
  public boolean recursive() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Reads slot 3 at vtable offset 10 as a signed byte; an absent field and a stored 0 both return
   * 0, so a reader cannot tell them apart.
   */
  public byte compressionType() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 0; }

  public static void startNssFileletSetCompressionRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addRecursive(FlatBufferBuilder builder, boolean recursive) { builder.addBoolean(2, recursive, false); }
  /**
   * A value of 0 equals the default and is not written unless the builder forces defaults.
   */
  public static void addCompressionType(FlatBufferBuilder builder, byte compressionType) { builder.addByte(3, compressionType, 0); }
  /**
   * Returns the offset of the closed table; the caller still has to finish the builder, or add
   * this offset to a parent table, before the bytes can be sent.
   */
  public static int endNssFileletSetCompressionRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
