/*
 * Carries one signed byte, the compression type, in a FlatBuffers table, with a root reader, an
 * in-place mutator and builder helpers. A buffer wrapped through getRootAs is switched to
 * little-endian and read from its current position.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletGetCompressionReply extends Table {
  public static NssFileletGetCompressionReply getRootAsNssFileletGetCompressionReply(ByteBuffer _bb) { return getRootAsNssFileletGetCompressionReply(_bb, new NssFileletGetCompressionReply()); }
  public static NssFileletGetCompressionReply getRootAsNssFileletGetCompressionReply(ByteBuffer _bb, NssFileletGetCompressionReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletGetCompressionReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns 0 both for an absent slot and for a stored 0, since the builder drops values equal to
   * the default; callers cannot tell the two apart.
   */
  public byte compressionType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Only touches an existing slot, so a reply whose type was 0 when built usually has no byte to
   * change and this returns false.
   */
  public boolean mutateCompressionType(byte compressionType) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, compressionType); return true; } else { return false; } }

  public static int createNssFileletGetCompressionReply(FlatBufferBuilder builder,
      byte compressionType) {
    builder.startObject(1);
    NssFileletGetCompressionReply.addCompressionType(builder, compressionType);
    return NssFileletGetCompressionReply.endNssFileletGetCompressionReply(builder);
  }

  public static void startNssFileletGetCompressionReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Field index 0 maps to vtable slot 4 read by compressionType(); the default is 0.
   */
  public static void addCompressionType(FlatBufferBuilder builder, byte compressionType) { builder.addByte(0, compressionType, 0); }
  public static int endNssFileletGetCompressionReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  
}
