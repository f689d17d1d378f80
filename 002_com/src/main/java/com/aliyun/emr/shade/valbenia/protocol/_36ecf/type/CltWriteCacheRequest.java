/*
 * Reads and builds a write cache request table with a request header, three flags (writeOss,
 * writeLocal, writeRam) and a long blockletIdx. Slots run 0 to 4, and writeRam is the last, at
 * slot 4, after blockletIdx. A reader attaches with getRootAsCltWriteCacheRequest. A writer
 * creates the header bytes, then calls startCltWriteCacheRequest, the add methods and
 * endCltWriteCacheRequest.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Request table. requestHeader is slot 0, as in every request; it holds a finished RequestHeader
 * buffer.
 */
public final class CltWriteCacheRequest extends Table {
  public static CltWriteCacheRequest getRootAsCltWriteCacheRequest(ByteBuffer _bb) { return getRootAsCltWriteCacheRequest(_bb, new CltWriteCacheRequest()); }
  /**
   * Sets little-endian order and finds the table by adding the stored root offset to the buffer's
   * position.
   */
  public static CltWriteCacheRequest getRootAsCltWriteCacheRequest(ByteBuffer _bb, CltWriteCacheRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltWriteCacheRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 0 is at vtable offset 4. A missing slot returns null.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The requestHeader bytes hold a finished RequestHeader buffer. Returns null when the field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * WriteOss is slot 1 (offset 6) and writeLocal is slot 2 (offset 8). A nonzero byte is true, and
   * an absent slot is false.
   */
  public boolean writeOss() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean writeLocal() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * BlockletIdx is slot 3, at vtable offset 10. An absent slot gives 0L, so index 0 and an unset
   * index read the same.
   */
  public long blockletIdx() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * WriteRam is slot 4, at vtable offset 12.
   */
  public boolean writeRam() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  /**
   * Five slots, indexes 0 to 4. The header vector must be made before this call.
   */
  public static void startCltWriteCacheRequest(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addWriteOss(FlatBufferBuilder builder, boolean writeOss) { builder.addBoolean(1, writeOss, false); }
  public static void addWriteLocal(FlatBufferBuilder builder, boolean writeLocal) { builder.addBoolean(2, writeLocal, false); }
  /**
   * An index of 0L matches the default and is not stored, and readers still get 0.
   */
  public static void addBlockletIdx(FlatBufferBuilder builder, long blockletIdx) { builder.addLong(3, blockletIdx, 0L); }
  public static void addWriteRam(FlatBufferBuilder builder, boolean writeRam) { builder.addBoolean(4, writeRam, false); }
  /**
   * Returns the table offset, which must be finished before the buffer is readable.
   */
  public static int endCltWriteCacheRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
