/*
 * Wraps a FlatBuffers reply table with two offset fields: the upload id string in slot 0 and the
 * part list in slot 1. The part list can be read as a plain string, as raw bytes, or as a PartList
 * table embedded in those bytes. Readers start from getRootAsCltFlushMultipartUploadReply. Writers
 * build the id string and the part list buffer before creating this table.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltFlushMultipartUploadReply extends Table {
  public static CltFlushMultipartUploadReply getRootAsCltFlushMultipartUploadReply(ByteBuffer _bb) { return getRootAsCltFlushMultipartUploadReply(_bb, new CltFlushMultipartUploadReply()); }
  public static CltFlushMultipartUploadReply getRootAsCltFlushMultipartUploadReply(ByteBuffer _bb, CltFlushMultipartUploadReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltFlushMultipartUploadReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns null when the upload id was left out.
   */
  public String uploadId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer uploadIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String partList() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer partListAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer partListInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public PartList partListAsPartList() { return partListAsPartList(new PartList()); }
  /**
   * Follows the root offset at the start of the part list bytes to reach the inner PartList table
   * over the same buffer; returns null when slot 1 is absent.
   */
  public PartList partListAsPartList(PartList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCltFlushMultipartUploadReply(FlatBufferBuilder builder,
      int uploadIdOffset,
      int partListOffset) {
    builder.startObject(2);
    // Both fields are 4-byte offsets, so the add order only affects layout, not which slot readers
    // look in.
    CltFlushMultipartUploadReply.addPartList(builder, partListOffset);
    CltFlushMultipartUploadReply.addUploadId(builder, uploadIdOffset);
    return CltFlushMultipartUploadReply.endCltFlushMultipartUploadReply(builder);
  }

  public static void startCltFlushMultipartUploadReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addUploadId(FlatBufferBuilder builder, int uploadIdOffset) { builder.addOffset(0, uploadIdOffset, 0); }
  public static void addPartList(FlatBufferBuilder builder, int partListOffset) { builder.addOffset(1, partListOffset, 0); }
  public static int endCltFlushMultipartUploadReply(FlatBufferBuilder builder) {
    // Returns the table's offset, which still has to be passed to the builder's finish or stored
    // in a parent table.
    int o = builder.endObject();
    return o;
  }
}
