/*
 * Reads and builds a FlatBuffers request table with a blocklet id string in slot 0 and an int
 * partition id in slot 1. A reader gets it from getRootAsShortCircuitReadBlockletRequest. A writer
 * creates the blocklet id string first and then calls createShortCircuitReadBlockletRequest, or
 * calls start, add and end in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * short_circuit_read_blocklet
 */
@SuppressWarnings("unused")
public final class ShortCircuitReadBlockletRequest extends Table {
  public static ShortCircuitReadBlockletRequest getRootAsShortCircuitReadBlockletRequest(ByteBuffer _bb) { return getRootAsShortCircuitReadBlockletRequest(_bb, new ShortCircuitReadBlockletRequest()); }
  public static ShortCircuitReadBlockletRequest getRootAsShortCircuitReadBlockletRequest(ByteBuffer _bb, ShortCircuitReadBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ShortCircuitReadBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String blockletId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * Returns 0 when slot 1 is missing, which matches what a reader sees for a partition id written
   * as 0.
   */
  public int partitionId() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Overwrites in place and keeps the table's size. It returns false when the slot is absent, and
   * that includes a partition id of 0 skipped when the table was built.
   */
  public boolean mutatePartitionId(int partition_id) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, partition_id); return true; } else { return false; } }

  public static int createShortCircuitReadBlockletRequest(FlatBufferBuilder builder,
      int blocklet_idOffset,
      int partition_id) {
    builder.startObject(2);
    // The int is added before the string offset, in reverse slot order; the string must already
    // exist, or the builder throws.
    ShortCircuitReadBlockletRequest.addPartitionId(builder, partition_id);
    ShortCircuitReadBlockletRequest.addBlockletId(builder, blocklet_idOffset);
    return ShortCircuitReadBlockletRequest.endShortCircuitReadBlockletRequest(builder);
  }

  public static void startShortCircuitReadBlockletRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(0, blockletIdOffset, 0); }
  /**
   * addInt stores the value only when it differs from the default 0, unless the builder forces
   * defaults.
   */
  public static void addPartitionId(FlatBufferBuilder builder, int partitionId) { builder.addInt(1, partitionId, 0); }
  public static int endShortCircuitReadBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
