/*
 * Reads and builds the reply to an open, with the same layout as the create reply: nested
 * FileletStatus bytes at slot 0 and an int buffer size at slot 1. The nested status is read in
 * place from this reply's buffer, through the root offset at the start of the byte vector. Writers
 * create that byte vector first, then call startFileletOpenReply, the add methods and
 * endFileletOpenReply.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of an open: the file's status and the buffer size to read with.
 */
public final class FileletOpenReply extends Table {
  public static FileletOpenReply getRootAsFileletOpenReply(ByteBuffer _bb) { return getRootAsFileletOpenReply(_bb, new FileletOpenReply()); }
  /**
   * Finds the root table from the offset stored at the buffer's position, after setting the buffer
   * to little-endian order.
   */
  public static FileletOpenReply getRootAsFileletOpenReply(ByteBuffer _bb, FileletOpenReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileletOpenReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns the status bytes as a decoded string; use statusAsFileletStatus to read them as a
   * table.
   */
  public String status() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer statusAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer statusInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * Each call allocates a new wrapper; the overload uses __vector to reach the nested buffer and
   * __indirect to follow its root offset.
   */
  public FileletStatus statusAsFileletStatus() { return statusAsFileletStatus(new FileletStatus()); }
  /**
   * The status bytes hold a finished FileletStatus buffer. Returns null when the field is absent.
   */
  public FileletStatus statusAsFileletStatus(FileletStatus obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Reads 0 when the field is absent, and addBufferSize omits a 0, so a 0 size is never stored.
   */
  public int bufferSize() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static void startFileletOpenReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addStatus(FlatBufferBuilder builder, int statusOffset) { builder.addOffset(0, statusOffset, 0); }
  public static void addBufferSize(FlatBufferBuilder builder, int bufferSize) { builder.addInt(1, bufferSize, 0); }
  public static int endFileletOpenReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
