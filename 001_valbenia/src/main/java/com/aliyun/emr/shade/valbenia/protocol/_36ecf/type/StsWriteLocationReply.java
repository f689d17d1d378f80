/*
 * Lays out and reads a reply table with a boolean, local, and two strings, localLocation and
 * remoteLocations. A reader calls getRoot on the buffer and then reads each field in place. An
 * absent boolean reads as false and absent strings read as null. A writer builds both strings
 * first, then calls createStsWriteLocationReply, or the start, add and end methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsWriteLocationReply extends Table {
  public static StsWriteLocationReply getRootAsStsWriteLocationReply(ByteBuffer _bb) { return getRootAsStsWriteLocationReply(_bb, new StsWriteLocationReply()); }
  public static StsWriteLocationReply getRootAsStsWriteLocationReply(ByteBuffer _bb, StsWriteLocationReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsWriteLocationReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0 at vtable offset 4 is one byte, and any nonzero value reads as true. A missing field
   * reads as false.
   */
  public boolean local() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Writing false through addLocal leaves the field out, so this then returns false and cannot set
   * the flag to true afterwards.
   */
  public boolean mutateLocal(boolean local) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, (byte)(local?1:0)); return true; } else { return false; } }
  public String localLocation() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer localLocationAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer localLocationInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * The value is one string, so any grouping of several locations inside it is up to the caller.
   */
  public String remoteLocations() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer remoteLocationsAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer remoteLocationsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static int createStsWriteLocationReply(FlatBufferBuilder builder,
      boolean local,
      int localLocation,
      int remoteLocations) {
    // Three slots are reserved. The two 4-byte offsets go in before the 1-byte flag to limit
    // padding, and both strings must already be built.
    builder.startObject(3);
    StsWriteLocationReply.addRemoteLocations(builder, remoteLocations);
    StsWriteLocationReply.addLocalLocation(builder, localLocation);
    StsWriteLocationReply.addLocal(builder, local);
    return StsWriteLocationReply.endStsWriteLocationReply(builder);
  }

  public static void startStsWriteLocationReply(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addLocal(FlatBufferBuilder builder, boolean local) { builder.addBoolean(0, local, false); }
  public static void addLocalLocation(FlatBufferBuilder builder, int localLocationOffset) { builder.addOffset(1, localLocationOffset, 0); }
  public static void addRemoteLocations(FlatBufferBuilder builder, int remoteLocationsOffset) { builder.addOffset(2, remoteLocationsOffset, 0); }
  public static int endStsWriteLocationReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
