/*
 * Reads and writes a FlatBuffers table of five strings (transfer address, options, start
 * date-time, version, git revision) and one 64-bit start time. getRootAsManagerletInfo places a
 * reader on a buffer's root table. MgConnectRequest's managerAsManagerletInfo reaches the same
 * type through a nested byte vector. The string getters decode on each call and return null for
 * absent fields. Writers build every string in the builder first, then call createManagerletInfo,
 * or startManagerletInfo, the add methods and endManagerletInfo in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ManagerletInfo extends Table {
  public static ManagerletInfo getRootAsManagerletInfo(ByteBuffer _bb) { return getRootAsManagerletInfo(_bb, new ManagerletInfo()); }
  public static ManagerletInfo getRootAsManagerletInfo(ByteBuffer _bb, ManagerletInfo obj) {
    // Adds the 32-bit root offset stored at the buffer's position to that position to get the
    // table start; the caller's buffer is switched to little-endian order.
    _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ManagerletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String transferAddress() {
    int o = __offset(4);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer transferAddressAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer transferAddressInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String options() {
    int o = __offset(6);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer optionsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer optionsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Field index 2 sits in vtable slot 8; a missing field reads as 0L.
   */
  public long startTime() {
    int o = __offset(8);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }
  /**
   * Changes only a start time that was actually stored; a table written with startTime 0 omits the
   * field, so this returns false.
   */
  public boolean mutateStartTime(long startTime) {
    int o = __offset(8);
    if (o != 0) {
      bb.putLong(o + bb_pos, startTime);
      return true;
    } else {
      return false;
    }
  }
  public String startDateTime() {
    int o = __offset(10);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer startDateTimeAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer startDateTimeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String version() {
    int o = __offset(12);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer versionAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer versionInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  public String gitRev() {
    int o = __offset(14);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer gitRevAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer gitRevInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }

  public static int createManagerletInfo(FlatBufferBuilder builder,
      int transferAddressOffset,
      int optionsOffset,
      long startTime,
      int startDateTimeOffset,
      int versionOffset,
      int gitRevOffset) {
    // The long start time is added before the 4-byte offsets to keep alignment padding small; each
    // add method's index, not the call order, fixes which getter sees the value.
    builder.startObject(6);
    ManagerletInfo.addStartTime(builder, startTime);
    ManagerletInfo.addGitRev(builder, gitRevOffset);
    ManagerletInfo.addVersion(builder, versionOffset);
    ManagerletInfo.addStartDateTime(builder, startDateTimeOffset);
    ManagerletInfo.addOptions(builder, optionsOffset);
    ManagerletInfo.addTransferAddress(builder, transferAddressOffset);
    return ManagerletInfo.endManagerletInfo(builder);
  }

  public static void startManagerletInfo(FlatBufferBuilder builder) { builder.startObject(6); }
  /**
   * Index n maps to vtable slot 4 + 2n, so index 0 is read at slot 4 by transferAddress() and
   * index 5 at slot 14 by gitRev(); an offset of 0 equals the default and is not stored.
   */
  public static void addTransferAddress(FlatBufferBuilder builder, int transferAddressOffset) { builder.addOffset(0, transferAddressOffset, 0); }
  public static void addOptions(FlatBufferBuilder builder, int optionsOffset) { builder.addOffset(1, optionsOffset, 0); }
  public static void addStartTime(FlatBufferBuilder builder, long startTime) { builder.addLong(2, startTime, 0L); }
  public static void addStartDateTime(FlatBufferBuilder builder, int startDateTimeOffset) { builder.addOffset(3, startDateTimeOffset, 0); }
  public static void addVersion(FlatBufferBuilder builder, int versionOffset) { builder.addOffset(4, versionOffset, 0); }
  public static void addGitRev(FlatBufferBuilder builder, int gitRevOffset) { builder.addOffset(5, gitRevOffset, 0); }
  /**
   * Closes the table opened by startManagerletInfo and returns its offset in the builder, which
   * builder.finish can make the root that getRootAsManagerletInfo reads.
   */
  public static int endManagerletInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
