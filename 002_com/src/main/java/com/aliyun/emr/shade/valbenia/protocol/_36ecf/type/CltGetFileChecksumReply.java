/*
 * Reads and builds a one-slot FlatBuffers table whose only field is the checksum string at vtable
 * offset 4, the same layout as CltGetFileChecksum2Reply. getRootAsCltGetFileChecksumReply is used
 * for reading; start, addChecksum and end are used for writing.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Checksum of a whole file, as text.
 */
public final class CltGetFileChecksumReply extends Table {
  public static CltGetFileChecksumReply getRootAsCltGetFileChecksumReply(ByteBuffer _bb) { return getRootAsCltGetFileChecksumReply(_bb, new CltGetFileChecksumReply()); }
  public static CltGetFileChecksumReply getRootAsCltGetFileChecksumReply(ByteBuffer _bb, CltGetFileChecksumReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltGetFileChecksumReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Each call decodes the string again and allocates a new String. The ByteBuffer variants skip
   * the decoding.
   */
  public String checksum() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer checksumAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer checksumInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  /**
   * The single slot matches the checksum getter's vtable offset 4. Build the string before opening
   * the table.
   */
  public static void startCltGetFileChecksumReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addChecksum(FlatBufferBuilder builder, int checksumOffset) { builder.addOffset(0, checksumOffset, 0); }
  public static int endCltGetFileChecksumReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
