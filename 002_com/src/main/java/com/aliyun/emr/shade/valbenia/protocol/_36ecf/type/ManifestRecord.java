/*
 * Reads and writes a table for one file entry: a name string in slot 0 and two 64-bit numbers, id
 * and size, in slots 1 and 2. createManifestRecord builds the whole entry in one call once the
 * name string exists, and the start/add/end methods do the same step by step. ManifestRecords
 * collects these entries through a vector of offsets.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One file of a serverless job: its name, id and size.
 */
public final class ManifestRecord extends Table {
  public static ManifestRecord getRootAsManifestRecord(ByteBuffer _bb) { return getRootAsManifestRecord(_bb, new ManifestRecord()); }
  public static ManifestRecord getRootAsManifestRecord(ByteBuffer _bb, ManifestRecord obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ManifestRecord __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String fileName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileNameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer fileNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * A number equal to the default 0 is not stored, so an absent field and a written 0 both read
   * back as 0L.
   */
  public long id() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long size() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  /**
   * The name must be created with the builder before this call, because string creation cannot
   * happen while an object is open. The returned int is the new table's offset, for use in an
   * offset vector or as a root.
   */
  public static int createManifestRecord(FlatBufferBuilder builder,
      int fileNameOffset,
      long id,
      long size) {
    // Larger fields go in first, last slot first within a size, to keep padding low.
    builder.startObject(3);
    // addLong skips a value equal to 0L unless the builder forces defaults. So a record with id 0
    // and size 0 carries only the name in its vtable.
    ManifestRecord.addSize(builder, size);
    ManifestRecord.addId(builder, id);
    ManifestRecord.addFileName(builder, fileNameOffset);
    return ManifestRecord.endManifestRecord(builder);
  }

  public static void startManifestRecord(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addFileName(FlatBufferBuilder builder, int fileNameOffset) { builder.addOffset(0, fileNameOffset, 0); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(1, id, 0L); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(2, size, 0L); }
  public static int endManifestRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
