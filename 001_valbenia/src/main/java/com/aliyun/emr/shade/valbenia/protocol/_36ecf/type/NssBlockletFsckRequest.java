/*
 * Reads and builds the FlatBuffers request for a blocklet fsck batch, with seven slots. These are
 * a nested request header, backend URI and marker strings, a 32-bit batch count, a 64-bit clean
 * interval, a next-batch flag, and a nested list of blocklet ids. Readers bind through
 * getRootAsNssBlockletFsckRequest and get 0, 0L or false for absent scalars. The mutate methods
 * patch a scalar in place only if it was stored. Writers build the strings and nested payloads
 * first, then call createNssBlockletFsckRequest or start, the add methods and end on one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssBlockletFsckRequest extends Table {
  public static NssBlockletFsckRequest getRootAsNssBlockletFsckRequest(ByteBuffer _bb) { return getRootAsNssBlockletFsckRequest(_bb, new NssBlockletFsckRequest()); }
  /**
   * Adds the root offset read at the buffer's position to that position to find the table, and
   * forces the caller's buffer to little-endian order.
   */
  public static NssBlockletFsckRequest getRootAsNssBlockletFsckRequest(ByteBuffer _bb, NssBlockletFsckRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssBlockletFsckRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The header bytes in slot 0 (vtable offset 4) form a nested buffer whose root offset __indirect
   * follows; passing obj lets a caller reuse one RequestHeader.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String backendUri() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer backendUriAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer backendUriInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String marker() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer markerAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer markerInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Slot 3 maps to vtable offset 4 + 2 × 3 = 10; a stored value is read as a 4-byte int, and an
   * absent one as 0.
   */
  public int batchCount() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * This returns false without writing when the count was not stored, as happens when it was built
   * as 0 without forced defaults; such a request must be rebuilt to set it.
   */
  public boolean mutateBatchCount(int batchCount) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, batchCount); return true; } else { return false; } }
  /**
   * Slot 4 at vtable offset 12 holds an 8-byte long; an absent field reads as 0L, so an explicit 0
   * cannot be told apart from a missing one.
   */
  public long cleanInterval() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateCleanInterval(long cleanInterval) { int o = __offset(12); if (o != 0) { bb.putLong(o + bb_pos, cleanInterval); return true; } else { return false; } }
  public boolean hasNextBatch() { int o = __offset(14); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateHasNextBatch(boolean hasNextBatch) { int o = __offset(14); if (o != 0) { bb.put(o + bb_pos, (byte)(hasNextBatch?1:0)); return true; } else { return false; } }
  public String blocks() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blocksAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public ByteBuffer blocksInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 16, 1); }
  public BlockletIdList blocksAsBlockletIdList() { return blocksAsBlockletIdList(new BlockletIdList()); }
  /**
   * Slot 6 at vtable offset 16 holds a nested blocklet id list, resolved the same way as the
   * header.
   */
  public BlockletIdList blocksAsBlockletIdList(BlockletIdList obj) { int o = __offset(16); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createNssBlockletFsckRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int backendUriOffset,
      int markerOffset,
      int batchCount,
      long cleanInterval,
      boolean hasNextBatch,
      int blocksOffset) {
    // startObject(7) reserves one vtable entry for each slot, 0 through 6, so the count must equal
    // the highest slot plus one.
    builder.startObject(7);
    // The 8-byte long is added first, then the 4-byte offsets and int, then the one-byte boolean,
    // which keeps each value aligned with the least padding. Each add names its own slot, so this
    // order does not change where a field is read from.
    NssBlockletFsckRequest.addCleanInterval(builder, cleanInterval);
    NssBlockletFsckRequest.addBlocks(builder, blocksOffset);
    NssBlockletFsckRequest.addBatchCount(builder, batchCount);
    NssBlockletFsckRequest.addMarker(builder, markerOffset);
    NssBlockletFsckRequest.addBackendUri(builder, backendUriOffset);
    NssBlockletFsckRequest.addRequestHeader(builder, request_headerOffset);
    NssBlockletFsckRequest.addHasNextBatch(builder, hasNextBatch);
    return NssBlockletFsckRequest.endNssBlockletFsckRequest(builder);
  }

  public static void startNssBlockletFsckRequest(FlatBufferBuilder builder) { builder.startObject(7); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBackendUri(FlatBufferBuilder builder, int backendUriOffset) { builder.addOffset(1, backendUriOffset, 0); }
  public static void addMarker(FlatBufferBuilder builder, int markerOffset) { builder.addOffset(2, markerOffset, 0); }
  public static void addBatchCount(FlatBufferBuilder builder, int batchCount) { builder.addInt(3, batchCount, 0); }
  /**
   * With a default of 0L, a clean interval of 0 is not written unless defaults are forced, which
   * leaves mutateCleanInterval unable to change it later.
   */
  public static void addCleanInterval(FlatBufferBuilder builder, long cleanInterval) { builder.addLong(4, cleanInterval, 0L); }
  public static void addHasNextBatch(FlatBufferBuilder builder, boolean hasNextBatch) { builder.addBoolean(5, hasNextBatch, false); }
  public static void addBlocks(FlatBufferBuilder builder, int blocksOffset) { builder.addOffset(6, blocksOffset, 0); }
  public static int endNssBlockletFsckRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
