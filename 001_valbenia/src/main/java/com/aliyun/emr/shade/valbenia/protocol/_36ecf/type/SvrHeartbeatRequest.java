/*
 * Reads and builds a two-field FlatBuffers table over a little-endian ByteBuffer. Slot 0 holds
 * node bytes and slot 1 holds applet bytes. Each is stored as a byte string that can also be
 * opened in place as a nested NodeletInfo or AppletList buffer. Readers call
 * getRootAsSvrHeartbeatRequest and then the accessors, which find each field through the vtable
 * without copying it. Writers create both byte strings first, then call createSvrHeartbeatRequest,
 * or start, the add methods and end in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 节点心跳
 */
@SuppressWarnings("unused")
public final class SvrHeartbeatRequest extends Table {
  public static SvrHeartbeatRequest getRootAsSvrHeartbeatRequest(ByteBuffer _bb) { return getRootAsSvrHeartbeatRequest(_bb, new SvrHeartbeatRequest()); }
  /**
   * Forces little-endian order on the caller's own buffer, then reads the 32-bit root offset at
   * its current position. For example, position 0 holding the value 12 puts the table at byte 12.
   */
  public static SvrHeartbeatRequest getRootAsSvrHeartbeatRequest(ByteBuffer _bb, SvrHeartbeatRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SvrHeartbeatRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 is field 0. A zero result means the field was never written, so null comes
   * back instead of a string.
   */
  public String node() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nodeAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer nodeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NodeletInfo nodeAsNodeletInfo() { return nodeAsNodeletInfo(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NodeletInfo()); }
  /**
   * Opens field 0's bytes as an embedded buffer: __vector skips the length prefix, and __indirect
   * follows the root offset stored in the first four bytes. The NodeletInfo therefore reads this
   * same buffer, and passing obj lets a caller reuse one accessor.
   */
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NodeletInfo nodeAsNodeletInfo(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NodeletInfo obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String applets() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer appletsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer appletsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AppletList appletsAsAppletList() { return appletsAsAppletList(new com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AppletList()); }
  public com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AppletList appletsAsAppletList(com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AppletList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createSvrHeartbeatRequest(FlatBufferBuilder builder,
                                              int nodeOffset,
                                              int appletsOffset) {
    // Both offsets must already exist in the builder, because strings cannot be created while this
    // object is open. A zero offset matches the default and leaves that field unwritten, so the
    // reader sees null.
    builder.startObject(2);
    SvrHeartbeatRequest.addApplets(builder, appletsOffset);
    SvrHeartbeatRequest.addNode(builder, nodeOffset);
    return SvrHeartbeatRequest.endSvrHeartbeatRequest(builder);
  }

  public static void startSvrHeartbeatRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addNode(FlatBufferBuilder builder, int nodeOffset) { builder.addOffset(0, nodeOffset, 0); }
  public static void addApplets(FlatBufferBuilder builder, int appletsOffset) { builder.addOffset(1, appletsOffset, 0); }
  public static int endSvrHeartbeatRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
