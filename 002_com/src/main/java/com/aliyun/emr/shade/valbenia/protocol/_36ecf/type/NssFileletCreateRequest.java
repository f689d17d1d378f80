/*
 * Builds and reads a five-field request: a nested RequestHeader buffer in slot 0, a path string in
 * slot 1, a nested FileletStatus buffer in slot 2, and two ints, overWrite and bufferSize, in
 * slots 3 and 4. Both nested buffers are finished separately and placed in this builder as byte
 * vectors, together with the path, before startNssFileletCreateRequest. The add calls follow, then
 * endNssFileletCreateRequest returns the table offset. A reader gets typed views of both nested
 * buffers from within the same ByteBuffer.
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
public final class NssFileletCreateRequest extends Table {
  public static NssFileletCreateRequest getRootAsNssFileletCreateRequest(ByteBuffer _bb) { return getRootAsNssFileletCreateRequest(_bb, new NssFileletCreateRequest()); }
  public static NssFileletCreateRequest getRootAsNssFileletCreateRequest(ByteBuffer _bb, NssFileletCreateRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletCreateRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The requestHeader bytes hold a finished RequestHeader buffer. Returns null when the field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 1 at vtable offset 6; an absent path gives null.
   */
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * status is a byte vector holding its own finished FileletStatus buffer. This accessor decodes
   * those bytes as UTF-8 text, while statusAsFileletStatus reads them as a table.
   */
  public String status() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer statusInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Allocates a view on each call. The overload follows the root offset at the start of the status
   * bytes, so with the bytes at 300 and a first int of 8, the FileletStatus table starts at 308.
   */
  public FileletStatus statusAsFileletStatus() { return statusAsFileletStatus(new FileletStatus()); }
  /**
   * The status bytes hold a finished FileletStatus buffer. Returns null when the field is absent.
   */
  public FileletStatus statusAsFileletStatus(FileletStatus obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * overWrite is a 32-bit int, not a boolean; an absent field and a written 0 both give 0.
   */
  public int overWrite() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Slot 4 at vtable offset 12; an absent field gives 0.
   */
  public int bufferSize() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  /**
   * Five slots: header, path, status, overWrite and bufferSize.
   */
  public static void startNssFileletCreateRequest(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  /**
   * The status offset must point to bytes already placed in this builder as a vector before the
   * start call.
   */
  public static void addStatus(FlatBufferBuilder builder, int statusOffset) { builder.addOffset(2, statusOffset, 0); }
  /**
   * addInt skips values equal to 0, the default, so a 0 here reads back the same as an absent
   * field.
   */
  public static void addOverWrite(FlatBufferBuilder builder, int overWrite) { builder.addInt(3, overWrite, 0); }
  public static void addBufferSize(FlatBufferBuilder builder, int bufferSize) { builder.addInt(4, bufferSize, 0); }
  public static int endNssFileletCreateRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
