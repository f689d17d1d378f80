/*
 * Holds a six-field request: slot 0 is a nested RequestHeader buffer, slot 1 a byte option, slot 2
 * a path string, slot 3 a checksum string, slot 4 a nested buffer read as FlushInfo, and slot 5 an
 * int buffer size. The strings and the nested header and FlushInfo bytes must all exist in the
 * builder before startNssCacheFileletCreateRequest. The add calls may then come in any order
 * before the end call, whose result is this table's offset. A reader opens the root and uses the
 * accessors, each of which returns a default when its field is absent.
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
public final class NssCacheFileletCreateRequest extends Table {
  public static NssCacheFileletCreateRequest getRootAsNssCacheFileletCreateRequest(ByteBuffer _bb) { return getRootAsNssCacheFileletCreateRequest(_bb, new NssCacheFileletCreateRequest()); }
  public static NssCacheFileletCreateRequest getRootAsNssCacheFileletCreateRequest(ByteBuffer _bb, NssCacheFileletCreateRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssCacheFileletCreateRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The requestHeader bytes hold a finished RequestHeader buffer. Returns null when the field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Reads one signed byte at slot 1 (vtable offset 6). An absent field gives 0, and so does a
   * written 0, since the writer skips values equal to the default.
   */
  public byte storageOption() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public String path() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * checksumInfo is read only as text or raw bytes; unlike the header and flushInfo, it has no
   * typed view.
   */
  public String checksumInfo() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer checksumInfoAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer checksumInfoInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String flushInfo() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer flushInfoAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer flushInfoInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  /**
   * Allocates a fresh FlushInfo view. The overload follows the root offset stored at the start of
   * the flushInfo bytes, so that view reads fields inside this request's own ByteBuffer.
   */
  public FlushInfo flushInfoAsFlushInfo() { return flushInfoAsFlushInfo(new FlushInfo()); }
  /**
   * The flushInfo bytes hold a finished FlushInfo buffer. Returns null when the field is absent.
   */
  public FlushInfo flushInfoAsFlushInfo(FlushInfo obj) { int o = __offset(12); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 5 is at vtable offset 14. The int is read little-endian because getRoot set the buffer's
   * order.
   */
  public int bufferSize() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  /**
   * The count 6 is the highest slot index used, 5, plus one.
   */
  public static void startNssCacheFileletCreateRequest(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  /**
   * addByte writes one byte; a value of 0 matches the default and is left out.
   */
  public static void addStorageOption(FlatBufferBuilder builder, byte storageOption) { builder.addByte(1, storageOption, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(2, pathOffset, 0); }
  public static void addChecksumInfo(FlatBufferBuilder builder, int checksumInfoOffset) { builder.addOffset(3, checksumInfoOffset, 0); }
  /**
   * The offset must refer to the FlushInfo bytes already placed in this builder as a byte vector.
   */
  public static void addFlushInfo(FlatBufferBuilder builder, int flushInfoOffset) { builder.addOffset(4, flushInfoOffset, 0); }
  /**
   * A bufferSize of 0 is not written, so the reader cannot tell it from an absent field.
   */
  public static void addBufferSize(FlatBufferBuilder builder, int bufferSize) { builder.addInt(5, bufferSize, 0); }
  public static int endNssCacheFileletCreateRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
