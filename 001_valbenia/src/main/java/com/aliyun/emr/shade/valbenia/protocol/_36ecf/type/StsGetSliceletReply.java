/*
 * Maps a FlatBuffers table with a single field, an int return code in slot 0, onto a ByteBuffer.
 * retCode reads 0 both for a stored 0 and for an absent field, so the getter cannot tell the two
 * apart.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsGetSliceletReply extends Table {
  public static StsGetSliceletReply getRootAsStsGetSliceletReply(ByteBuffer _bb) {
    return getRootAsStsGetSliceletReply(_bb, new StsGetSliceletReply());
  }

  public static StsGetSliceletReply getRootAsStsGetSliceletReply(ByteBuffer _bb, StsGetSliceletReply obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public void __init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
  }

  public StsGetSliceletReply __assign(int _i, ByteBuffer _bb) {
    __init(_i, _bb);
    return this;
  }

  public int retCode() {
    int o = __offset(4);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  /**
   * Returns false when the field was not stored, as with a reply built with retCode 0, because the
   * buffer then has no slot to overwrite.
   */
  public boolean mutateRetCode(int retCode) {
    int o = __offset(4);
    if (o != 0) {
      bb.putInt(o + bb_pos, retCode);
      return true;
    } else {
      return false;
    }
  }

  public static int createStsGetSliceletReply(FlatBufferBuilder builder,
      int retCode) {
    // Opens a table with one vtable slot. endStsGetSliceletReply closes it and returns the offset
    // to hand to the builder's finish.
    builder.startObject(1);
    StsGetSliceletReply.addRetCode(builder, retCode);
    return StsGetSliceletReply.endStsGetSliceletReply(builder);
  }

  public static void startStsGetSliceletReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(0, retCode, 0); }
  public static int endStsGetSliceletReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
