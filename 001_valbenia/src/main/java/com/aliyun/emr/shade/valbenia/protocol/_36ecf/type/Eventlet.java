/*
 * Reads and writes a FlatBuffers table that holds one 64-bit callId and four UTF-8 strings:
 * context, content, host and time. A reader wraps a little-endian buffer with getRootAsEventlet,
 * and each getter then finds its field through the vtable slot at offset 4 + 2n; an absent string
 * reads as null. A writer either calls createEventlet in one step or calls startEventlet, the add
 * methods and then endEventlet. The returned int is the table's offset inside the builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Eventlet extends Table {
  /**
   * Allocates a new Eventlet on each call; the overload reuses one the caller passes in.
   */
  public static Eventlet getRootAsEventlet(ByteBuffer _bb) { return getRootAsEventlet(_bb, new Eventlet()); }
  /**
   * The int at position is the root table's offset from position, so position 0 holding 16 places
   * the table at 16.
   */
  public static Eventlet getRootAsEventlet(ByteBuffer _bb, Eventlet obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Lets one object be pointed at another table without allocating.
   */
  public Eventlet __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns 0L when absent, the same as a stored zero.
   */
  public long callId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Returns false when callId was not written, for example when it was built as 0. A missing field
   * cannot be added in place.
   */
  public boolean mutateCallId(long call_id) { int o = __offset(4); if (o != 0) { bb.putLong(o + bb_pos, call_id); return true; } else { return false; } }
  /**
   * Context is slot 1 at vtable offset 6, and each call decodes a new String.
   */
  public String context() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view of the string's bytes within this buffer, or null when the field is absent.
   */
  public ByteBuffer contextAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer contextInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Content is slot 2 at 8, host is slot 3 at 10 and time is slot 4 at 12.
   */
  public String content() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer contentAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer contentInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public String host() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer hostAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer hostInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String time() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer timeAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer timeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }

  public static int createEventlet(FlatBufferBuilder builder,
      long call_id,
      int contextOffset,
      int contentOffset,
      int hostOffset,
      int timeOffset) {
    builder.startObject(5);
    // The 8-byte callId goes first. The four offsets must come from strings finished before
    // startObject.
    Eventlet.addCallId(builder, call_id);
    // Fields are added in reverse slot order. An offset of 0 equals the default, so that field is
    // skipped and reads back as null.
    Eventlet.addTime(builder, timeOffset);
    Eventlet.addHost(builder, hostOffset);
    Eventlet.addContent(builder, contentOffset);
    Eventlet.addContext(builder, contextOffset);
    return Eventlet.endEventlet(builder);
  }

  /**
   * Reserves five slots, which must match the slots 0 to 4 that the add methods use.
   */
  public static void startEventlet(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addCallId(FlatBufferBuilder builder, long callId) { builder.addLong(0, callId, 0L); }
  public static void addContext(FlatBufferBuilder builder, int contextOffset) { builder.addOffset(1, contextOffset, 0); }
  public static void addContent(FlatBufferBuilder builder, int contentOffset) { builder.addOffset(2, contentOffset, 0); }
  public static void addHost(FlatBufferBuilder builder, int hostOffset) { builder.addOffset(3, hostOffset, 0); }
  public static void addTime(FlatBufferBuilder builder, int timeOffset) { builder.addOffset(4, timeOffset, 0); }
  public static int endEventlet(FlatBufferBuilder builder) {
    // Writes the vtable and closes the object, so it must follow startEventlet before another
    // object begins.
    int o = builder.endObject();
    return o;
  }
}
