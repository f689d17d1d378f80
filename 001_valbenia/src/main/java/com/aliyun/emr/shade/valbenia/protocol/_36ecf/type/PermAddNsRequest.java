/*
 * Encodes a request to add a namespace as a FlatBuffers table holding an auth method string, a
 * namespace name string and a one-byte mode. Getters read vtable offsets 4, 6 and 8 and return
 * null or 0 when a field is absent. Both strings must be created before createPermAddNsRequest or
 * startPermAddNsRequest opens the table, because the builder rejects starting a string while an
 * object is open.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// 添加命名空间

public final class PermAddNsRequest extends Table {
  public static PermAddNsRequest getRootAsPermAddNsRequest(ByteBuffer _bb) { return getRootAsPermAddNsRequest(_bb, new PermAddNsRequest()); }
  /**
   * Forces little-endian order on the given buffer, then follows the offset stored at its position
   * to reach the table start.
   */
  public static PermAddNsRequest getRootAsPermAddNsRequest(ByteBuffer _bb, PermAddNsRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public PermAddNsRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  // 鉴权方式
  public String authMethod() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer authMethodAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  /**
   * Copies nothing into a String; the caller's buffer is set up to view the name's UTF-8 bytes, or
   * null comes back when the field is absent.
   */
  public ByteBuffer authMethodInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  // 命名空间名称
  public String nsName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  // 命名空间模式
  public byte nsMode() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Succeeds only when the mode byte is actually stored; a mode of 0 passed to addNsMode is
   * skipped as the default, so a later mutate returns false.
   */
  public boolean mutateNsMode(byte nsMode) { int o = __offset(8); if (o != 0) { bb.put(o + bb_pos, nsMode); return true; } else { return false; } }

  public static int createPermAddNsRequest(FlatBufferBuilder builder,
      int authMethodOffset,
      int nsNameOffset,
      byte nsMode) {
    // Both 4-byte offsets are added before the single byte, so the byte is placed last and no
    // padding falls between the offset slots.
    builder.startObject(3);
    PermAddNsRequest.addNsName(builder, nsNameOffset);
    PermAddNsRequest.addAuthMethod(builder, authMethodOffset);
    PermAddNsRequest.addNsMode(builder, nsMode);
    return PermAddNsRequest.endPermAddNsRequest(builder);
  }

  public static void startPermAddNsRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addAuthMethod(FlatBufferBuilder builder, int authMethodOffset) { builder.addOffset(0, authMethodOffset, 0); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(1, nsNameOffset, 0); }
  /**
   * Slot 2 corresponds to vtable offset 8, the offset nsMode() reads.
   */
  public static void addNsMode(FlatBufferBuilder builder, byte nsMode) { builder.addByte(2, nsMode, 0); }
  public static int endPermAddNsRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
