/*
 * Reads and builds a little-endian FlatBuffers table with two byte-vector slots: a request header
 * and a blocklet list. Each slot can be read as raw bytes, as a string, or as a nested table
 * rooted inside those bytes. Readers start from getRootAsNssAddBlockletRequest, which binds a
 * reusable accessor to a buffer position. Writers create both nested payloads first, then call
 * createNssAddBlockletRequest or the start/add/end methods on the same builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssAddBlockletRequest extends Table {
  public static NssAddBlockletRequest getRootAsNssAddBlockletRequest(ByteBuffer _bb) { return getRootAsNssAddBlockletRequest(_bb, new NssAddBlockletRequest()); }
  /**
   * The four bytes at the buffer's position are an unsigned offset to the table, so a root offset
   * of 12 at position 0 places the table at byte 12; the call also switches the caller's buffer to
   * little-endian order.
   */
  public static NssAddBlockletRequest getRootAsNssAddBlockletRequest(ByteBuffer _bb, NssAddBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssAddBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0 sits at vtable offset 4 (4 + 2 × slot); an __offset of 0 means the field was never
   * written, which yields null.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * __vector finds the start of the byte vector and __indirect follows the nested buffer's own
   * root offset stored there, so the returned header reads the same bytes in place.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String blocklets() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blockletsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public AddBlockletInfoList blockletsAsAddBlockletInfoList() { return blockletsAsAddBlockletInfoList(new AddBlockletInfoList()); }
  public AddBlockletInfoList blockletsAsAddBlockletInfoList(AddBlockletInfoList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createNssAddBlockletRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int blockletsOffset) {
    // Both slots are offsets of equal width, so the add order does not change padding. The offsets
    // must already exist in this builder before startObject, because nested objects cannot be
    // built while a table is open.
    builder.startObject(2);
    NssAddBlockletRequest.addBlocklets(builder, blockletsOffset);
    NssAddBlockletRequest.addRequestHeader(builder, request_headerOffset);
    return NssAddBlockletRequest.endNssAddBlockletRequest(builder);
  }

  public static void startNssAddBlockletRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBlocklets(FlatBufferBuilder builder, int blockletsOffset) { builder.addOffset(1, blockletsOffset, 0); }
  public static int endNssAddBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
