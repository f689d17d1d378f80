/*
 * Describes one storage node as a FlatBuffers table: identifiers, addresses and version details as
 * strings, a state and a disk id as ints, and disk usage, capacity and start time as longs.
 * Readers position it with getRootAsNodeletInfo or __assign and read each field through its vtable
 * slot, getting null or 0 when the field was not stored. The numeric fields can be changed in
 * place through the mutate methods. Writers build all strings first, then call createNodeletInfo,
 * or the start, add and end methods, on one FlatBufferBuilder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NodeletInfo extends Table {
  public static NodeletInfo getRootAsNodeletInfo(ByteBuffer _bb) { return getRootAsNodeletInfo(_bb, new NodeletInfo()); }
  /**
   * Sets little-endian order on the caller's buffer and adds the stored root offset to the current
   * position; a buffer at position 8 holding 16 there puts the table at byte 24.
   */
  public static NodeletInfo getRootAsNodeletInfo(ByteBuffer _bb, NodeletInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Retargets this instance at another table, so one object can be reused for many reads.
   */
  public NodeletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * The slot is 4 plus twice the field id: storageId, field 0, is slot 4, and gitRev, field 11, is
   * slot 26.
   */
  public String storageId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the raw UTF-8 bytes as a view without decoding; the InByteBuffer form fills the
   * caller's buffer object instead.
   */
  public ByteBuffer storageIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer storageIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String transferAddress() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer transferAddressAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer transferAddressInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * storageState reads 0 when absent, and the builder omits 0 by default, so a stored 0 and a
   * missing field look the same.
   */
  public int storageState() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Writes four bytes in place; returns false and writes nothing when the field is absent, which
   * includes any state built as 0.
   */
  public boolean mutateStorageState(int storageState) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, storageState); return true; } else { return false; } }
  public String options() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer optionsAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer optionsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String clusterId() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer clusterIdAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer clusterIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  public long totalDiskUsage() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * A node built with totalDiskUsage 0 has no stored field, so mutateTotalDiskUsage(500) returns
   * false, and the table must be rebuilt to set the value.
   */
  public boolean mutateTotalDiskUsage(long totalDiskUsage) { int o = __offset(14); if (o != 0) { bb.putLong(o + bb_pos, totalDiskUsage); return true; } else { return false; } }
  public long totalCapacity() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateTotalCapacity(long totalCapacity) { int o = __offset(16); if (o != 0) { bb.putLong(o + bb_pos, totalCapacity); return true; } else { return false; } }
  public int currentDiskId() { int o = __offset(18); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateCurrentDiskId(int currentDiskId) { int o = __offset(18); if (o != 0) { bb.putInt(o + bb_pos, currentDiskId); return true; } else { return false; } }
  public long startTime() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateStartTime(long startTime) { int o = __offset(20); if (o != 0) { bb.putLong(o + bb_pos, startTime); return true; } else { return false; } }
  /**
   * startDateTime is a separate string from the long startTime; nothing here keeps the two
   * consistent.
   */
  public String startDateTime() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer startDateTimeAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public ByteBuffer startDateTimeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 22, 1); }
  public String version() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer versionAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  public ByteBuffer versionInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 24, 1); }
  public String gitRev() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer gitRevAsByteBuffer() { return __vector_as_bytebuffer(26, 1); }
  public ByteBuffer gitRevInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 26, 1); }

  public static int createNodeletInfo(FlatBufferBuilder builder,
      int storageIdOffset,
      int transferAddressOffset,
      int storageState,
      int optionsOffset,
      int clusterIdOffset,
      long totalDiskUsage,
      long totalCapacity,
      int currentDiskId,
      long startTime,
      int startDateTimeOffset,
      int versionOffset,
      int gitRevOffset) {
    // The three longs go first, then the four-byte ints and offsets in reverse id order, so the
    // larger fields are aligned with less padding. The vtable records each field by id, so this
    // order does not affect readers.
    builder.startObject(12);
    NodeletInfo.addStartTime(builder, startTime);
    NodeletInfo.addTotalCapacity(builder, totalCapacity);
    NodeletInfo.addTotalDiskUsage(builder, totalDiskUsage);
    NodeletInfo.addGitRev(builder, gitRevOffset);
    NodeletInfo.addVersion(builder, versionOffset);
    NodeletInfo.addStartDateTime(builder, startDateTimeOffset);
    NodeletInfo.addCurrentDiskId(builder, currentDiskId);
    NodeletInfo.addClusterId(builder, clusterIdOffset);
    NodeletInfo.addOptions(builder, optionsOffset);
    NodeletInfo.addStorageState(builder, storageState);
    NodeletInfo.addTransferAddress(builder, transferAddressOffset);
    // Every offset passed in must come from a string already finished, since the builder rejects
    // building one object while another is open.
    NodeletInfo.addStorageId(builder, storageIdOffset);
    return NodeletInfo.endNodeletInfo(builder);
  }

  public static void startNodeletInfo(FlatBufferBuilder builder) { builder.startObject(12); }
  public static void addStorageId(FlatBufferBuilder builder, int storageIdOffset) { builder.addOffset(0, storageIdOffset, 0); }
  public static void addTransferAddress(FlatBufferBuilder builder, int transferAddressOffset) { builder.addOffset(1, transferAddressOffset, 0); }
  public static void addStorageState(FlatBufferBuilder builder, int storageState) { builder.addInt(2, storageState, 0); }
  public static void addOptions(FlatBufferBuilder builder, int optionsOffset) { builder.addOffset(3, optionsOffset, 0); }
  public static void addClusterId(FlatBufferBuilder builder, int clusterIdOffset) { builder.addOffset(4, clusterIdOffset, 0); }
  public static void addTotalDiskUsage(FlatBufferBuilder builder, long totalDiskUsage) { builder.addLong(5, totalDiskUsage, 0L); }
  public static void addTotalCapacity(FlatBufferBuilder builder, long totalCapacity) { builder.addLong(6, totalCapacity, 0L); }
  public static void addCurrentDiskId(FlatBufferBuilder builder, int currentDiskId) { builder.addInt(7, currentDiskId, 0); }
  public static void addStartTime(FlatBufferBuilder builder, long startTime) { builder.addLong(8, startTime, 0L); }
  public static void addStartDateTime(FlatBufferBuilder builder, int startDateTimeOffset) { builder.addOffset(9, startDateTimeOffset, 0); }
  public static void addVersion(FlatBufferBuilder builder, int versionOffset) { builder.addOffset(10, versionOffset, 0); }
  public static void addGitRev(FlatBufferBuilder builder, int gitRevOffset) { builder.addOffset(11, gitRevOffset, 0); }
  /**
   * endObject writes the vtable and returns the table's offset, for use as a root or as a field of
   * another table.
   */
  public static int endNodeletInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
