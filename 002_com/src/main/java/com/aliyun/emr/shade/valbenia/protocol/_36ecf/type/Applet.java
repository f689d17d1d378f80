/*
 * Reads and builds an eleven-slot FlatBuffers table with two 32-bit ints, clientId in slot 0 and
 * pid in slot 6, and nine byte strings for class, arguments, options, JVM name, Java home, start
 * and end times, exception text and node address. Readers reach the table through getRootAsApplet
 * or __assign and return 0 or null for slots the vtable lacks. The two int slots also have
 * in-place mutators. Writers create every string before opening the table, then use createApplet
 * or the start, add and end methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Applet extends Table {
  public static Applet getRootAsApplet(ByteBuffer _bb) { return getRootAsApplet(_bb, new Applet()); }
  /**
   * The root offset is read at the buffer's current position, so that position must be where the
   * serialized Applet begins. A buffer holding several messages is read by moving position to each
   * start.
   */
  public static Applet getRootAsApplet(ByteBuffer _bb, Applet obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Applet __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0 sits at vtable entry 4. If the entry is absent, the result is 0, which cannot be told
   * apart from a stored 0.
   */
  public int clientId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Overwrites the stored int only if slot 0 is present. A clientId of 0 given at build time is
   * skipped by addInt, so this then returns false and the buffer is unchanged.
   */
  public boolean mutateClientId(int clientId) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, clientId); return true; } else { return false; } }
  public String appClass() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer appClassAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer appClassInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Each later slot's entry is 4 + 2 × slot; for example, arguments in slot 2 uses 8 and
   * nodeAddress in slot 10 uses 24.
   */
  public String arguments() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer argumentsAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer argumentsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String extraOptions() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer extraOptionsAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer extraOptionsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String jvmName() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer jvmNameAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer jvmNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  public String javaHome() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer javaHomeAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer javaHomeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }
  /**
   * pid reads from entry 16, slot 6. Like clientId, it returns 0 when absent and can be mutated
   * only if a nonzero value was written.
   */
  public int pid() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutatePid(int pid) { int o = __offset(16); if (o != 0) { bb.putInt(o + bb_pos, pid); return true; } else { return false; } }
  public String startTime() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer startTimeAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public ByteBuffer startTimeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 18, 1); }
  public String endTime() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer endTimeAsByteBuffer() { return __vector_as_bytebuffer(20, 1); }
  public ByteBuffer endTimeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 20, 1); }
  public String exception() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer exceptionAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public ByteBuffer exceptionInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 22, 1); }
  public String nodeAddress() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nodeAddressAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  public ByteBuffer nodeAddressInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 24, 1); }

  /**
   * Every offset here must name a string already finished on this builder. Passing 0 for any of
   * them omits that slot, and its reader returns null.
   */
  public static int createApplet(FlatBufferBuilder builder,
      int clientId,
      int appClassOffset,
      int argumentsOffset,
      int extraOptionsOffset,
      int jvmNameOffset,
      int javaHomeOffset,
      int pid,
      int startTimeOffset,
      int endTimeOffset,
      int exceptionOffset,
      int nodeAddressOffset) {
    // The slot count must be at least the highest slot index plus one. Slot 10 (nodeAddress) needs
    // 11, and a smaller count would break the addOffset for that slot.
    builder.startObject(11);
    // All eleven fields are 4 bytes wide, so adding them from slot 10 down to 0 adds no padding
    // between them.
    Applet.addNodeAddress(builder, nodeAddressOffset);
    Applet.addException(builder, exceptionOffset);
    Applet.addEndTime(builder, endTimeOffset);
    Applet.addStartTime(builder, startTimeOffset);
    Applet.addPid(builder, pid);
    Applet.addJavaHome(builder, javaHomeOffset);
    Applet.addJvmName(builder, jvmNameOffset);
    Applet.addExtraOptions(builder, extraOptionsOffset);
    Applet.addArguments(builder, argumentsOffset);
    Applet.addAppClass(builder, appClassOffset);
    Applet.addClientId(builder, clientId);
    return Applet.endApplet(builder);
  }

  /**
   * For a manual build, call this first, then any subset of the add methods in any order, then
   * endApplet. Slots left out read back as 0 or null.
   */
  public static void startApplet(FlatBufferBuilder builder) { builder.startObject(11); }
  public static void addClientId(FlatBufferBuilder builder, int clientId) { builder.addInt(0, clientId, 0); }
  public static void addAppClass(FlatBufferBuilder builder, int appClassOffset) { builder.addOffset(1, appClassOffset, 0); }
  public static void addArguments(FlatBufferBuilder builder, int argumentsOffset) { builder.addOffset(2, argumentsOffset, 0); }
  public static void addExtraOptions(FlatBufferBuilder builder, int extraOptionsOffset) { builder.addOffset(3, extraOptionsOffset, 0); }
  public static void addJvmName(FlatBufferBuilder builder, int jvmNameOffset) { builder.addOffset(4, jvmNameOffset, 0); }
  public static void addJavaHome(FlatBufferBuilder builder, int javaHomeOffset) { builder.addOffset(5, javaHomeOffset, 0); }
  /**
   * A pid of 0 equals the default and is not stored.
   */
  public static void addPid(FlatBufferBuilder builder, int pid) { builder.addInt(6, pid, 0); }
  public static void addStartTime(FlatBufferBuilder builder, int startTimeOffset) { builder.addOffset(7, startTimeOffset, 0); }
  public static void addEndTime(FlatBufferBuilder builder, int endTimeOffset) { builder.addOffset(8, endTimeOffset, 0); }
  public static void addException(FlatBufferBuilder builder, int exceptionOffset) { builder.addOffset(9, exceptionOffset, 0); }
  public static void addNodeAddress(FlatBufferBuilder builder, int nodeAddressOffset) { builder.addOffset(10, nodeAddressOffset, 0); }
  /**
   * Returns the finished table's offset. Pass it to the builder's finish to make a buffer that
   * getRootAsApplet can read, or store it in a parent table.
   */
  public static int endApplet(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
