/*
 * Reads and builds a file status record stored as a FlatBuffers table of eight fields. It holds
 * two strings for the file and parent ids, a byte type, a short replication count and four longs.
 * Readers wrap a little-endian buffer through getRootAsSimpleFileletStatus and fetch each field by
 * its vtable slot. Writers first create the id strings, then run start, the add calls and end on
 * one FlatBufferBuilder, or call createSimpleFileletStatus to do all of it.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SimpleFileletStatus extends Table {
  public static SimpleFileletStatus getRootAsSimpleFileletStatus(ByteBuffer _bb) { return getRootAsSimpleFileletStatus(_bb, new SimpleFileletStatus()); }
  /**
   * This sets little-endian order on the caller's buffer, and that order stays after the method
   * returns. The root offset is read at the buffer's current position, not at index 0.
   */
  public static SimpleFileletStatus getRootAsSimpleFileletStatus(ByteBuffer _bb, SimpleFileletStatus obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SimpleFileletStatus __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Unlike the other scalars, this field defaults to 1, so a missing slot reads as 1, not 0.
   */
  public byte fileType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 1; }
  /**
   * Returns false when the slot is missing, for example when the record was built with fileType 1,
   * because addFileType drops a value equal to its default. Such a record can't be changed in
   * place.
   */
  public boolean mutateFileType(byte fileType) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, fileType); return true; } else { return false; } }
  public String fileId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer fileIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String parentId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer parentIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer parentIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public long fileSize() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateFileSize(long fileSize) { int o = __offset(10); if (o != 0) { bb.putLong(o + bb_pos, fileSize); return true; } else { return false; } }
  public short replication() { int o = __offset(12); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public boolean mutateReplication(short replication) { int o = __offset(12); if (o != 0) { bb.putShort(o + bb_pos, replication); return true; } else { return false; } }
  public long atime() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateAtime(long atime) { int o = __offset(14); if (o != 0) { bb.putLong(o + bb_pos, atime); return true; } else { return false; } }
  public long mtime() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateMtime(long mtime) { int o = __offset(16); if (o != 0) { bb.putLong(o + bb_pos, mtime); return true; } else { return false; } }
  public long nameAddr() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateNameAddr(long nameAddr) { int o = __offset(18); if (o != 0) { bb.putLong(o + bb_pos, nameAddr); return true; } else { return false; } }

  public static int createSimpleFileletStatus(FlatBufferBuilder builder,
      byte fileType,
      int fileIdOffset,
      int parentIdOffset,
      long fileSize,
      short replication,
      long atime,
      long mtime,
      long nameAddr) {
    // Fields go in by width: the four longs first, then the two 4-byte string offsets, then the
    // short, and the byte last, so fewer padding bytes are needed.
    builder.startObject(8);
    SimpleFileletStatus.addNameAddr(builder, nameAddr);
    SimpleFileletStatus.addMtime(builder, mtime);
    SimpleFileletStatus.addAtime(builder, atime);
    SimpleFileletStatus.addFileSize(builder, fileSize);
    SimpleFileletStatus.addParentId(builder, parentIdOffset);
    SimpleFileletStatus.addFileId(builder, fileIdOffset);
    SimpleFileletStatus.addReplication(builder, replication);
    SimpleFileletStatus.addFileType(builder, fileType);
    return SimpleFileletStatus.endSimpleFileletStatus(builder);
  }

  public static void startSimpleFileletStatus(FlatBufferBuilder builder) { builder.startObject(8); }
  /**
   * Passing 1 stores nothing unless the builder forces defaults, and readers still see 1 through
   * fileType().
   */
  public static void addFileType(FlatBufferBuilder builder, byte fileType) { builder.addByte(0, fileType, 1); }
  public static void addFileId(FlatBufferBuilder builder, int fileIdOffset) { builder.addOffset(1, fileIdOffset, 0); }
  public static void addParentId(FlatBufferBuilder builder, int parentIdOffset) { builder.addOffset(2, parentIdOffset, 0); }
  public static void addFileSize(FlatBufferBuilder builder, long fileSize) { builder.addLong(3, fileSize, 0L); }
  /**
   * The vtable offset for slot n is 4 + 2n, so replication, slot 4, is read back by replication()
   * at __offset(12).
   */
  public static void addReplication(FlatBufferBuilder builder, short replication) { builder.addShort(4, replication, 0); }
  public static void addAtime(FlatBufferBuilder builder, long atime) { builder.addLong(5, atime, 0L); }
  public static void addMtime(FlatBufferBuilder builder, long mtime) { builder.addLong(6, mtime, 0L); }
  /**
   * nameAddr is slot 7, the last field, at vtable offset 18. A value of 0 is left out and reads
   * back as 0.
   */
  public static void addNameAddr(FlatBufferBuilder builder, long nameAddr) { builder.addLong(7, nameAddr, 0L); }
  public static int endSimpleFileletStatus(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
