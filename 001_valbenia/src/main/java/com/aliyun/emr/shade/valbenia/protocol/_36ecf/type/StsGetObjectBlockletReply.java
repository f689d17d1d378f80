/*
 * Maps a two-field FlatBuffers table onto a ByteBuffer without copying it: an int return code in
 * slot 0 and a long length in slot 1. Readers bind a view with getRootAsStsGetObjectBlockletReply,
 * and each getter finds its field through the vtable, giving 0 when the field was not stored.
 * Writers either call the create method or call start, the add methods and end in that order on
 * one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsGetObjectBlockletReply extends Table {
  public static StsGetObjectBlockletReply getRootAsStsGetObjectBlockletReply(ByteBuffer _bb) {
    return getRootAsStsGetObjectBlockletReply(_bb, new StsGetObjectBlockletReply());
  }

  public static StsGetObjectBlockletReply getRootAsStsGetObjectBlockletReply(ByteBuffer _bb, StsGetObjectBlockletReply obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The int at the buffer's position is the root table's offset from that position, so a
    // position of 16 holding 12 puts bb_pos at 28. The caller's buffer is left set to
    // little-endian.
    return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public void __init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
  }

  public StsGetObjectBlockletReply __assign(int _i, ByteBuffer _bb) {
    __init(_i, _bb);
    return this;
  }

  public int retCode() {
    int o = __offset(4);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  /**
   * Only a stored field can be overwritten. A retCode built as the default 0 is left out by the
   * builder, so this then returns false.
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

  public long length() {
    int o = __offset(6);
    return o != 0 ? bb.getLong(o + bb_pos) : 0;
  }

  public boolean mutateLength(long length) {
    int o = __offset(6);
    if (o != 0) {
      bb.putLong(o + bb_pos, length);
      return true;
    } else {
      return false;
    }
  }

  public static int createStsGetObjectBlockletReply(FlatBufferBuilder builder,
      int retCode,
      long length) {
    // The long goes in before the int to keep alignment padding small. Readers find fields by
    // slot, so the call order does not change what they read.
    builder.startObject(2);
    StsGetObjectBlockletReply.addLength(builder, length);
    StsGetObjectBlockletReply.addRetCode(builder, retCode);
    return StsGetObjectBlockletReply.endStsGetObjectBlockletReply(builder);
  }

  public static void startStsGetObjectBlockletReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(0, retCode, 0); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(1, length, 0); }
  public static int endStsGetObjectBlockletReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
