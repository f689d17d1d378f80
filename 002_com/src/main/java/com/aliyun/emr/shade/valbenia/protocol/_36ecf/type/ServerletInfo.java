/*
 * Reads and builds a FlatBuffers table with an int server id in slot 0 and an options string in
 * slot 1. A reader gets it from getRootAsServerletInfo. A writer creates the options string first
 * and then calls createServerletInfo, or calls start, add and end in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ServerletInfo extends Table {
  public static ServerletInfo getRootAsServerletInfo(ByteBuffer _bb) { return getRootAsServerletInfo(_bb, new ServerletInfo()); }
  public static ServerletInfo getRootAsServerletInfo(ByteBuffer _bb, ServerletInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ServerletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A missing slot returns the schema default 0, so an absent field and a stored zero look the
   * same.
   */
  public int serverId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Overwrites the int in place only if the slot exists. A server id of 0 passed to addServerId is
   * skipped as the default, so mutating that table returns false.
   */
  public boolean mutateServerId(int server_id) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, server_id); return true; } else { return false; } }
  public String options() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer optionsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer optionsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createServerletInfo(FlatBufferBuilder builder,
      int server_id,
      int optionsOffset) {
    builder.startObject(2);
    ServerletInfo.addOptions(builder, optionsOffset);
    // The int is added after the options offset, in reverse slot order; both take four bytes.
    ServerletInfo.addServerId(builder, server_id);
    return ServerletInfo.endServerletInfo(builder);
  }

  public static void startServerletInfo(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addServerId(FlatBufferBuilder builder, int serverId) { builder.addInt(0, serverId, 0); }
  public static void addOptions(FlatBufferBuilder builder, int optionsOffset) { builder.addOffset(1, optionsOffset, 0); }
  public static int endServerletInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
