/*
 * Reads and builds a two-field FlatBuffers table that carries a configuration payload and a
 * connection flag. Readers call getRootAsMgHeartbeatReply on a received buffer to place a reusable
 * view at the root table. Each accessor then finds its field through the vtable and returns null
 * or false when the field is absent. Writers must finish the configuration bytes on the builder
 * first. They then call createMgHeartbeatReply, or startMgHeartbeatReply, the add methods and
 * endMgHeartbeatReply in that order, all on the same builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 节点心跳应答
 */
@SuppressWarnings("unused")
public final class MgHeartbeatReply extends Table {
  public static MgHeartbeatReply getRootAsMgHeartbeatReply(ByteBuffer _bb) { return getRootAsMgHeartbeatReply(_bb, new MgHeartbeatReply()); }
  /**
   * Switches the caller's buffer to little-endian order as a side effect, then adds the root
   * offset stored at the buffer's position to that position. With position 0 and a stored 12, the
   * table starts at 12.
   */
  public static MgHeartbeatReply getRootAsMgHeartbeatReply(ByteBuffer _bb, MgHeartbeatReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MgHeartbeatReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Configuration specified
   */
  public String configuration() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer configurationAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer configurationInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public ConfigurationInfo configurationAsConfigurationInfo() { return configurationAsConfigurationInfo(new ConfigurationInfo()); }
  /**
   * Treats field 0 as a byte vector holding a nested buffer: __vector gives the start of its bytes
   * and __indirect follows the nested root offset, so the returned view reads from the same bb.
   */
  public ConfigurationInfo configurationAsConfigurationInfo(ConfigurationInfo obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * 连接状态
   */
  public boolean connected() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Writes in place only when the flag exists in the buffer; a false flag may have been left out
   * at build time, and then nothing is written and false is returned.
   */
  public boolean mutateConnected(boolean connected) { int o = __offset(6); if (o != 0) { bb.put(o + bb_pos, (byte)(connected?1:0)); return true; } else { return false; } }

  public static int createMgHeartbeatReply(FlatBufferBuilder builder,
      int configurationOffset,
      boolean connected) {
    builder.startObject(2);
    // Adds the 4-byte offset before the 1-byte flag so the larger field comes first, which keeps
    // padding low; the explicit indices 0 and 1 fix the slots either way.
    MgHeartbeatReply.addConfiguration(builder, configurationOffset);
    MgHeartbeatReply.addConnected(builder, connected);
    return MgHeartbeatReply.endMgHeartbeatReply(builder);
  }

  public static void startMgHeartbeatReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addConfiguration(FlatBufferBuilder builder, int configurationOffset) { builder.addOffset(0, configurationOffset, 0); }
  public static void addConnected(FlatBufferBuilder builder, boolean connected) { builder.addBoolean(1, connected, false); }
  public static int endMgHeartbeatReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
