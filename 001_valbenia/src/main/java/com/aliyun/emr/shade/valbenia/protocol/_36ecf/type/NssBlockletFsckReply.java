/*
 * Reads and builds a FlatBuffers reply table with four slots: a byte vector holding a nested fsck
 * list, two strings for a backend URI and a marker, and a boolean next-batch flag. Each accessor
 * resolves its slot through the vtable and falls back to null or false when the slot is absent.
 * The flag is the only field that can be changed in place after building. Writers build the
 * strings and the list first, then call createNssBlockletFsckReply or the start/add/end methods on
 * that builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssBlockletFsckReply extends Table {
  public static NssBlockletFsckReply getRootAsNssBlockletFsckReply(ByteBuffer _bb) { return getRootAsNssBlockletFsckReply(_bb, new NssBlockletFsckReply()); }
  public static NssBlockletFsckReply getRootAsNssBlockletFsckReply(ByteBuffer _bb, NssBlockletFsckReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssBlockletFsckReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String lists() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer listsAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer listsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public BlockletFsckList listsAsBlockletFsckList() { return listsAsBlockletFsckList(new BlockletFsckList()); }
  /**
   * The lists slot holds a nested buffer, so the typed view resolves that buffer's root within the
   * slot's bytes, while lists() reads the same slot as a UTF-8 string.
   */
  public BlockletFsckList listsAsBlockletFsckList(BlockletFsckList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String backendUri() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer backendUriAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer backendUriInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String marker() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer markerAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer markerInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Slot 3 lives at vtable offset 10; any nonzero byte reads as true, and a missing field reads as
   * false.
   */
  public boolean hasNextBatch() { int o = __offset(10); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * This writes the byte only when the field was stored. addBoolean skips a false value equal to
   * its default unless the builder forces defaults, so mutating such a reply returns false and
   * leaves it unchanged.
   */
  public boolean mutateHasNextBatch(boolean hasNextBatch) { int o = __offset(10); if (o != 0) { bb.put(o + bb_pos, (byte)(hasNextBatch?1:0)); return true; } else { return false; } }

  public static int createNssBlockletFsckReply(FlatBufferBuilder builder,
      int listsOffset,
      int backendUriOffset,
      int markerOffset,
      boolean hasNextBatch) {
    // The 4-byte offsets are added before the one-byte boolean to keep them aligned with less
    // padding; each add names its own slot, so this order does not move any field.
    builder.startObject(4);
    NssBlockletFsckReply.addMarker(builder, markerOffset);
    NssBlockletFsckReply.addBackendUri(builder, backendUriOffset);
    NssBlockletFsckReply.addLists(builder, listsOffset);
    NssBlockletFsckReply.addHasNextBatch(builder, hasNextBatch);
    return NssBlockletFsckReply.endNssBlockletFsckReply(builder);
  }

  public static void startNssBlockletFsckReply(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addLists(FlatBufferBuilder builder, int listsOffset) { builder.addOffset(0, listsOffset, 0); }
  public static void addBackendUri(FlatBufferBuilder builder, int backendUriOffset) { builder.addOffset(1, backendUriOffset, 0); }
  public static void addMarker(FlatBufferBuilder builder, int markerOffset) { builder.addOffset(2, markerOffset, 0); }
  public static void addHasNextBatch(FlatBufferBuilder builder, boolean hasNextBatch) { builder.addBoolean(3, hasNextBatch, false); }
  public static int endNssBlockletFsckReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
