/*
 * Reads and writes a blocklet record stored as a FlatBuffers table in a little-endian ByteBuffer.
 * getRootAsSimpleBlockletInfo finds the table from the root offset, and each accessor looks up its
 * field through the vtable, returning a default when the slot is missing. Building works the other
 * way round. The id, hosts and storage-id strings must be created in the FlatBufferBuilder first.
 * Then come startSimpleBlockletInfo, the add calls in any order, and endSimpleBlockletInfo.
 * createSimpleBlockletInfo does all three steps in one call.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SimpleBlockletInfo extends Table {
  public static SimpleBlockletInfo getRootAsSimpleBlockletInfo(ByteBuffer _bb) { return getRootAsSimpleBlockletInfo(_bb, new SimpleBlockletInfo()); }
  /**
   * The table starts at the buffer position plus the 4-byte offset stored there; for example,
   * position 0 holding 12 puts the table at byte 12. Passing in obj lets a caller reuse one
   * wrapper instead of allocating one per read.
   */
  public static SimpleBlockletInfo getRootAsSimpleBlockletInfo(ByteBuffer _bb, SimpleBlockletInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SimpleBlockletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable slot 4 holds field 0, and __offset returns 0 when the writer left the field out, so
   * null here means the field is absent, not that the string is empty.
   */
  public String blockletId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public long blockletSize() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * This only overwrites a value that is already stored. A size of 0 equals the default, so
   * addBlockletSize skips it, no slot exists, and this returns false.
   */
  public boolean mutateBlockletSize(long blockletSize) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, blockletSize); return true; } else { return false; } }
  public String hosts() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer hostsAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer hostsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String storageIds() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer storageIdsAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer storageIdsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public byte compressionType() { int o = __offset(12); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateCompressionType(byte compressionType) { int o = __offset(12); if (o != 0) { bb.put(o + bb_pos, compressionType); return true; } else { return false; } }

  public static int createSimpleBlockletInfo(FlatBufferBuilder builder,
      int blockletIdOffset,
      long blockletSize,
      int hostsOffset,
      int storageIdsOffset,
      byte compressionType) {
    // Fields are added widest first: the 8-byte size, then the 4-byte string offsets, then the
    // single byte, which keeps alignment padding small.
    builder.startObject(5);
    SimpleBlockletInfo.addBlockletSize(builder, blockletSize);
    SimpleBlockletInfo.addStorageIds(builder, storageIdsOffset);
    SimpleBlockletInfo.addHosts(builder, hostsOffset);
    SimpleBlockletInfo.addBlockletId(builder, blockletIdOffset);
    SimpleBlockletInfo.addCompressionType(builder, compressionType);
    return SimpleBlockletInfo.endSimpleBlockletInfo(builder);
  }

  public static void startSimpleBlockletInfo(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(0, blockletIdOffset, 0); }
  public static void addBlockletSize(FlatBufferBuilder builder, long blockletSize) { builder.addLong(1, blockletSize, 0L); }
  public static void addHosts(FlatBufferBuilder builder, int hostsOffset) { builder.addOffset(2, hostsOffset, 0); }
  public static void addStorageIds(FlatBufferBuilder builder, int storageIdsOffset) { builder.addOffset(3, storageIdsOffset, 0); }
  public static void addCompressionType(FlatBufferBuilder builder, byte compressionType) { builder.addByte(4, compressionType, 0); }
  public static int endSimpleBlockletInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
