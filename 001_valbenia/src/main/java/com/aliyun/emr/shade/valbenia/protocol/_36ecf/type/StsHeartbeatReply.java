/*
 * Maps a heartbeat reply onto a ByteBuffer with three fields: a long start time, a configuration
 * byte string that can also be read as a nested ConfigurationInfo table, and a vector of storage
 * node strings. Getters find each field through the vtable and give 0, null or a length of 0 when
 * it was not stored. To build one, first create the configuration bytes, the storage node strings
 * and their vector. Only then open the table, because no other object can be built while it is
 * open.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsHeartbeatReply extends Table {
  public static StsHeartbeatReply getRootAsStsHeartbeatReply(ByteBuffer _bb) {
    return getRootAsStsHeartbeatReply(_bb, new StsHeartbeatReply());
  }

  public static StsHeartbeatReply getRootAsStsHeartbeatReply(ByteBuffer _bb, StsHeartbeatReply obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public void __init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
  }

  public StsHeartbeatReply __assign(int _i, ByteBuffer _bb) {
    __init(_i, _bb);
    return this;
  }

  public long startTime() {
    int o = __offset(4);
    return o != 0 ? bb.getLong(o + bb_pos) : 0;
  }

  public boolean mutateStartTime(long startTime) {
    int o = __offset(4);
    if (o != 0) {
      bb.putLong(o + bb_pos, startTime);
      return true;
    } else {
      return false;
    }
  }

  public String configuration() {
    int o = __offset(6);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public ByteBuffer configurationAsByteBuffer() {
    return __vector_as_bytebuffer(6, 1);
  }

  public ByteBuffer configurationInByteBuffer(ByteBuffer _bb) {
    return __vector_in_bytebuffer(_bb, 6, 1);
  }

  public ConfigurationInfo configurationAsConfigurationInfo() {
    return configurationAsConfigurationInfo(new ConfigurationInfo());
  }

  /**
   * __vector gives the first byte of the configuration bytes, and __indirect follows the root
   * offset written there, binding obj to the nested table in place.
   */
  public ConfigurationInfo configurationAsConfigurationInfo(ConfigurationInfo obj) {
    int o = __offset(6);
    return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null;
  }

  /**
   * Each element is a 4-byte offset to a string, so element j sits at the vector start plus j * 4.
   * Callers keep j between 0 and storageNodesLength() - 1.
   */
  public String storageNodes(int j) {
    int o = __offset(8);
    return o != 0 ? __string(__vector(o) + j * 4) : null;
  }

  public int storageNodesLength() {
    int o = __offset(8);
    return o != 0 ? __vector_len(o) : 0;
  }

  public static int createStsHeartbeatReply(FlatBufferBuilder builder,
      long startTime,
      int configurationOffset,
      int storageNodesOffset) {
    builder.startObject(3);
    StsHeartbeatReply.addStartTime(builder, startTime);
    StsHeartbeatReply.addStorageNodes(builder, storageNodesOffset);
    StsHeartbeatReply.addConfiguration(builder, configurationOffset);
    return StsHeartbeatReply.endStsHeartbeatReply(builder);
  }

  public static void startStsHeartbeatReply(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addStartTime(FlatBufferBuilder builder, long startTime) { builder.addLong(0, startTime, 0); }
  public static void addConfiguration(FlatBufferBuilder builder, int configurationOffset) { builder.addOffset(1, configurationOffset, 0); }
  public static void addStorageNodes(FlatBufferBuilder builder, int storageNodesOffset) { builder.addOffset(2, storageNodesOffset, 0); }
  /**
   * Offsets are added from last to first because the builder writes back to front, which leaves
   * data[0] as element 0. Each entry must be a string offset created before this call.
   */
  public static int createStorageNodesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * After this call, add numElems string offsets in reverse order, then call builder.endVector to
   * get the vector's offset.
   */
  public static void startStorageNodesVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endStsHeartbeatReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
