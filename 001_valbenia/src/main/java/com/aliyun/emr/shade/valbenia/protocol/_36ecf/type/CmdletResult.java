/*
 * Views and builds a FlatBuffers table for the result of a command, with the same fields and slots
 * as CmdletInfo: a command byte, a nested parameter list, a node address and a namespace name.
 * getRootAsCmdletResult ties the view to a buffer, and every getter reads through that buffer.
 * Reassigning or modifying the buffer therefore changes what later calls return. Writers must
 * supply offsets of finished strings and nested buffers before opening this table.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CmdletResult extends Table {
  public static CmdletResult getRootAsCmdletResult(ByteBuffer _bb) { return getRootAsCmdletResult(_bb, new CmdletResult()); }
  /**
   * This call also switches the passed buffer to little-endian order, and any later reads the
   * caller makes on that buffer will see the change.
   */
  public static CmdletResult getRootAsCmdletResult(ByteBuffer _bb, CmdletResult obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CmdletResult __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public byte cmd() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Writes into the shared buffer in place. It returns false when cmd was left out at build time,
   * for example because its value was 0.
   */
  public boolean mutateCmd(byte cmd) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, cmd); return true; } else { return false; } }
  public String params() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer paramsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer paramsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public StringList paramsAsStringList() { return paramsAsStringList(new StringList()); }
  public StringList paramsAsStringList(StringList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Strings are stored as length-prefixed UTF-8 vectors, and this getter decodes a new String on
   * every call.
   */
  public String nodeAddress() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nodeAddressAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer nodeAddressInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String nsName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }

  public static int createCmdletResult(FlatBufferBuilder builder,
      byte cmd,
      int params,
      int nodeAddress,
      int nsName) {
    builder.startObject(4);
    CmdletResult.addNsName(builder, nsName);
    CmdletResult.addNodeAddress(builder, nodeAddress);
    CmdletResult.addParams(builder, params);
    CmdletResult.addCmd(builder, cmd);
    return CmdletResult.endCmdletResult(builder);
  }

  /**
   * Reserves four vtable slots, numbered 0 to 3, one for each add method.
   */
  public static void startCmdletResult(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addCmd(FlatBufferBuilder builder, byte cmd) { builder.addByte(0, cmd, 0); }
  public static void addParams(FlatBufferBuilder builder, int paramsOffset) { builder.addOffset(1, paramsOffset, 0); }
  public static void addNodeAddress(FlatBufferBuilder builder, int nodeAddressOffset) { builder.addOffset(2, nodeAddressOffset, 0); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(3, nsNameOffset, 0); }
  public static int endCmdletResult(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
