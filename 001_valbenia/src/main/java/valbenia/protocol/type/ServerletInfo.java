/*
 * Carries a serverlet's server id and its options string as a two-field FlatBuffers table. A
 * reader binds it with getRootAsServerletInfo or __assign, then reads serverId at vtable offset 4
 * and options at offset 6, getting 0 or null when either is missing. A writer builds the options
 * string first, then calls createServerletInfo or the start, add and end methods.
 */
package valbenia.protocol.type;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 分布在多台机器上的serverlet信息
 */

public final class ServerletInfo extends Table {
  public static ServerletInfo getRootAsServerletInfo(ByteBuffer _bb) { return getRootAsServerletInfo(_bb, new ServerletInfo()); }
  /**
   * The 4-byte value at the buffer's position is the distance to the table, counted from that
   * position.
   */
  public static ServerletInfo getRootAsServerletInfo(ByteBuffer _bb, ServerletInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ServerletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public int serverId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false when serverId was never stored, for example when the builder dropped a default
   * 0.
   */
  public boolean mutateServerId(int serverId) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, serverId); return true; } else { return false; } }
  /**
   * 某个serverlet上的参数信息
   */
  public String options() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer optionsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer optionsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createServerletInfo(FlatBufferBuilder builder,
      int serverId,
      int optionsOffset) {
    // The options offset is added before the id; both take 4 bytes, so this order does not change
    // padding.
    builder.startObject(2);
    ServerletInfo.addOptions(builder, optionsOffset);
    ServerletInfo.addServerId(builder, serverId);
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
