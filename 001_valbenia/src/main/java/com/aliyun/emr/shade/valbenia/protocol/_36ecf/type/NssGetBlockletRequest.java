/*
 * Reads and writes a blocklet lookup request table: a header byte vector, a blob id string, and a
 * start and an end index. Unlike the other fields, both indexes default to -1, so an absent index
 * reads -1 rather than 0. Build the header and id data first, then use createNssGetBlockletRequest
 * or the start, add and end methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NssGetBlockletRequest extends Table {
  public static NssGetBlockletRequest getRootAsNssGetBlockletRequest(ByteBuffer _bb) { return getRootAsNssGetBlockletRequest(_bb, new NssGetBlockletRequest()); }
  public static NssGetBlockletRequest getRootAsNssGetBlockletRequest(ByteBuffer _bb, NssGetBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssGetBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Reads the slot-0 vector as an embedded buffer, following the root offset at its first byte to
   * the nested header table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String blobId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blobIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blobIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Vtable offset 8 is slot 2. When the field is missing, the default -1 is returned, which is the
   * same value the builder declines to store.
   */
  public int startIndex() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : -1; }
  /**
   * Returns false without writing when the index was not stored, which includes a request built
   * with startIndex -1.
   */
  public boolean mutateStartIndex(int startIndex) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, startIndex); return true; } else { return false; } }
  public int endIndex() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : -1; }
  public boolean mutateEndIndex(int endIndex) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, endIndex); return true; } else { return false; } }

  public static int createNssGetBlockletRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int blobIdOffset,
      int startIndex,
      int endIndex) {
    // All four values are 4 bytes, so no padding arises between them. The indexes are added before
    // the offsets, and readers find each field by slot regardless of this order.
    builder.startObject(4);
    NssGetBlockletRequest.addEndIndex(builder, endIndex);
    NssGetBlockletRequest.addStartIndex(builder, startIndex);
    NssGetBlockletRequest.addBlobId(builder, blobIdOffset);
    NssGetBlockletRequest.addRequestHeader(builder, requestHeaderOffset);
    return NssGetBlockletRequest.endNssGetBlockletRequest(builder);
  }

  public static void startNssGetBlockletRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBlobId(FlatBufferBuilder builder, int blobIdOffset) { builder.addOffset(1, blobIdOffset, 0); }
  /**
   * Passing -1 matches the default and writes nothing, so the reader returns -1 from its
   * missing-field path; any other value, including 0, is stored.
   */
  public static void addStartIndex(FlatBufferBuilder builder, int startIndex) { builder.addInt(2, startIndex, -1); }
  public static void addEndIndex(FlatBufferBuilder builder, int endIndex) { builder.addInt(3, endIndex, -1); }
  public static int endNssGetBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
