/*
 * Reads and builds a FlatBuffers table with two scalar fields, a 32-bit return code and a 64-bit
 * length. Readers begin at getRootAsStsReadBlockletReply, which places the table at the buffer's
 * root. Writers call createStsReadBlockletReply, or call start, the add methods and end, in that
 * order, on one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsReadBlockletReply extends Table {
  public static StsReadBlockletReply getRootAsStsReadBlockletReply(ByteBuffer _bb) { return getRootAsStsReadBlockletReply(_bb, new StsReadBlockletReply()); }
  /**
   * The root position is the 32-bit offset stored at the buffer's current position plus that
   * position. The caller's buffer is switched to little-endian order, which the format uses, and
   * obj is reused instead of allocating.
   */
  public static StsReadBlockletReply getRootAsStsReadBlockletReply(ByteBuffer _bb, StsReadBlockletReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsReadBlockletReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * __offset returns 0 when the vtable has no entry for slot 4, so an absent return code reads as
   * 0.
   */
  public int retCode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Writes only in place, so it returns false and changes nothing when the field was never stored.
   */
  public boolean mutateRetCode(int retCode) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }
  public long length() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateLength(long length) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, length); return true; } else { return false; } }

  public static int createStsReadBlockletReply(FlatBufferBuilder builder,
      int retCode,
      long length) {
    builder.startObject(2);
    // Adding the 8-byte length before the 4-byte code keeps padding small. The field index passed
    // to each add, not the call order, decides which slot a value fills.
    StsReadBlockletReply.addLength(builder, length);
    StsReadBlockletReply.addRetCode(builder, retCode);
    return StsReadBlockletReply.endStsReadBlockletReply(builder);
  }

  public static void startStsReadBlockletReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(0, retCode, 0); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(1, length, 0L); }
  public static int endStsReadBlockletReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
