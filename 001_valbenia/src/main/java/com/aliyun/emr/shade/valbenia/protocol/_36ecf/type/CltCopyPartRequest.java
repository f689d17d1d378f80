/*
 * Wraps a FlatBuffers table with four offset fields (request header, source path, destination
 * path, upload id), an int part number and two longs, offset and length. Reading starts at
 * getRootAsCltCopyPartRequest, which places a reusable accessor on the table. Each getter then
 * finds its field through the vtable and falls back to a default when the field was left out.
 * Writers must build the referenced strings or buffers first, then call createCltCopyPartRequest
 * or the start, add and end methods in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltCopyPartRequest extends Table {
  public static CltCopyPartRequest getRootAsCltCopyPartRequest(ByteBuffer _bb) { return getRootAsCltCopyPartRequest(_bb, new CltCopyPartRequest()); }
  /**
   * Sets the caller's buffer to little-endian order, then reads the 4-byte root offset at the
   * current position and adds that position to it; with position 8 and a stored 16, the table
   * starts at 24.
   */
  public static CltCopyPartRequest getRootAsCltCopyPartRequest(ByteBuffer _bb, CltCopyPartRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltCopyPartRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable slot 4 is field 0, and __offset yields 0 when the field is absent, so null means the
   * header was never written, not that it was empty.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Reads the field's bytes as an embedded buffer: __vector finds the first byte, and __indirect
   * follows the root offset stored there to the inner table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String srcPath() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer srcPathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer srcPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String dstPath() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dstPathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer dstPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String uploadId() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadIdAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer uploadIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public int partNum() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Only overwrites a value already in the buffer. If the part number was left out at build time,
   * for example because it equalled the default 0, there is no slot to write to and false is
   * returned.
   */
  public boolean mutatePartNum(int partNum) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, partNum); return true; } else { return false; } }
  public long offset() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateOffset(long offset) { int o = __offset(14); if (o != 0) { bb.putLong(o + bb_pos, offset); return true; } else { return false; } }
  public long len() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateLen(long len) { int o = __offset(16); if (o != 0) { bb.putLong(o + bb_pos, len); return true; } else { return false; } }

  public static int createCltCopyPartRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int srcPathOffset,
      int dstPathOffset,
      int uploadIdOffset,
      int partNum,
      long offset,
      long len) {
    // Reserves seven slots, indexes 0 to 6, matching the slot numbers the add methods below pass.
    builder.startObject(7);
    // Fields are added largest first: the two longs, then the int and the 4-byte offsets. This
    // keeps 8-byte values aligned with less padding, and readers find fields by slot index, not by
    // call order.
    CltCopyPartRequest.addLen(builder, len);
    CltCopyPartRequest.addOffset(builder, offset);
    CltCopyPartRequest.addPartNum(builder, partNum);
    CltCopyPartRequest.addUploadId(builder, uploadIdOffset);
    CltCopyPartRequest.addDstPath(builder, dstPathOffset);
    CltCopyPartRequest.addSrcPath(builder, srcPathOffset);
    CltCopyPartRequest.addRequestHeader(builder, requestHeaderOffset);
    return CltCopyPartRequest.endCltCopyPartRequest(builder);
  }

  public static void startCltCopyPartRequest(FlatBufferBuilder builder) { builder.startObject(7); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addSrcPath(FlatBufferBuilder builder, int srcPathOffset) { builder.addOffset(1, srcPathOffset, 0); }
  public static void addDstPath(FlatBufferBuilder builder, int dstPathOffset) { builder.addOffset(2, dstPathOffset, 0); }
  public static void addUploadId(FlatBufferBuilder builder, int uploadIdOffset) { builder.addOffset(3, uploadIdOffset, 0); }
  public static void addPartNum(FlatBufferBuilder builder, int partNum) { builder.addInt(4, partNum, 0); }
  public static void addOffset(FlatBufferBuilder builder, long offset) { builder.addLong(5, offset, 0L); }
  public static void addLen(FlatBufferBuilder builder, long len) { builder.addLong(6, len, 0L); }
  public static int endCltCopyPartRequest(FlatBufferBuilder builder) {
    // The returned offset must be handed to a parent table or to builder.finish; ending the object
    // does not finish the buffer.
    int o = builder.endObject();
    return o;
  }
}
