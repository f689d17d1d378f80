/*
 * Reads and builds the inode of a file or directory in 14 slots. Six of these are strings, and
 * attributes also holds a nested FileletXattributeList buffer. The rest are inline scalars: file
 * type, size, permission, mtime, a children-loaded flag, state and storage policy. Every scalar
 * reads 0 or false when absent, and every string reads null. FileletStatus embeds a finished
 * InodeStatus buffer in its inode bytes. Writers create all strings and nested byte vectors first,
 * then call startInodeStatus, the add methods and endInodeStatus.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Inode of a file or directory. fileType 0 is a directory, 1 a file.
 */
public final class InodeStatus extends Table {
  public static InodeStatus getRootAsInodeStatus(ByteBuffer _bb) { return getRootAsInodeStatus(_bb, new InodeStatus()); }
  /**
   * The table is found from the root offset at the buffer's position, and the buffer is switched
   * to little-endian order.
   */
  public static InodeStatus getRootAsInodeStatus(ByteBuffer _bb, InodeStatus obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public InodeStatus __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Field slots map to vtable offsets as 4 plus 2 times the slot, so fileId (slot 0) is at 4 and
   * storagePolicy (slot 13) at 30.
   */
  public String fileId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer fileIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String fileName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer fileNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Decodes the attributes bytes as text; use attributesAsFileletXattributeList to read them as a
   * table.
   */
  public String attributes() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer attributesAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer attributesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Allocates per call. The overload takes the start of the byte vector at slot 2 and follows the
   * root offset stored there, so the attribute list is read inside this buffer.
   */
  public FileletXattributeList attributesAsFileletXattributeList() { return attributesAsFileletXattributeList(new FileletXattributeList()); }
  /**
   * The attributes bytes hold a finished FileletXattributeList buffer. Returns null when the field is absent.
   */
  public FileletXattributeList attributesAsFileletXattributeList(FileletXattributeList obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String parentId() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer parentIdAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer parentIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String owner() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer ownerAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer ownerInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  public String ownerGroup() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer ownerGroupAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer ownerGroupInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }
  /**
   * Slot 6 is one inline byte. A directory's type is 0, which equals the default: it is never
   * written and reads the same as an absent field.
   */
  public byte fileType() { int o = __offset(16); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Size at slot 7 and mtime at slot 9 are 8-byte longs; permission at slot 8 is a 2-byte short.
   */
  public long fileSize() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public short permission() { int o = __offset(20); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public long mtime() { int o = __offset(22); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Any non-zero byte reads as true; absent reads false.
   */
  public boolean directChildrenLoaded() { int o = __offset(24); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String etag() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer etagAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  public ByteBuffer etagInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 26, 1); }
  /**
   * state (slot 12) and storagePolicy (slot 13) are single bytes that read 0 when absent.
   */
  public byte state() { int o = __offset(28); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public byte storagePolicy() { int o = __offset(30); return o != 0 ? bb.get(o + bb_pos) : 0; }

  /**
   * The 14 must match the slot count, 0 through 13, used by the add methods below.
   */
  public static void startInodeStatus(FlatBufferBuilder builder) { builder.startObject(14); }
  public static void addFileId(FlatBufferBuilder builder, int fileIdOffset) { builder.addOffset(0, fileIdOffset, 0); }
  public static void addFileName(FlatBufferBuilder builder, int fileNameOffset) { builder.addOffset(1, fileNameOffset, 0); }
  /**
   * Takes the offset of a byte vector holding a finished FileletXattributeList buffer, already
   * created with this builder.
   */
  public static void addAttributes(FlatBufferBuilder builder, int attributesOffset) { builder.addOffset(2, attributesOffset, 0); }
  public static void addParentId(FlatBufferBuilder builder, int parentIdOffset) { builder.addOffset(3, parentIdOffset, 0); }
  public static void addOwner(FlatBufferBuilder builder, int ownerOffset) { builder.addOffset(4, ownerOffset, 0); }
  public static void addOwnerGroup(FlatBufferBuilder builder, int ownerGroupOffset) { builder.addOffset(5, ownerGroupOffset, 0); }
  /**
   * Adding type 0 for a directory writes nothing, because 0 is the default.
   */
  public static void addFileType(FlatBufferBuilder builder, byte fileType) { builder.addByte(6, fileType, 0); }
  public static void addFileSize(FlatBufferBuilder builder, long fileSize) { builder.addLong(7, fileSize, 0L); }
  public static void addPermission(FlatBufferBuilder builder, short permission) { builder.addShort(8, permission, 0); }
  public static void addMtime(FlatBufferBuilder builder, long mtime) { builder.addLong(9, mtime, 0L); }
  /**
   * Only true is stored; false equals the default.
   */
  public static void addDirectChildrenLoaded(FlatBufferBuilder builder, boolean directChildrenLoaded) { builder.addBoolean(10, directChildrenLoaded, false); }
  public static void addEtag(FlatBufferBuilder builder, int etagOffset) { builder.addOffset(11, etagOffset, 0); }
  public static void addState(FlatBufferBuilder builder, byte state) { builder.addByte(12, state, 0); }
  public static void addStoragePolicy(FlatBufferBuilder builder, byte storagePolicy) { builder.addByte(13, storagePolicy, 0); }
  /**
   * The returned offset can go to builder.finish, which yields the finished buffer that
   * FileletStatus embeds as inode bytes.
   */
  public static int endInodeStatus(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
