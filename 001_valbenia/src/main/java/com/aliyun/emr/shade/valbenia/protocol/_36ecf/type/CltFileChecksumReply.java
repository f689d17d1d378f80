/*
 * Wraps a FlatBuffers reply table holding a long file size, three int fields and one string
 * offset, md5Crc. getRootAsCltFileChecksumReply places an accessor on the table. Each scalar
 * getter returns 0 when its field was left out, and each mutator can only overwrite a field that
 * is present. Writers build the md5Crc string first, then call createCltFileChecksumReply or the
 * start, add and end sequence.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltFileChecksumReply extends Table {
  public static CltFileChecksumReply getRootAsCltFileChecksumReply(ByteBuffer _bb) { return getRootAsCltFileChecksumReply(_bb, new CltFileChecksumReply()); }
  public static CltFileChecksumReply getRootAsCltFileChecksumReply(ByteBuffer _bb, CltFileChecksumReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltFileChecksumReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 4 is field 0; a missing size reads as 0L, which a writer that passed 0 also produces,
   * since a default value is not stored.
   */
  public long fileSize() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns false when the size was not stored, because there are no bytes in the buffer to
   * overwrite.
   */
  public boolean mutateFileSize(long fileSize) { int o = __offset(4); if (o != 0) { bb.putLong(o + bb_pos, fileSize); return true; } else { return false; } }
  public int compositeCrc() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateCompositeCrc(int compositeCrc) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, compositeCrc); return true; } else { return false; } }
  /**
   * Unlike the int checksum fields, md5Crc is a string reached through an offset, so absence
   * yields null instead of 0.
   */
  public String md5Crc() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer md5CrcAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer md5CrcInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public int crcType() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateCrcType(int crcType) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, crcType); return true; } else { return false; } }
  public int bytesPerCrc() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateBytesPerCrc(int bytesPerCrc) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, bytesPerCrc); return true; } else { return false; } }

  public static int createCltFileChecksumReply(FlatBufferBuilder builder,
      long fileSize,
      int compositeCrc,
      int md5CrcOffset,
      int crcType,
      int bytesPerCrc) {
    builder.startObject(5);
    // The 8-byte size goes first, then the 4-byte ints and the string offset, so the long stays
    // aligned with little padding.
    CltFileChecksumReply.addFileSize(builder, fileSize);
    CltFileChecksumReply.addBytesPerCrc(builder, bytesPerCrc);
    CltFileChecksumReply.addCrcType(builder, crcType);
    CltFileChecksumReply.addMd5Crc(builder, md5CrcOffset);
    CltFileChecksumReply.addCompositeCrc(builder, compositeCrc);
    return CltFileChecksumReply.endCltFileChecksumReply(builder);
  }

  public static void startCltFileChecksumReply(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addFileSize(FlatBufferBuilder builder, long fileSize) { builder.addLong(0, fileSize, 0L); }
  public static void addCompositeCrc(FlatBufferBuilder builder, int compositeCrc) { builder.addInt(1, compositeCrc, 0); }
  /**
   * Takes an offset returned by the builder's string creation, not the checksum value itself.
   */
  public static void addMd5Crc(FlatBufferBuilder builder, int md5CrcOffset) { builder.addOffset(2, md5CrcOffset, 0); }
  public static void addCrcType(FlatBufferBuilder builder, int crcType) { builder.addInt(3, crcType, 0); }
  public static void addBytesPerCrc(FlatBufferBuilder builder, int bytesPerCrc) { builder.addInt(4, bytesPerCrc, 0); }
  public static int endCltFileChecksumReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
