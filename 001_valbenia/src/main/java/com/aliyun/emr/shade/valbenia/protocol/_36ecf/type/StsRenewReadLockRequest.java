/*
 * Reads and builds a three-field FlatBuffers request: a request header, a blocklet id and an
 * expired lock, each written as a string. The header and the expired lock can also be read as
 * embedded RequestHeader and ReadBlockletLock tables. Readers find the table through the buffer's
 * root offset and look up each slot in its vtable. Writers build all three strings before starting
 * the table and close it with endStsRenewReadLockRequest.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsRenewReadLockRequest extends Table {
  public static StsRenewReadLockRequest getRootAsStsRenewReadLockRequest(ByteBuffer _bb) { return getRootAsStsRenewReadLockRequest(_bb, new StsRenewReadLockRequest()); }
  public static StsRenewReadLockRequest getRootAsStsRenewReadLockRequest(ByteBuffer _bb, StsRenewReadLockRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsRenewReadLockRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 1 sits at vtable offset 6. A missing field gives null, not an empty string.
   */
  public String blockletId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blockletIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String expiredLock() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer expiredLockAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   * Points the caller's _bb at the expired lock bytes instead of allocating a new view, or returns
   * null if the field is absent.
   */
  public ByteBuffer expiredLockInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public ReadBlockletLock expiredLockAsReadBlockletLock() { return expiredLockAsReadBlockletLock(new ReadBlockletLock()); }
  /**
   * Offset 8 is slot 2. The lookup yields 0 when the table's vtable is too short to hold that
   * slot, as in a table built with fewer slots, and the result is then null.
   */
  public ReadBlockletLock expiredLockAsReadBlockletLock(ReadBlockletLock obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createStsRenewReadLockRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int blocklet_idOffset,
      int expired_lockOffset) {
    // Each offset must come from this builder; passing 0 for any of them leaves that field out.
    builder.startObject(3);
    StsRenewReadLockRequest.addExpiredLock(builder, expired_lockOffset);
    StsRenewReadLockRequest.addBlockletId(builder, blocklet_idOffset);
    StsRenewReadLockRequest.addRequestHeader(builder, request_headerOffset);
    return StsRenewReadLockRequest.endStsRenewReadLockRequest(builder);
  }

  public static void startStsRenewReadLockRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBlockletId(FlatBufferBuilder builder, int blockletIdOffset) { builder.addOffset(1, blockletIdOffset, 0); }
  public static void addExpiredLock(FlatBufferBuilder builder, int expiredLockOffset) { builder.addOffset(2, expiredLockOffset, 0); }
  /**
   * endObject writes the vtable, or reuses an identical one already in the buffer. It returns the
   * table's offset for use in an enclosing table or in the builder's finish.
   */
  public static int endStsRenewReadLockRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
