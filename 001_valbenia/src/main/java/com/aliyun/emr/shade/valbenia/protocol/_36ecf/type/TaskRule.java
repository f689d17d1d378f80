/*
 * Reads and builds a four-field FlatBuffers table: a name string, a one-byte task type, an
 * operation string, and operation arguments that can also be read as a nested StringList buffer.
 * Vtable slots 4, 6, 8 and 10 correspond to builder field indices 0 through 3. Absent strings read
 * as null and an absent type reads as 0.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TaskRule extends Table {
  public static TaskRule getRootAsTaskRule(ByteBuffer _bb) { return getRootAsTaskRule(_bb, new TaskRule()); }
  public static TaskRule getRootAsTaskRule(ByteBuffer _bb, TaskRule obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TaskRule __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * Returns 0 when the slot is absent, which is also what a table built with type 0 yields,
   * because addTaskType omits values equal to that default. In that case mutateTaskType finds no
   * slot and returns false.
   */
  public byte taskType() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateTaskType(byte task_type) { int o = __offset(6); if (o != 0) { bb.put(o + bb_pos, task_type); return true; } else { return false; } }
  public String taskOp() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer taskOpAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer taskOpInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String taskOpArgs() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer taskOpArgsAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer taskOpArgsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public StringList taskOpArgsAsStringList() { return taskOpArgsAsStringList(new StringList()); }
  /**
   * Follows the root offset stored at the start of the args vector, so the StringList reads from
   * the same bb at that nested position.
   */
  public StringList taskOpArgsAsStringList(StringList obj) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createTaskRule(FlatBufferBuilder builder,
      int nameOffset,
      byte task_type,
      int task_opOffset,
      int task_op_argsOffset) {
    // Adds the three 4-byte offsets before the 1-byte type. Readers locate each value by slot, so
    // this order only affects padding. Offsets of 0 are treated as defaults and omitted.
    builder.startObject(4);
    TaskRule.addTaskOpArgs(builder, task_op_argsOffset);
    TaskRule.addTaskOp(builder, task_opOffset);
    TaskRule.addName(builder, nameOffset);
    TaskRule.addTaskType(builder, task_type);
    return TaskRule.endTaskRule(builder);
  }

  public static void startTaskRule(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addTaskType(FlatBufferBuilder builder, byte taskType) { builder.addByte(1, taskType, 0); }
  public static void addTaskOp(FlatBufferBuilder builder, int taskOpOffset) { builder.addOffset(2, taskOpOffset, 0); }
  public static void addTaskOpArgs(FlatBufferBuilder builder, int taskOpArgsOffset) { builder.addOffset(3, taskOpArgsOffset, 0); }
  public static int endTaskRule(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
