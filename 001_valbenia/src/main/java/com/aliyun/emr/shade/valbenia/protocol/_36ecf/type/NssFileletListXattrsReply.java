/*
 * Wraps a FlatBuffers reply table with an xattrs field and an int return code, and builds one
 * through FlatBufferBuilder. The xattrs field can be read as text, as bytes, or as a
 * FileletXattributeList table nested inside its byte vector. Reading needs a buffer whose current
 * position holds the root offset; building needs the xattrs data created before the object starts.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletListXattrsReply extends Table {
  public static NssFileletListXattrsReply getRootAsNssFileletListXattrsReply(ByteBuffer _bb) { return getRootAsNssFileletListXattrsReply(_bb, new NssFileletListXattrsReply()); }
  public static NssFileletListXattrsReply getRootAsNssFileletListXattrsReply(ByteBuffer _bb, NssFileletListXattrsReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletListXattrsReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String xattrs() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer xattrsAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer xattrsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletXattributeList xattrsAsFileletXattributeList() { return xattrsAsFileletXattributeList(new FileletXattributeList()); }
  /**
   * Resolves slot 4 as a byte vector whose leading four bytes point, through __indirect, to the
   * nested attribute list; returns null when the slot is absent.
   */
  public FileletXattributeList xattrsAsFileletXattributeList(FileletXattributeList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Returns 0 for an absent slot, which is also how a reply built with 0 reads, because the
   * builder drops defaults.
   */
  public int retCode() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Changes the int in place only when it was written; otherwise returns false and leaves the
   * buffer as it was.
   */
  public boolean mutateRetCode(int retCode) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }

  public static int createNssFileletListXattrsReply(FlatBufferBuilder builder,
      int xattrsOffset,
      int retCode) {
    builder.startObject(2);
    // The int and the offset are both 4 bytes, so either order gives the same padding.
    NssFileletListXattrsReply.addRetCode(builder, retCode);
    NssFileletListXattrsReply.addXattrs(builder, xattrsOffset);
    return NssFileletListXattrsReply.endNssFileletListXattrsReply(builder);
  }

  public static void startNssFileletListXattrsReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addXattrs(FlatBufferBuilder builder, int xattrsOffset) { builder.addOffset(0, xattrsOffset, 0); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(1, retCode, 0); }
  public static int endNssFileletListXattrsReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  
}
