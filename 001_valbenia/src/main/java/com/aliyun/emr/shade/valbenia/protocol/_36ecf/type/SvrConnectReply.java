/*
 * Lays out and reads a reply table with two string fields, server and storageId. The server bytes
 * can also be read as an embedded ServerletInfo table. A reader calls getRoot and then uses the
 * accessors, which return null for any field that was not written. A writer builds both strings
 * first, then calls createSvrConnectReply or the start, add and end methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SvrConnectReply extends Table {
  public static SvrConnectReply getRootAsSvrConnectReply(ByteBuffer _bb) { return getRootAsSvrConnectReply(_bb, new SvrConnectReply()); }
  public static SvrConnectReply getRootAsSvrConnectReply(ByteBuffer _bb, SvrConnectReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SvrConnectReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String server() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer serverAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer serverInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public ServerletInfo serverAsServerletInfo() { return serverAsServerletInfo(new ServerletInfo()); }
  /**
   * Reads the server string's bytes as a nested buffer. __vector gives the first data byte, and
   * __indirect follows the root offset found there to the ServerletInfo table.
   */
  public ServerletInfo serverAsServerletInfo(ServerletInfo obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String storageId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer storageIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer storageIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createSvrConnectReply(FlatBufferBuilder builder,
      int server,
      int storageId) {
    // Two slots are reserved. storageId (slot 1) is added before server (slot 0), and that order
    // has no effect on how they are read, since each is found through its own vtable entry.
    builder.startObject(2);
    SvrConnectReply.addStorageId(builder, storageId);
    SvrConnectReply.addServer(builder, server);
    return SvrConnectReply.endSvrConnectReply(builder);
  }

  public static void startSvrConnectReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addServer(FlatBufferBuilder builder, int serverOffset) { builder.addOffset(0, serverOffset, 0); }
  public static void addStorageId(FlatBufferBuilder builder, int storageIdOffset) { builder.addOffset(1, storageIdOffset, 0); }
  public static int endSvrConnectReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
