/*
 * Reads and builds a FlatBuffers reply table with three slots: an int retCode, an uploadId string,
 * and a partInfo byte vector that holds a nested PartInfo buffer. A reader binds to a buffer
 * through getRootAsCltCopyPartReply, then each accessor looks its slot up in the vtable and
 * returns a default (0 or null) when the slot is absent. A writer either calls
 * createCltCopyPartReply with offsets built beforehand, or calls start, the add methods and end in
 * that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CltCopyPartReply extends Table {
  public static CltCopyPartReply getRootAsCltCopyPartReply(ByteBuffer _bb) { return getRootAsCltCopyPartReply(_bb, new CltCopyPartReply()); }
  public static CltCopyPartReply getRootAsCltCopyPartReply(ByteBuffer _bb, CltCopyPartReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltCopyPartReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A missing retCode reads as 0, the same as a written 0.
   */
  public int retCode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false without writing when retCode was omitted, which happens whenever it was built as
   * 0.
   */
  public boolean mutateRetCode(int retCode) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }
  public String uploadId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer uploadIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Decodes the nested buffer's raw bytes as a UTF-8 string; use partInfoAsPartInfo to read its
   * fields.
   */
  public String partInfo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer partInfoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer partInfoInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Allocates a new PartInfo view on each call; pass one to the other overload to reuse it.
   */
  public PartInfo partInfoAsPartInfo() { return partInfoAsPartInfo(new PartInfo()); }
  /**
   * partInfo is a nested PartInfo buffer. The view reads from this reply's buffer without copying.
   */
  public PartInfo partInfoAsPartInfo(PartInfo obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCltCopyPartReply(FlatBufferBuilder builder,
      int retCode,
      int uploadIdOffset,
      int partInfoOffset) {
    // partInfo and uploadId must be built before startObject. The three 4-byte fields are added in
    // reverse slot order.
    builder.startObject(3);
    CltCopyPartReply.addPartInfo(builder, partInfoOffset);
    CltCopyPartReply.addUploadId(builder, uploadIdOffset);
    CltCopyPartReply.addRetCode(builder, retCode);
    return CltCopyPartReply.endCltCopyPartReply(builder);
  }

  public static void startCltCopyPartReply(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * Slot 0 maps to vtable offset 4, which retCode reads. A value of 0 is left out of the table, so
   * the reply then has no retCode slot.
   */
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(0, retCode, 0); }
  public static void addUploadId(FlatBufferBuilder builder, int uploadIdOffset) { builder.addOffset(1, uploadIdOffset, 0); }
  /**
   * partInfoOffset must point to a finished byte vector holding a complete PartInfo buffer,
   * because partInfoAsPartInfo reads the vector's first four bytes as that buffer's root offset.
   */
  public static void addPartInfo(FlatBufferBuilder builder, int partInfoOffset) { builder.addOffset(2, partInfoOffset, 0); }
  public static int endCltCopyPartReply(FlatBufferBuilder builder) {
    // endObject writes the vtable and closes the table; the returned offset is what a caller
    // finishes the buffer with or stores in a parent table.
    int o = builder.endObject();
    return o;
  }
}
