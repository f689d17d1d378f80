/*
 * Asks for a short-circuit read of one blocklet, giving its id string and its partition number,
 * encoded as a FlatBuffers table. The id comes from vtable offset 4 and the partition from offset
 * 6, and absent fields read as null and 0. Build the id string first, then call
 * createShortCircuitReadBlockletRequest or the start, add and end methods.
 */
package valbenia.protocol.type;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * sc read blocklet request message
 */

public final class ShortCircuitReadBlockletRequest extends Table {
  public static ShortCircuitReadBlockletRequest getRootAsShortCircuitReadBlockletRequest(ByteBuffer _bb) { return getRootAsShortCircuitReadBlockletRequest(_bb, new ShortCircuitReadBlockletRequest()); }
  /**
   * The buffer's byte order is changed to little-endian as a side effect, which later reads by the
   * caller will see.
   */
  public static ShortCircuitReadBlockletRequest getRootAsShortCircuitReadBlockletRequest(ByteBuffer _bb, ShortCircuitReadBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ShortCircuitReadBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * the blocklet id
   */
  public String blockletId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * partition id
   */
  public int partitionId() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Changes the stored partition in place, and returns false when the request was built without
   * one, such as a partition left at its default 0.
   */
  public boolean mutatePartitionId(int partitionId) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, partitionId); return true; } else { return false; } }

  public static int createShortCircuitReadBlockletRequest(FlatBufferBuilder builder,
      int blockletIdOffset,
      int partitionId) {
    // The partition int is added before the id offset; both take 4 bytes, so no extra padding
    // results.
    builder.startObject(2);
    ShortCircuitReadBlockletRequest.addPartitionId(builder, partitionId);
    ShortCircuitReadBlockletRequest.addBlockletId(builder, blockletIdOffset);
    return ShortCircuitReadBlockletRequest.endShortCircuitReadBlockletRequest(builder);
  }

  public static void startShortCircuitReadBlockletRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(0, blockletIdOffset, 0); }
  public static void addPartitionId(FlatBufferBuilder builder, int partitionId) { builder.addInt(1, partitionId, 0); }
  /**
   * Returns the table offset to pass to finish, after which
   * getRootAsShortCircuitReadBlockletRequest can read the bytes.
   */
  public static int endShortCircuitReadBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
