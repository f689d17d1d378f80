/*
 * Reads and writes a FlatBuffers table for one part of a multipart upload: a nested request header
 * buffer, the target path, the upload id and an int part number. getRootAsCltUploadPartRequest
 * anchors a view on received bytes. After that, the getters resolve each slot through the vtable,
 * giving null for a missing string and 0 for a missing part number. Writers prepare the header,
 * path and id offsets first, then call the create method or the start, add and end sequence.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltUploadPartRequest extends Table {
  public static CltUploadPartRequest getRootAsCltUploadPartRequest(ByteBuffer _bb) { return getRootAsCltUploadPartRequest(_bb, new CltUploadPartRequest()); }
  /**
   * The root offset is relative to the buffer's current position. A buffer that has been advanced
   * or sliced therefore still resolves correctly as long as its position points at the root int.
   */
  public static CltUploadPartRequest getRootAsCltUploadPartRequest(ByteBuffer _bb, CltUploadPartRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltUploadPartRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Decodes the header bytes as a nested buffer with a RequestHeader root. requestHeader() instead
   * decodes the same bytes as UTF-8 text.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String uploadId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer uploadIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Slot 3 sits at vtable offset 10. Because 0 is both the default and the value for an absent
   * field, a part number of 0 cannot be told apart from a missing one.
   */
  public int partNum() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Writes in place only when the part number was stored, so a table built with partNum 0 returns
   * false here.
   */
  public boolean mutatePartNum(int partNum) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, partNum); return true; } else { return false; } }

  public static int createCltUploadPartRequest(FlatBufferBuilder builder,
      int requestHeader,
      int path,
      int uploadId,
      int partNum) {
    builder.startObject(4);
    // The int part number is added first, then the three offsets. Each offset is stored only if it
    // is nonzero, because 0 matches the default and drops the field.
    CltUploadPartRequest.addPartNum(builder, partNum);
    CltUploadPartRequest.addUploadId(builder, uploadId);
    CltUploadPartRequest.addPath(builder, path);
    CltUploadPartRequest.addRequestHeader(builder, requestHeader);
    return CltUploadPartRequest.endCltUploadPartRequest(builder);
  }

  public static void startCltUploadPartRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addUploadId(FlatBufferBuilder builder, int uploadIdOffset) { builder.addOffset(2, uploadIdOffset, 0); }
  public static void addPartNum(FlatBufferBuilder builder, int partNum) { builder.addInt(3, partNum, 0); }
  /**
   * Returns the finished table's offset, which the caller still has to pass to the builder's
   * finish step before the bytes can be read as a root.
   */
  public static int endCltUploadPartRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
