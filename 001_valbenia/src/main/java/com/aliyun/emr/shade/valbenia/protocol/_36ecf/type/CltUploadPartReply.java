/*
 * Wraps a FlatBuffers table for an upload-part reply that holds an int return code, an upload id
 * string and a nested part-info buffer. A reader calls getRootAsCltUploadPartReply on received
 * bytes and then the getters, which return 0 or null for fields the writer left out. A writer
 * either calls createCltUploadPartReply with offsets it built earlier or uses the start, add and
 * end methods in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltUploadPartReply extends Table {
  public static CltUploadPartReply getRootAsCltUploadPartReply(ByteBuffer _bb) { return getRootAsCltUploadPartReply(_bb, new CltUploadPartReply()); }
  public static CltUploadPartReply getRootAsCltUploadPartReply(ByteBuffer _bb, CltUploadPartReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltUploadPartReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public int retCode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false without writing when retCode was stored as its default 0, because such a field
   * has no slot in the buffer.
   */
  public boolean mutateRetCode(int retCode) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }
  public String uploadId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer uploadIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String partInfo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer partInfoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer partInfoInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public PartInfo partInfoAsPartInfo() { return partInfoAsPartInfo(new PartInfo()); }
  /**
   * Reads the partInfo bytes as a nested buffer whose root is a PartInfo table, reusing obj as the
   * view.
   */
  public PartInfo partInfoAsPartInfo(PartInfo obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCltUploadPartReply(FlatBufferBuilder builder,
      int retCode,
      int uploadId,
      int partInfo) {
    builder.startObject(3);
    // Both offsets must come from finished objects. An offset of 0 equals the default and leaves
    // that field out of the table.
    CltUploadPartReply.addPartInfo(builder, partInfo);
    CltUploadPartReply.addUploadId(builder, uploadId);
    CltUploadPartReply.addRetCode(builder, retCode);
    return CltUploadPartReply.endCltUploadPartReply(builder);
  }

  /**
   * Reserves three vtable slots, numbered 0 to 2, matching the three add methods below.
   */
  public static void startCltUploadPartReply(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(0, retCode, 0); }
  public static void addUploadId(FlatBufferBuilder builder, int uploadIdOffset) { builder.addOffset(1, uploadIdOffset, 0); }
  public static void addPartInfo(FlatBufferBuilder builder, int partInfoOffset) { builder.addOffset(2, partInfoOffset, 0); }
  public static int endCltUploadPartReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
