/*
 * Reads and builds a six-field FlatBuffers table describing a file entry: a type byte, an
 * emptiness flag, a name, a permission short, an owner and an owner group. Two fields have
 * non-zero defaults, file type 1 and permission 509, and readers return those when the slot is
 * absent. Construction runs start, the add methods, then end on a FlatBufferBuilder, or
 * createTinyInodeStatus in one call.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TinyInodeStatus extends Table {
  public static TinyInodeStatus getRootAsTinyInodeStatus(ByteBuffer _bb) { return getRootAsTinyInodeStatus(_bb, new TinyInodeStatus()); }
  public static TinyInodeStatus getRootAsTinyInodeStatus(ByteBuffer _bb, TinyInodeStatus obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TinyInodeStatus __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 4 is builder field 0. addFileType omits a value equal to 1 unless defaults are forced. So
   * both an unset field and an explicit 1 read back as 1 and leave no slot, and mutateFileType
   * then returns false.
   */
  public byte fileType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 1; }
  public boolean mutateFileType(byte file_type) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, file_type); return true; } else { return false; } }
  /**
   * Any nonzero stored byte counts as true. mutateIsEmpty writes 1 or 0.
   */
  public boolean isEmpty() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateIsEmpty(boolean is_empty) { int o = __offset(6); if (o != 0) { bb.put(o + bb_pos, (byte)(is_empty?1:0)); return true; } else { return false; } }
  public String fileName() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileNameAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer fileNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * An absent slot yields 509, the same default passed in addPermission. A table built with 509
   * stores nothing, so mutatePermission fails on it.
   */
  public short permission() { int o = __offset(10); return o != 0 ? bb.getShort(o + bb_pos) : 509; }
  public boolean mutatePermission(short permission) { int o = __offset(10); if (o != 0) { bb.putShort(o + bb_pos, permission); return true; } else { return false; } }
  public String owner() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer ownerAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer ownerInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  public String ownerGroup() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer ownerGroupAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer ownerGroupInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }

  public static int createTinyInodeStatus(FlatBufferBuilder builder,
      byte file_type,
      boolean is_empty,
      int file_nameOffset,
      short permission,
      int ownerOffset,
      int owner_groupOffset) {
    // String offsets go first, then the 2-byte permission, then the two 1-byte fields. Order
    // affects only padding because readers locate values by slot. The string offsets must already
    // exist, since the builder rejects creating strings inside an open object.
    builder.startObject(6);
    TinyInodeStatus.addOwnerGroup(builder, owner_groupOffset);
    TinyInodeStatus.addOwner(builder, ownerOffset);
    TinyInodeStatus.addFileName(builder, file_nameOffset);
    TinyInodeStatus.addPermission(builder, permission);
    TinyInodeStatus.addIsEmpty(builder, is_empty);
    TinyInodeStatus.addFileType(builder, file_type);
    return TinyInodeStatus.endTinyInodeStatus(builder);
  }

  public static void startTinyInodeStatus(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addFileType(FlatBufferBuilder builder, byte fileType) { builder.addByte(0, fileType, 1); }
  public static void addIsEmpty(FlatBufferBuilder builder, boolean isEmpty) { builder.addBoolean(1, isEmpty, false); }
  public static void addFileName(FlatBufferBuilder builder, int fileNameOffset) { builder.addOffset(2, fileNameOffset, 0); }
  public static void addPermission(FlatBufferBuilder builder, short permission) { builder.addShort(3, permission, 509); }
  public static void addOwner(FlatBufferBuilder builder, int ownerOffset) { builder.addOffset(4, ownerOffset, 0); }
  public static void addOwnerGroup(FlatBufferBuilder builder, int ownerGroupOffset) { builder.addOffset(5, ownerGroupOffset, 0); }
  public static int endTinyInodeStatus(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
