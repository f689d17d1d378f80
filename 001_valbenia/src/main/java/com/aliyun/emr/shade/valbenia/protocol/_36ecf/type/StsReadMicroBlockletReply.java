/*
 * Reads and builds a FlatBuffers table that answers a micro-blocklet read with a return code, an
 * offset and a length. getRootAsStsReadMicroBlockletReply places the table at the buffer's root.
 * The accessors look up vtable slots 4, 6 and 8 and fall back to 0 for absent fields. Building
 * goes through createStsReadMicroBlockletReply, or through start, the add methods and end, in that
 * order, on one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsReadMicroBlockletReply extends Table {
  public static StsReadMicroBlockletReply getRootAsStsReadMicroBlockletReply(ByteBuffer _bb) { return getRootAsStsReadMicroBlockletReply(_bb, new StsReadMicroBlockletReply()); }
  public static StsReadMicroBlockletReply getRootAsStsReadMicroBlockletReply(ByteBuffer _bb, StsReadMicroBlockletReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsReadMicroBlockletReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public int retCode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateRetCode(int retCode) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, retCode); return true; } else { return false; } }
  /**
   * Slot 6 is field 1 and slot 8 is field 2, matching the indices 1 and 2 used by addOffset and
   * addLength.
   */
  public long offset() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns false when the field was never written, which includes an offset of 0 dropped by the
   * builder as equal to its default.
   */
  public boolean mutateOffset(long offset) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, offset); return true; } else { return false; } }
  public long length() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateLength(long length) { int o = __offset(8); if (o != 0) { bb.putLong(o + bb_pos, length); return true; } else { return false; } }

  public static int createStsReadMicroBlockletReply(FlatBufferBuilder builder,
      int retCode,
      long offset,
      long length) {
    // Both 8-byte fields are added before the 4-byte return code to keep alignment padding small.
    // Passing 0 for any argument stores nothing for it.
    builder.startObject(3);
    StsReadMicroBlockletReply.addLength(builder, length);
    StsReadMicroBlockletReply.addOffset(builder, offset);
    StsReadMicroBlockletReply.addRetCode(builder, retCode);
    return StsReadMicroBlockletReply.endStsReadMicroBlockletReply(builder);
  }

  /**
   * The count 3 must cover the highest field index used, 2, or endObject's vtable will not hold
   * all the fields.
   */
  public static void startStsReadMicroBlockletReply(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(0, retCode, 0); }
  public static void addOffset(FlatBufferBuilder builder, long offset) { builder.addLong(1, offset, 0L); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(2, length, 0L); }
  public static int endStsReadMicroBlockletReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
