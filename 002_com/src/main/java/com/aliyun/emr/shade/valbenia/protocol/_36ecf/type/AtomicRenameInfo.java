/*
 * Holds three fields of one FlatBuffers table: a boolean, a byte type and the otsInfo bytes, which
 * can also be opened as a nested OtsInfo table. Absent fields read as false, 0 and null.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * How a rename is made atomic; otsInfo names the table store used for it.
 */
public final class AtomicRenameInfo extends Table {
  public static AtomicRenameInfo getRootAsAtomicRenameInfo(ByteBuffer _bb) { return getRootAsAtomicRenameInfo(_bb, new AtomicRenameInfo()); }
  public static AtomicRenameInfo getRootAsAtomicRenameInfo(ByteBuffer _bb, AtomicRenameInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public AtomicRenameInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public boolean atomicRename() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Slot 6 is field 1; an absent type reads as 0, which addType also leaves unwritten because 0 is
   * its default.
   */
  public byte type() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public String otsInfo() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer otsInfoAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer otsInfoInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Allocates a new OtsInfo on each call; pass an instance to the other overload to reuse it in a
   * loop.
   */
  public OtsInfo otsInfoAsOtsInfo() { return otsInfoAsOtsInfo(new OtsInfo()); }
  /**
   * The otsInfo bytes hold a finished OtsInfo buffer. Returns null when the field is absent.
   */
  public OtsInfo otsInfoAsOtsInfo(OtsInfo obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  /**
   * Reserves room for three fields, ids 0 to 2; the otsInfo bytes must be built before this call.
   */
  public static void startAtomicRenameInfo(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addAtomicRename(FlatBufferBuilder builder, boolean atomicRename) { builder.addBoolean(0, atomicRename, false); }
  public static void addType(FlatBufferBuilder builder, byte type) { builder.addByte(1, type, 0); }
  /**
   * otsInfoOffset is the offset of a byte vector or string already in this builder; 0 leaves the
   * field out.
   */
  public static void addOtsInfo(FlatBufferBuilder builder, int otsInfoOffset) { builder.addOffset(2, otsInfoOffset, 0); }
  public static int endAtomicRenameInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
