/*
 * Reads and writes a FlatBuffers table for a connect reply: a 64-bit start time, server and
 * configuration byte vectors, and a connected flag. Server and configuration can be read as text,
 * as raw bytes, or as nested ServerletInfo and ConfigurationInfo tables. Each nested table's own
 * root offset begins the vector data. Only startTime and connected can be changed in place.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class MgConnectReply extends Table {
  public static MgConnectReply getRootAsMgConnectReply(ByteBuffer _bb) { return getRootAsMgConnectReply(_bb, new MgConnectReply()); }
  public static MgConnectReply getRootAsMgConnectReply(ByteBuffer _bb, MgConnectReply obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MgConnectReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public long startTime() {
    int o = __offset(4);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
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
  public String server() {
    int o = __offset(6);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer serverAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer serverInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ServerletInfo serverAsServerletInfo() { return serverAsServerletInfo(new ServerletInfo()); }
  /**
   * __vector gives the start of the vector's data, and __indirect adds the 32-bit offset found
   * there, so the bytes must form a complete nested buffer. Returns null when the field is absent
   * and fills obj instead of allocating.
   */
  public ServerletInfo serverAsServerletInfo(ServerletInfo obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String configuration() {
    int o = __offset(8);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer configurationAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer configurationInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public ConfigurationInfo configurationAsConfigurationInfo() { return configurationAsConfigurationInfo(new ConfigurationInfo()); }
  public ConfigurationInfo configurationAsConfigurationInfo(ConfigurationInfo obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Stored as one byte; any non-zero value is true, and an absent field reads as false.
   */
  public boolean connected() {
    int o = __offset(10);
    return o != 0 ? 0!=bb.get(o + bb_pos) : false;
  }
  /**
   * Writes 1 or 0 only when the byte exists; a reply built with connected false omits it, so this
   * returns false and cannot set it to true.
   */
  public boolean mutateConnected(boolean connected) {
    int o = __offset(10);
    if (o != 0) {
      bb.put(o + bb_pos, (byte)(connected ? 1 : 0));
      return true;
    } else {
      return false;
    }
  }

  public static int createMgConnectReply(FlatBufferBuilder builder,
      long startTime,
      int serverOffset,
      int configurationOffset,
      boolean connected) {
    // Adds the 8-byte time, then the two 4-byte offsets, then the 1-byte flag, largest to smallest
    // so padding stays small. serverOffset and configurationOffset must point to vectors already
    // built in this builder.
    builder.startObject(4);
    MgConnectReply.addStartTime(builder, startTime);
    MgConnectReply.addConfiguration(builder, configurationOffset);
    MgConnectReply.addServer(builder, serverOffset);
    MgConnectReply.addConnected(builder, connected);
    return MgConnectReply.endMgConnectReply(builder);
  }

  public static void startMgConnectReply(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addStartTime(FlatBufferBuilder builder, long startTime) { builder.addLong(0, startTime, 0L); }
  public static void addServer(FlatBufferBuilder builder, int serverOffset) { builder.addOffset(1, serverOffset, 0); }
  public static void addConfiguration(FlatBufferBuilder builder, int configurationOffset) { builder.addOffset(2, configurationOffset, 0); }
  public static void addConnected(FlatBufferBuilder builder, boolean connected) { builder.addBoolean(3, connected, false); }
  public static int endMgConnectReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
