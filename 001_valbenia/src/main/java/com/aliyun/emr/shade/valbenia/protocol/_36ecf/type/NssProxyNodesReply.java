/*
 * Reads and builds a FlatBuffers table whose only field, vtable slot 0, is a byte string of node
 * addresses. Readers call getRoot on a received buffer. Writers first write the string to the
 * builder, then call the create method or run start, add and end in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NssProxyNodesReply extends Table {
  public static NssProxyNodesReply getRootAsNssProxyNodesReply(ByteBuffer _bb) { return getRootAsNssProxyNodesReply(_bb, new NssProxyNodesReply()); }
  public static NssProxyNodesReply getRootAsNssProxyNodesReply(ByteBuffer _bb, NssProxyNodesReply obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The four bytes at the buffer's position hold the offset to the root table, so adding the
    // position gives its absolute index; the byte-order change applies to the caller's own buffer.
    return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssProxyNodesReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * __offset returns 0 when the vtable has no entry for slot 4, so a reply built without addresses
   * reads back as null rather than as an empty string.
   */
  public String nodeAddresses() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nodeAddressesAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer nodeAddressesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }

  public static int createNssProxyNodesReply(FlatBufferBuilder builder,
      int nodeAddressesOffset) {
    builder.startObject(1);
    NssProxyNodesReply.addNodeAddresses(builder, nodeAddressesOffset);
    return NssProxyNodesReply.endNssProxyNodesReply(builder);
  }

  public static void startNssProxyNodesReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addNodeAddresses(FlatBufferBuilder builder, int nodeAddressesOffset) { builder.addOffset(0, nodeAddressesOffset, 0); }
  public static int endNssProxyNodesReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
