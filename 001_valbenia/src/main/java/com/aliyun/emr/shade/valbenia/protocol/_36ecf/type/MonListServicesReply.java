/*
 * Reads and builds the FlatBuffers reply to a list-services query, holding an integer result code
 * and a status-list payload. getRootAsMonListServicesReply places a view at the root table.
 * retCode returns 0 and the status accessors return null when their fields are absent. The status
 * payload is a byte vector that can also be opened as a nested ServiceStatusList over the same
 * buffer. That payload must be built before the table is started.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 查询所有服务操作应答信息
 */
@SuppressWarnings("unused")
public final class MonListServicesReply extends Table {
  public static MonListServicesReply getRootAsMonListServicesReply(ByteBuffer _bb) { return getRootAsMonListServicesReply(_bb, new MonListServicesReply()); }
  /**
   * Sets little-endian order on the caller's buffer as a side effect, then adds the stored root
   * offset to the buffer's position.
   */
  public static MonListServicesReply getRootAsMonListServicesReply(ByteBuffer _bb, MonListServicesReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MonListServicesReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 执行结果
   */
  public int retCode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * A result code of 0 matches the default and may have been omitted at build time; in that case
   * the method writes nothing and returns false.
   */
  public boolean mutateRetCode(int retCode) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }
  /**
   * 服务状态列表
   */
  public String statuses() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusesAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer statusesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ServiceStatusList statusesAsServiceStatusList() { return statusesAsServiceStatusList(new ServiceStatusList()); }
  /**
   * __vector locates the payload bytes in field 1 and __indirect follows the nested root offset to
   * the ServiceStatusList table.
   */
  public ServiceStatusList statusesAsServiceStatusList(ServiceStatusList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createMonListServicesReply(FlatBufferBuilder builder,
      int retCode,
      int statusesOffset) {
    builder.startObject(2);
    // Adds the status offset before the code; the explicit indices 1 and 0 keep each value in its
    // own slot regardless of call order.
    MonListServicesReply.addStatuses(builder, statusesOffset);
    MonListServicesReply.addRetCode(builder, retCode);
    return MonListServicesReply.endMonListServicesReply(builder);
  }

  public static void startMonListServicesReply(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * A retCode of 0 is not written unless the builder forces defaults, so readers cannot tell it
   * apart from a missing field.
   */
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(0, retCode, 0); }
  public static void addStatuses(FlatBufferBuilder builder, int statusesOffset) { builder.addOffset(1, statusesOffset, 0); }
  public static int endMonListServicesReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
