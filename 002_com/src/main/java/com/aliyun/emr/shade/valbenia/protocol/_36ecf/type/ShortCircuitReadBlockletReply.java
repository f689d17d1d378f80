/*
 * Reads and builds a FlatBuffers reply table with three offset fields: a blocklet id, a read lock
 * and a thumbnail. A reader gets it through getRootAsShortCircuitReadBlockletReply and reads each
 * field as a string or as bytes. The read lock can also be read as a nested ReadBlockletLock
 * table. An absent field reads as null. A writer creates all three field values first, then calls
 * createShortCircuitReadBlockletReply, or calls start, the add methods and end in order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ShortCircuitReadBlockletReply extends Table {
  public static ShortCircuitReadBlockletReply getRootAsShortCircuitReadBlockletReply(ByteBuffer _bb) { return getRootAsShortCircuitReadBlockletReply(_bb, new ShortCircuitReadBlockletReply()); }
  /**
   * The table begins at the buffer's position plus the int stored there, and the caller's buffer
   * is left set to little-endian order.
   */
  public static ShortCircuitReadBlockletReply getRootAsShortCircuitReadBlockletReply(ByteBuffer _bb, ShortCircuitReadBlockletReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ShortCircuitReadBlockletReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String blockletId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String readLock() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer readLockAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer readLockInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ReadBlockletLock readLockAsReadBlockletLock() { return readLockAsReadBlockletLock(new ReadBlockletLock()); }
  /**
   * The read lock's bytes hold their own root offset. __vector finds the data after the length
   * prefix, and __indirect follows that root to the ReadBlockletLock table inside this buffer.
   */
  public ReadBlockletLock readLockAsReadBlockletLock(ReadBlockletLock obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String thumbnail() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer thumbnailAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   * Returns a buffer framed over the thumbnail bytes, or null when slot 2 is absent; each element
   * counts as one byte.
   */
  public ByteBuffer thumbnailInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static int createShortCircuitReadBlockletReply(FlatBufferBuilder builder,
      int blocklet_idOffset,
      int read_lockOffset,
      int thumbnailOffset) {
    // The three offsets must be created before this call, because the builder throws if a string
    // is serialized while an object is open.
    builder.startObject(3);
    ShortCircuitReadBlockletReply.addThumbnail(builder, thumbnailOffset);
    ShortCircuitReadBlockletReply.addReadLock(builder, read_lockOffset);
    ShortCircuitReadBlockletReply.addBlockletId(builder, blocklet_idOffset);
    return ShortCircuitReadBlockletReply.endShortCircuitReadBlockletReply(builder);
  }

  public static void startShortCircuitReadBlockletReply(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(0, blockletIdOffset, 0); }
  public static void addReadLock(FlatBufferBuilder builder, int readLockOffset) { builder.addOffset(1, readLockOffset, 0); }
  /**
   * A thumbnail offset of 0 equals the default and is not stored, so thumbnail() then returns
   * null.
   */
  public static void addThumbnail(FlatBufferBuilder builder, int thumbnailOffset) { builder.addOffset(2, thumbnailOffset, 0); }
  public static int endShortCircuitReadBlockletReply(FlatBufferBuilder builder) {
    // The returned offset goes to the builder's finish or into a parent table.
    int o = builder.endObject();
    return o;
  }
}
