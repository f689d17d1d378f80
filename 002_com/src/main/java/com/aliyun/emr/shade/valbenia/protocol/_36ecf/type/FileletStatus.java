/*
 * Reads and builds a file's status as two byte fields: locations at slot 0 and inode at slot 1.
 * Inode holds a nested InodeStatus buffer that is parsed in place. Locations is read here only as
 * a string or as raw bytes. FileletStatusList collects these tables by offset, while the create
 * and open replies embed a finished FileletStatus buffer as bytes.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Status of a file: its inode and, as a nested BlockInfoList, its block locations.
 */
public final class FileletStatus extends Table {
  public static FileletStatus getRootAsFileletStatus(ByteBuffer _bb) { return getRootAsFileletStatus(_bb, new FileletStatus()); }
  /**
   * Adds the root offset stored at the buffer's position to that position; the buffer order
   * becomes little-endian.
   */
  public static FileletStatus getRootAsFileletStatus(ByteBuffer _bb, FileletStatus obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileletStatus __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Offset 4 is slot 0; when locations was not written the result is null.
   */
  public String locations() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer locationsAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer locationsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String inode() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer inodeAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer inodeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Allocates each call. The overload follows the root offset at the start of the inode byte
   * vector, so the InodeStatus shares this buffer.
   */
  public InodeStatus inodeAsInodeStatus() { return inodeAsInodeStatus(new InodeStatus()); }
  /**
   * The inode bytes hold a finished InodeStatus buffer. Returns null when the field is absent.
   */
  public InodeStatus inodeAsInodeStatus(InodeStatus obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  /**
   * The 2 must match the slots used here, 0 for locations and 1 for inode.
   */
  public static void startFileletStatus(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addLocations(FlatBufferBuilder builder, int locationsOffset) { builder.addOffset(0, locationsOffset, 0); }
  /**
   * Takes the offset of a byte vector already created with this builder; passing 0 leaves inode
   * out.
   */
  public static void addInode(FlatBufferBuilder builder, int inodeOffset) { builder.addOffset(1, inodeOffset, 0); }
  public static int endFileletStatus(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
