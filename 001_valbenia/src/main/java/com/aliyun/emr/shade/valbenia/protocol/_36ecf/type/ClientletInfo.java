/*
 * Holds one client entry as a FlatBuffers table with an int clientId and two strings, storageId
 * and options. Builders create both strings first and pass their offsets to createClientletInfo.
 * Readers reach it through getRootAsClientletInfo or as the embedded table returned by
 * CltConnectRequest.clientAsClientletInfo.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ClientletInfo extends Table {
  public static ClientletInfo getRootAsClientletInfo(ByteBuffer _bb) { return getRootAsClientletInfo(_bb, new ClientletInfo()); }
  public static ClientletInfo getRootAsClientletInfo(ByteBuffer _bb, ClientletInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ClientletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * An absent clientId reads as 0, the same value the builder leaves out by default, so a stored 0
   * cannot be told apart from an unset field.
   */
  public int clientId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false without writing when the field is missing from the buffer, for example when the
   * entry was built with clientId 0.
   */
  public boolean mutateClientId(int clientId) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, clientId); return true; } else { return false; } }
  public String storageId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer storageIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer storageIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String options() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer optionsAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer optionsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static int createClientletInfo(FlatBufferBuilder builder,
      int clientId,
      int storageIdOffset,
      int optionsOffset) {
    // The two string offsets go in before the int to limit padding; slot indices 0 to 2 are fixed
    // by the add methods, not by this order.
    builder.startObject(3);
    ClientletInfo.addOptions(builder, optionsOffset);
    ClientletInfo.addStorageId(builder, storageIdOffset);
    ClientletInfo.addClientId(builder, clientId);
    return ClientletInfo.endClientletInfo(builder);
  }

  public static void startClientletInfo(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addClientId(FlatBufferBuilder builder, int clientId) { builder.addInt(0, clientId, 0); }
  public static void addStorageId(FlatBufferBuilder builder, int storageIdOffset) { builder.addOffset(1, storageIdOffset, 0); }
  public static void addOptions(FlatBufferBuilder builder, int optionsOffset) { builder.addOffset(2, optionsOffset, 0); }
  public static int endClientletInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
