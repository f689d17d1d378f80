/*
 * Reads and builds a four-field FlatBuffers request: a request header, a blob id, an integer mode
 * and a full path. The header can also be read as an embedded RequestHeader table, and each string
 * field can be read as a String or as a raw byte view. Writers create the three strings first,
 * then call createStsTransmitBlobRequest, which lays the table out and returns its offset.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsTransmitBlobRequest extends Table {
  public static StsTransmitBlobRequest getRootAsStsTransmitBlobRequest(ByteBuffer _bb) { return getRootAsStsTransmitBlobRequest(_bb, new StsTransmitBlobRequest()); }
  /**
   * Switches _bb to little-endian before reading the root offset, and the change stays on the
   * caller's buffer.
   */
  public static StsTransmitBlobRequest getRootAsStsTransmitBlobRequest(ByteBuffer _bb, StsTransmitBlobRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsTransmitBlobRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String blobId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blobIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blobIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * An absent field reads as 0, so a stored 0 and a missing field look the same.
   */
  public int mode() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false without writing when the field is absent, as it is when the table was built with
   * mode 0 and defaults not forced.
   */
  public boolean mutateMode(int mode) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, mode); return true; } else { return false; } }
  /**
   * Slot 3 is read at vtable offset 4 + 2 × 3 = 10.
   */
  public String fullPath() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fullPathAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer fullPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }

  public static int createStsTransmitBlobRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int blob_idOffset,
      int mode,
      int full_pathOffset) {
    builder.startObject(4);
    StsTransmitBlobRequest.addFullPath(builder, full_pathOffset);
    // The int and the three offsets are all 4 bytes wide, so they are added in descending slot
    // order.
    StsTransmitBlobRequest.addMode(builder, mode);
    StsTransmitBlobRequest.addBlobId(builder, blob_idOffset);
    StsTransmitBlobRequest.addRequestHeader(builder, request_headerOffset);
    return StsTransmitBlobRequest.endStsTransmitBlobRequest(builder);
  }

  public static void startStsTransmitBlobRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBlobId(FlatBufferBuilder builder, int blobIdOffset) { builder.addOffset(1, blobIdOffset, 0); }
  /**
   * A mode of 0 equals the default and is not stored, so mutateMode cannot later change it.
   */
  public static void addMode(FlatBufferBuilder builder, int mode) { builder.addInt(2, mode, 0); }
  public static void addFullPath(FlatBufferBuilder builder, int fullPathOffset) { builder.addOffset(3, fullPathOffset, 0); }
  public static int endStsTransmitBlobRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
