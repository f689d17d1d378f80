/*
 * Reads and builds a FlatBuffers table for one blocklet's index entry: container id, index,
 * length, state, namespace, thumbnail, checksum and type. Readers wrap a little-endian ByteBuffer
 * with getRootAsBlockletIndexInfo. Each accessor then looks up its vtable slot and falls back to a
 * default when the slot is empty. Writers create the three string offsets first, then call either
 * createBlockletIndexInfo or the start, add and end sequence; between start and end the add calls
 * may come in any order. The mutate methods overwrite values in place, and only for fields that
 * were actually written.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * BlockletIndexInfo holds the important information index of a blocklet
 */
@SuppressWarnings("unused")
public final class BlockletIndexInfo extends Table {
  public static BlockletIndexInfo getRootAsBlockletIndexInfo(ByteBuffer _bb) { return getRootAsBlockletIndexInfo(_bb, new BlockletIndexInfo()); }
  /**
   * Sets little-endian order, reads the int at the buffer's current position and adds that
   * position to find the table start; for example, position 0 holding 12 places the table at byte
   * 12. This overload reuses the caller's object instead of allocating one.
   */
  public static BlockletIndexInfo getRootAsBlockletIndexInfo(ByteBuffer _bb, BlockletIndexInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public BlockletIndexInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * __offset(4) reads vtable slot 0 and yields 0 when the field was not stored, so 0L comes back;
   * 0L is also the builder's default, which is why a zero id is usually not stored at all.
   */
  public long containerId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Overwrites in place and returns false when the field is absent. A value equal to its default
   * is left out unless the builder forced defaults, so setting a nonzero id on such a buffer fails
   * rather than growing it.
   */
  public boolean mutateContainerId(long containerId) { int o = __offset(4); if (o != 0) { bb.putLong(o + bb_pos, containerId); return true; } else { return false; } }
  /**
   * The Index of Blocklet in Container
   */
  public byte index() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateIndex(byte index) { int o = __offset(6); if (o != 0) { bb.put(o + bb_pos, index); return true; } else { return false; } }
  /**
   * The length of the Blocklet
   */
  public int length() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateLength(int length) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, length); return true; } else { return false; } }
  /**
   * State of the Blocklet
   */
  public byte state() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 1; }
  public boolean mutateState(byte state) { int o = __offset(10); if (o != 0) { bb.put(o + bb_pos, state); return true; } else { return false; } }
  /**
   * The namespace of the Blocklet
   */
  public String nsName() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  /**
   * The thumbnail of the Blocklet
   */
  public String thumbnail() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer thumbnailAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer thumbnailInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }
  /**
   * The checksum of the Blocklet
   */
  public String checksum() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer checksumAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public ByteBuffer checksumInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 16, 1); }
  /**
   * The type of the block
   */
  public byte type() { int o = __offset(18); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateType(byte type) { int o = __offset(18); if (o != 0) { bb.put(o + bb_pos, type); return true; } else { return false; } }

  public static int createBlockletIndexInfo(FlatBufferBuilder builder,
      long containerId,
      byte index,
      int length,
      byte state,
      int nsNameOffset,
      int thumbnailOffset,
      int checksumOffset,
      byte type) {
    // Fields go in by size: the 8-byte id first, then the 4-byte offsets and length, then single
    // bytes, which keeps alignment padding small. The string offsets must already exist because no
    // other object can be built while this one is open.
    builder.startObject(8);
    BlockletIndexInfo.addContainerId(builder, containerId);
    BlockletIndexInfo.addChecksum(builder, checksumOffset);
    BlockletIndexInfo.addThumbnail(builder, thumbnailOffset);
    BlockletIndexInfo.addNsName(builder, nsNameOffset);
    BlockletIndexInfo.addLength(builder, length);
    BlockletIndexInfo.addType(builder, type);
    BlockletIndexInfo.addState(builder, state);
    BlockletIndexInfo.addIndex(builder, index);
    return BlockletIndexInfo.endBlockletIndexInfo(builder);
  }

  public static void startBlockletIndexInfo(FlatBufferBuilder builder) { builder.startObject(8); }
  public static void addContainerId(FlatBufferBuilder builder, long containerId) { builder.addLong(0, containerId, 0L); }
  public static void addIndex(FlatBufferBuilder builder, byte index) { builder.addByte(1, index, 0); }
  public static void addLength(FlatBufferBuilder builder, int length) { builder.addInt(2, length, 0); }
  public static void addState(FlatBufferBuilder builder, byte state) { builder.addByte(3, state, 1); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(4, nsNameOffset, 0); }
  public static void addThumbnail(FlatBufferBuilder builder, int thumbnailOffset) { builder.addOffset(5, thumbnailOffset, 0); }
  public static void addChecksum(FlatBufferBuilder builder, int checksumOffset) { builder.addOffset(6, checksumOffset, 0); }
  public static void addType(FlatBufferBuilder builder, byte type) { builder.addByte(7, type, 0); }
  public static int endBlockletIndexInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
