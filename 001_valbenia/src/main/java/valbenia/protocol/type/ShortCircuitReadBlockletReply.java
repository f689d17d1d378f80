/*
 * Holds the reply to a short-circuit blocklet read: blocklet id, read lock and thumbnail, each
 * stored as an offset field in a FlatBuffers table. The read lock can be read as a string or bound
 * to a ReadBlockletLock. Binding treats the field's bytes as a nested buffer whose first 4 bytes
 * give the offset to the lock table. A writer must finish all three children first, then call
 * createShortCircuitReadBlockletReply or the start, add and end methods.
 */
package valbenia.protocol.type;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * sc read blocklet reply message
 */

public final class ShortCircuitReadBlockletReply extends Table {
  public static ShortCircuitReadBlockletReply getRootAsShortCircuitReadBlockletReply(ByteBuffer _bb) { return getRootAsShortCircuitReadBlockletReply(_bb, new ShortCircuitReadBlockletReply()); }
  /**
   * Sets little-endian order on the caller's buffer and finds the table through the root offset at
   * its position.
   */
  public static ShortCircuitReadBlockletReply getRootAsShortCircuitReadBlockletReply(ByteBuffer _bb, ShortCircuitReadBlockletReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ShortCircuitReadBlockletReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * the blocklet id
   */
  public String blockletId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * read lock, also readable as a ReadBlockletLock table
   */
  public String readLock() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the lock field's raw bytes, which is the form needed to hand them on as a nested buffer.
   */
  public ByteBuffer readLockAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer readLockInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Allocates a new ReadBlockletLock on every call; passing an existing one to the other overload
   * reuses it.
   */
  public ReadBlockletLock readLockAsReadBlockletLock() { return readLockAsReadBlockletLock(new ReadBlockletLock()); }
  /**
   * __vector(o) gives the start of the field's bytes and __indirect adds the offset stored there,
   * so bytes starting with 8 at position 100 place the lock table at 108 in this same buffer;
   * returns null when absent.
   */
  public ReadBlockletLock readLockAsReadBlockletLock(ReadBlockletLock obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * thumbnail info of the blocklet
   */
  public String thumbnail() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer thumbnailAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer thumbnailInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static int createShortCircuitReadBlockletReply(FlatBufferBuilder builder,
      int blockletIdOffset,
      int readLockOffset,
      int thumbnailOffset) {
    // All three fields are 4-byte offsets, and they are added from the last slot to the first.
    builder.startObject(3);
    ShortCircuitReadBlockletReply.addThumbnail(builder, thumbnailOffset);
    ShortCircuitReadBlockletReply.addReadLock(builder, readLockOffset);
    ShortCircuitReadBlockletReply.addBlockletId(builder, blockletIdOffset);
    return ShortCircuitReadBlockletReply.endShortCircuitReadBlockletReply(builder);
  }

  public static void startShortCircuitReadBlockletReply(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(0, blockletIdOffset, 0); }
  /**
   * readLockOffset must point to the finished lock bytes, which are read back either as a string
   * or as a nested ReadBlockletLock.
   */
  public static void addReadLock(FlatBufferBuilder builder, int readLockOffset) { builder.addOffset(1, readLockOffset, 0); }
  public static void addThumbnail(FlatBufferBuilder builder, int thumbnailOffset) { builder.addOffset(2, thumbnailOffset, 0); }
  public static int endShortCircuitReadBlockletReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
