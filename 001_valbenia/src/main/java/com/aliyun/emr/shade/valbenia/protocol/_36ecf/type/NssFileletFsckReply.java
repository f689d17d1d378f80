/*
 * Wraps a FlatBuffers table with a lists field, a marker string and a hasNextBatch flag, and
 * builds it through FlatBufferBuilder. The lists field can be read as text, as bytes, or as a
 * FileletFsckList table nested in its byte vector. The lists and marker data must be created in
 * the builder before the object is started, because the builder rejects a nested object while one
 * is open.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletFsckReply extends Table {
  public static NssFileletFsckReply getRootAsNssFileletFsckReply(ByteBuffer _bb) { return getRootAsNssFileletFsckReply(_bb, new NssFileletFsckReply()); }
  public static NssFileletFsckReply getRootAsNssFileletFsckReply(ByteBuffer _bb, NssFileletFsckReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletFsckReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String lists() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer listsAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer listsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletFsckList listsAsFileletFsckList() { return listsAsFileletFsckList(new FileletFsckList()); }
  /**
   * Returns null when slot 4 is absent; otherwise the vector data begins with a root offset that
   * __indirect follows to the nested list table in the same buffer.
   */
  public FileletFsckList listsAsFileletFsckList(FileletFsckList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String marker() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer markerAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer markerInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Stored as one byte; any nonzero byte reads true and an absent slot reads false.
   */
  public boolean hasNextBatch() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Writes 1 or 0 only into an existing slot; since addHasNextBatch skips false, a reply built
   * with false usually gives this nothing to overwrite and it returns false.
   */
  public boolean mutateHasNextBatch(boolean hasNextBatch) { int o = __offset(8); if (o != 0) { bb.put(o + bb_pos, (byte)(hasNextBatch ? 1 : 0)); return true; } else { return false; } }

  public static int createNssFileletFsckReply(FlatBufferBuilder builder,
      int listsOffset,
      int markerOffset,
      boolean hasNextBatch) {
    // Both 4-byte offsets are added before the 1-byte flag so the larger fields come first and
    // alignment padding stays small.
    builder.startObject(3);
    NssFileletFsckReply.addMarker(builder, markerOffset);
    NssFileletFsckReply.addLists(builder, listsOffset);
    NssFileletFsckReply.addHasNextBatch(builder, hasNextBatch);
    return NssFileletFsckReply.endNssFileletFsckReply(builder);
  }

  public static void startNssFileletFsckReply(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addLists(FlatBufferBuilder builder, int listsOffset) { builder.addOffset(0, listsOffset, 0); }
  public static void addMarker(FlatBufferBuilder builder, int markerOffset) { builder.addOffset(1, markerOffset, 0); }
  public static void addHasNextBatch(FlatBufferBuilder builder, boolean hasNextBatch) { builder.addBoolean(2, hasNextBatch, false); }
  public static int endNssFileletFsckReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  
}
