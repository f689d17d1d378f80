/*
 * Reads and builds a FlatBuffers table with four slots: server, storage id and configuration, each
 * a byte vector that also holds a nested ServerletInfo or ConfigurationInfo buffer, plus a vector
 * of string offsets for storage nodes. Readers wrap a received buffer with
 * getRootAsNssConnectReply and call accessors that find fields through the table's vtable. Writers
 * create the strings, vectors and nested buffers first, then call createNssConnectReply or the
 * start, add and end steps.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssConnectReply extends Table {
  public static NssConnectReply getRootAsNssConnectReply(ByteBuffer _bb) { return getRootAsNssConnectReply(_bb, new NssConnectReply()); }
  /**
   * Switches the caller's buffer to little-endian and reads the int at its position as the root
   * table's offset from that position. For example, position 0 holding 16 puts the table at byte
   * 16. The overload taking obj reuses that instance instead of allocating a new one.
   */
  public static NssConnectReply getRootAsNssConnectReply(ByteBuffer _bb, NssConnectReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssConnectReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 is slot 0, since the offset is 4 + 2 * slot. An absent field gives null here
   * and also from the byte-buffer views.
   */
  public String server() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer serverAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer serverInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public ServerletInfo serverAsServerletInfo() { return serverAsServerletInfo(new ServerletInfo()); }
  /**
   * Reads the first four bytes of the server vector as an offset to a table inside it. The nested
   * ServerletInfo therefore reads from this same buffer, bb.
   */
  public ServerletInfo serverAsServerletInfo(ServerletInfo obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String storageId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer storageIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer storageIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String configuration() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer configurationAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer configurationInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public ConfigurationInfo configurationAsConfigurationInfo() { return configurationAsConfigurationInfo(new ConfigurationInfo()); }
  public ConfigurationInfo configurationAsConfigurationInfo(ConfigurationInfo obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Each element is a 4-byte offset to a string, so element j sits at the vector start plus j * 4.
   * For example, j = 2 reads 8 bytes in. j is not range-checked, so keep it below
   * storageNodesLength().
   */
  public String storageNodes(int j) { int o = __offset(10); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int storageNodesLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  public static int createNssConnectReply(FlatBufferBuilder builder,
      int serverOffset,
      int storageIdOffset,
      int configurationOffset,
      int storage_nodesOffset) {
    // Every offset must exist before startObject, because the builder rejects creating strings or
    // vectors while a table is open. Each add call names its own slot, so their order does not
    // matter. An offset of 0 equals the default and is left out.
    builder.startObject(4);
    NssConnectReply.addStorageNodes(builder, storage_nodesOffset);
    NssConnectReply.addConfiguration(builder, configurationOffset);
    NssConnectReply.addStorageId(builder, storageIdOffset);
    NssConnectReply.addServer(builder, serverOffset);
    return NssConnectReply.endNssConnectReply(builder);
  }

  public static void startNssConnectReply(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addServer(FlatBufferBuilder builder, int serverOffset) { builder.addOffset(0, serverOffset, 0); }
  public static void addStorageId(FlatBufferBuilder builder, int storageIdOffset) { builder.addOffset(1, storageIdOffset, 0); }
  public static void addConfiguration(FlatBufferBuilder builder, int configurationOffset) { builder.addOffset(2, configurationOffset, 0); }
  public static void addStorageNodes(FlatBufferBuilder builder, int storageNodesOffset) { builder.addOffset(3, storageNodesOffset, 0); }
  /**
   * Writes from the back because the builder grows toward lower addresses, which leaves data[0] as
   * element 0.
   */
  public static int createStorageNodesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startStorageNodesVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endNssConnectReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
