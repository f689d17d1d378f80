/*
 * Reads and writes a multipart-upload part record (part number, size and etag) as a FlatBuffers
 * table. A reader binds an instance to a buffer with getRootAsPartInfo or __assign. Each getter
 * then looks its field up in the table's vtable and returns 0, 0L or null when the field is
 * absent. A writer builds the etag string first, then calls createPartInfo, or calls
 * startPartInfo, the add methods and endPartInfo in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 分块上传part信息
 */

public final class PartInfo extends Table {
  public static PartInfo getRootAsPartInfo(ByteBuffer _bb) { return getRootAsPartInfo(_bb, new PartInfo()); }
  /**
   * Switches the caller's buffer to little-endian and adds the root offset stored at its position
   * to that position, so position 0 holding 12 puts the table at byte 12.
   */
  public static PartInfo getRootAsPartInfo(ByteBuffer _bb, PartInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Rebinding lets one accessor object be reused across many tables without a new allocation per
   * read.
   */
  public PartInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * part号
   */
  public int partNum() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false and writes nothing when the field is absent, which happens when the builder
   * skipped a partNum equal to its default 0.
   */
  public boolean mutatePartNum(int partNum) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, partNum); return true; } else { return false; } }
  /**
   * part大小
   */
  public long size() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateSize(long size) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, size); return true; } else { return false; } }
  /**
   * part对应的etag
   */
  public String eTag() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer eTagAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer eTagInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static int createPartInfo(FlatBufferBuilder builder,
      int partNum,
      long size,
      int eTagOffset) {
    // The 8-byte size goes in before the 4-byte fields to keep alignment padding small, and
    // eTagOffset must come from a string finished before the table was opened.
    builder.startObject(3);
    PartInfo.addSize(builder, size);
    PartInfo.addETag(builder, eTagOffset);
    PartInfo.addPartNum(builder, partNum);
    return PartInfo.endPartInfo(builder);
  }

  public static void startPartInfo(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addPartNum(FlatBufferBuilder builder, int partNum) { builder.addInt(0, partNum, 0); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(1, size, 0L); }
  /**
   * Slot 2 maps to vtable offset 4 + 2 × 2 = 8, the offset eTag() reads.
   */
  public static void addETag(FlatBufferBuilder builder, int eTagOffset) { builder.addOffset(2, eTagOffset, 0); }
  public static int endPartInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
