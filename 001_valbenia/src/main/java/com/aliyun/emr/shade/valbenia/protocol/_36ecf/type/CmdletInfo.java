/*
 * Maps a FlatBuffers table that describes a command: a one-byte command code, a nested string-list
 * buffer of parameters, a node address and a namespace name. Readers anchor the view with
 * getRootAsCmdletInfo and read fields that default to 0 or null when absent. Writers build the
 * three offsets first, then call createCmdletInfo or the start, add and end methods. CmdletResult
 * uses the same four slots in the same order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CmdletInfo extends Table {
  public static CmdletInfo getRootAsCmdletInfo(ByteBuffer _bb) { return getRootAsCmdletInfo(_bb, new CmdletInfo()); }
  public static CmdletInfo getRootAsCmdletInfo(ByteBuffer _bb, CmdletInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CmdletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * The command byte comes back signed, so a code above 127 reads as a negative number.
   */
  public byte cmd() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateCmd(byte cmd) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, cmd); return true; } else { return false; } }
  public String params() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer paramsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer paramsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public StringList paramsAsStringList() { return paramsAsStringList(new StringList()); }
  /**
   * params is stored as bytes holding a nested buffer whose root is a StringList. params() instead
   * decodes those same bytes as UTF-8 text.
   */
  public StringList paramsAsStringList(StringList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String nodeAddress() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nodeAddressAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer nodeAddressInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String nsName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }

  public static int createCmdletInfo(FlatBufferBuilder builder,
      byte cmd,
      int params,
      int nodeAddress,
      int nsName) {
    builder.startObject(4);
    // The one-byte cmd is added last, after the four-byte offsets, which keeps padding low.
    CmdletInfo.addNsName(builder, nsName);
    CmdletInfo.addNodeAddress(builder, nodeAddress);
    CmdletInfo.addParams(builder, params);
    CmdletInfo.addCmd(builder, cmd);
    return CmdletInfo.endCmdletInfo(builder);
  }

  public static void startCmdletInfo(FlatBufferBuilder builder) { builder.startObject(4); }
  /**
   * A cmd of 0 equals the default and is not written unless the builder forces defaults. cmd()
   * still reads 0 in that case.
   */
  public static void addCmd(FlatBufferBuilder builder, byte cmd) { builder.addByte(0, cmd, 0); }
  public static void addParams(FlatBufferBuilder builder, int paramsOffset) { builder.addOffset(1, paramsOffset, 0); }
  public static void addNodeAddress(FlatBufferBuilder builder, int nodeAddressOffset) { builder.addOffset(2, nodeAddressOffset, 0); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(3, nsNameOffset, 0); }
  public static int endCmdletInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
