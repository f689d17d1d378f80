/*
 * Reads and builds a three-field FlatBuffers table holding a request-header payload, an integer
 * configuration version and a manager payload. getRootAsMgHeartbeatRequest places a view at the
 * root table, and each accessor resolves its field through the vtable, returning null or 0 when it
 * is absent. The two payload fields are byte vectors that can be read as strings, as byte buffers,
 * or as nested RequestHeader and ManagerletInfo tables over the same buffer. Both payloads must be
 * finished on the builder before createMgHeartbeatRequest or startMgHeartbeatRequest opens the
 * table, because an open table cannot contain other objects being built.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 版本心跳
 */
@SuppressWarnings("unused")
public final class MgHeartbeatRequest extends Table {
  public static MgHeartbeatRequest getRootAsMgHeartbeatRequest(ByteBuffer _bb) { return getRootAsMgHeartbeatRequest(_bb, new MgHeartbeatRequest()); }
  /**
   * Forces little-endian order on the caller's buffer and adds the stored root offset to its
   * position to find the table start.
   */
  public static MgHeartbeatRequest getRootAsMgHeartbeatRequest(ByteBuffer _bb, MgHeartbeatRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MgHeartbeatRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 标准Request头部信息
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * __vector locates the payload bytes of field 0 and __indirect follows the nested root offset
   * inside them to reach the RequestHeader table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * 当前机器守护节点配置版本号
   */
  public int configurationVersion() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false without writing when the version is missing from the buffer, as happens when it
   * was added as 0 without forced defaults, so such a version cannot later be changed in place.
   */
  public boolean mutateConfigurationVersion(int configurationVersion) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, configurationVersion); return true; } else { return false; } }
  /**
   * 节点本地已经注册的服务信息
   */
  public String manager() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer managerAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer managerInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public ManagerletInfo managerAsManagerletInfo() { return managerAsManagerletInfo(new ManagerletInfo()); }
  /**
   * Vtable offset 8 is slot 2 (4 + 2 * 2), matching the field index that addManager uses.
   */
  public ManagerletInfo managerAsManagerletInfo(ManagerletInfo obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createMgHeartbeatRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int configurationVersion,
      int managerOffset) {
    builder.startObject(3);
    // Field indices are passed explicitly, so adding manager, version and header in reverse order
    // still puts each value in its own slot; all three values are 4 bytes wide.
    MgHeartbeatRequest.addManager(builder, managerOffset);
    MgHeartbeatRequest.addConfigurationVersion(builder, configurationVersion);
    MgHeartbeatRequest.addRequestHeader(builder, requestHeaderOffset);
    return MgHeartbeatRequest.endMgHeartbeatRequest(builder);
  }

  public static void startMgHeartbeatRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * An offset of 0 equals the default and leaves the field out, and the header accessors then
   * return null.
   */
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addConfigurationVersion(FlatBufferBuilder builder, int configurationVersion) { builder.addInt(1, configurationVersion, 0); }
  public static void addManager(FlatBufferBuilder builder, int managerOffset) { builder.addOffset(2, managerOffset, 0); }
  public static int endMgHeartbeatRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
