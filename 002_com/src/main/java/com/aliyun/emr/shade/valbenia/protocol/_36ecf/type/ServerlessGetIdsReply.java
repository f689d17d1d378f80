/*
 * Wraps a FlatBuffers reply table carrying an ids byte vector, which can also be read as a nested
 * FileIdsRange, and an inline int return code. Readers take a little-endian buffer, and writers
 * add both fields to one open builder object.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ServerlessGetIdsReply extends Table {
  public static ServerlessGetIdsReply getRootAsServerlessGetIdsReply(ByteBuffer _bb) { return getRootAsServerlessGetIdsReply(_bb, new ServerlessGetIdsReply()); }
  public static ServerlessGetIdsReply getRootAsServerlessGetIdsReply(ByteBuffer _bb, ServerlessGetIdsReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ServerlessGetIdsReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String ids() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer idsAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer idsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileIdsRange idsAsFileIdsRange() { return idsAsFileIdsRange(new FileIdsRange()); }
  public FileIdsRange idsAsFileIdsRange(FileIdsRange obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * A missing slot and a stored 0 read the same, because 0 is the default that the builder skips.
   * A caller cannot tell the two cases apart from this value.
   */
  public int retCode() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Overwrites the int in place only when the slot exists. If ret_code was 0 at build time, the
   * slot was never written, so this returns false and leaves the buffer unchanged, even when a
   * non-zero code is passed.
   */
  public boolean mutateRetCode(int ret_code) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, ret_code); return true; } else { return false; } }

  public static int createServerlessGetIdsReply(FlatBufferBuilder builder,
      int idsOffset,
      int ret_code) {
    builder.startObject(2);
    ServerlessGetIdsReply.addRetCode(builder, ret_code);
    ServerlessGetIdsReply.addIds(builder, idsOffset);
    return ServerlessGetIdsReply.endServerlessGetIdsReply(builder);
  }

  public static void startServerlessGetIdsReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addIds(FlatBufferBuilder builder, int idsOffset) { builder.addOffset(0, idsOffset, 0); }
  /**
   * Writes an inline int at slot index 1 and omits it when the value equals 0.
   */
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(1, retCode, 0); }
  public static int endServerlessGetIdsReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
