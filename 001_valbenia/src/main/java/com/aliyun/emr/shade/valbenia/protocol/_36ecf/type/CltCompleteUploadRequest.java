/*
 * Carries a complete-upload request as a FlatBuffers table with four slots: a request header, a
 * path, an upload id and a part list. The header and part list are byte payloads that can be read
 * either as strings or, through the As accessors, as RequestHeader and PartList tables embedded in
 * the same buffer. A writer builds all four payloads first. It then passes their offsets to
 * createCltCompleteUploadRequest, or calls start, the add methods and end in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CltCompleteUploadRequest extends Table {
  public static CltCompleteUploadRequest getRootAsCltCompleteUploadRequest(ByteBuffer _bb) { return getRootAsCltCompleteUploadRequest(_bb, new CltCompleteUploadRequest()); }
  public static CltCompleteUploadRequest getRootAsCltCompleteUploadRequest(ByteBuffer _bb, CltCompleteUploadRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltCompleteUploadRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Shares slot 4 with requestHeader(); the embedded table's root offset sits at the first byte of
   * the payload and is followed by __indirect.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String uploadId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer uploadIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String partList() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer partListAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer partListInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public PartList partListAsPartList() { return partListAsPartList(new PartList()); }
  /**
   * Reads slot 10 the same way as the header: __indirect follows the offset at the payload start
   * to the PartList table. A missing slot gives null rather than an empty list.
   */
  public PartList partListAsPartList(PartList obj) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCltCompleteUploadRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int pathOffset,
      int uploadIdOffset,
      int partListOffset) {
    // Offsets are added in reverse slot order. The slot each one lands in comes from its add
    // method, so reordering these calls still leaves a layout the accessors can read.
    builder.startObject(4);
    CltCompleteUploadRequest.addPartList(builder, partListOffset);
    CltCompleteUploadRequest.addUploadId(builder, uploadIdOffset);
    CltCompleteUploadRequest.addPath(builder, pathOffset);
    CltCompleteUploadRequest.addRequestHeader(builder, requestHeaderOffset);
    return CltCompleteUploadRequest.endCltCompleteUploadRequest(builder);
  }

  public static void startCltCompleteUploadRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addUploadId(FlatBufferBuilder builder, int uploadIdOffset) { builder.addOffset(2, uploadIdOffset, 0); }
  public static void addPartList(FlatBufferBuilder builder, int partListOffset) { builder.addOffset(3, partListOffset, 0); }
  /**
   * endObject writes the vtable and returns the table's offset. The caller either finishes the
   * buffer with it or stores it in a parent table.
   */
  public static int endCltCompleteUploadRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
