/*
 * Wraps a reply table that has a single int field, blockletNum, in a little-endian FlatBuffers
 * buffer. Readers get the root through getRootAsStsBlockletsDeleteReply. Writers either call
 * createStsBlockletsDeleteReply or call start, addBlockletNum and end on one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsBlockletsDeleteReply extends Table {
  public static StsBlockletsDeleteReply getRootAsStsBlockletsDeleteReply(ByteBuffer _bb) { return getRootAsStsBlockletsDeleteReply(_bb, new StsBlockletsDeleteReply()); }
  public static StsBlockletsDeleteReply getRootAsStsBlockletsDeleteReply(ByteBuffer _bb, StsBlockletsDeleteReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsBlockletsDeleteReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A missing slot reads as 0, which is also what a writer gets when it passes 0, because
   * addBlockletNum leaves out the default.
   */
  public int blockletNum() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * This works only when a nonzero count was stored; otherwise it returns false and leaves the
   * buffer unchanged.
   */
  public boolean mutateBlockletNum(int blockletNum) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, blockletNum); return true; } else { return false; } }

  public static int createStsBlockletsDeleteReply(FlatBufferBuilder builder,
      int blockletNum) {
    builder.startObject(1);
    StsBlockletsDeleteReply.addBlockletNum(builder, blockletNum);
    return StsBlockletsDeleteReply.endStsBlockletsDeleteReply(builder);
  }

  public static void startStsBlockletsDeleteReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addBlockletNum(FlatBufferBuilder builder, int blockletNum) { builder.addInt(0, blockletNum, 0); }
  public static int endStsBlockletsDeleteReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
