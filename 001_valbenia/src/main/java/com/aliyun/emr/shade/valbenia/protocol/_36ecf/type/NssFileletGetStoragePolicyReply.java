/*
 * Carries one signed byte, the storage policy, in a FlatBuffers table, with a root reader, an
 * in-place mutator and builder helpers. Wrapping a buffer sets it to little-endian and resolves
 * the root table from the offset at its position.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletGetStoragePolicyReply extends Table {
  public static NssFileletGetStoragePolicyReply getRootAsNssFileletGetStoragePolicyReply(ByteBuffer _bb) { return getRootAsNssFileletGetStoragePolicyReply(_bb, new NssFileletGetStoragePolicyReply()); }
  public static NssFileletGetStoragePolicyReply getRootAsNssFileletGetStoragePolicyReply(ByteBuffer _bb, NssFileletGetStoragePolicyReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletGetStoragePolicyReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Gives 0 whether the slot is missing or holds 0, because a policy equal to the default 0 is not
   * written by addPolicy.
   */
  public byte policy() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Succeeds only when the slot was written; a policy built as 0 leaves no byte to overwrite, so
   * the call returns false.
   */
  public boolean mutatePolicy(byte policy) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, policy); return true; } else { return false; } }

  public static int createNssFileletGetStoragePolicyReply(FlatBufferBuilder builder,
      byte policy) {
    builder.startObject(1);
    NssFileletGetStoragePolicyReply.addPolicy(builder, policy);
    return NssFileletGetStoragePolicyReply.endNssFileletGetStoragePolicyReply(builder);
  }

  public static void startNssFileletGetStoragePolicyReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Field index 0 becomes vtable slot 4, the slot policy() reads.
   */
  public static void addPolicy(FlatBufferBuilder builder, byte policy) { builder.addByte(0, policy, 0); }
  public static int endNssFileletGetStoragePolicyReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  
}
