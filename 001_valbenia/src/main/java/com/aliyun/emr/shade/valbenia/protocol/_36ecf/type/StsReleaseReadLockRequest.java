/*
 * Reads and builds a FlatBuffers table with a request header and a set of read locks, both stored
 * as strings. Each accessor checks the vtable for its field and returns null when that field was
 * not written. The header bytes can be read as an embedded RequestHeader and the locks bytes as an
 * embedded ReadBlockletLockList. Both strings must be finished in the builder before the table is
 * started.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsReleaseReadLockRequest extends Table {
  public static StsReleaseReadLockRequest getRootAsStsReleaseReadLockRequest(ByteBuffer _bb) { return getRootAsStsReleaseReadLockRequest(_bb, new StsReleaseReadLockRequest()); }
  public static StsReleaseReadLockRequest getRootAsStsReleaseReadLockRequest(ByteBuffer _bb, StsReleaseReadLockRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsReleaseReadLockRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String locks() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives a ByteBuffer over the raw locks bytes without decoding them to a String, or null when
   * the field is absent.
   */
  public ByteBuffer locksAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer locksInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ReadBlockletLockList locksAsReadBlockletLockList() { return locksAsReadBlockletLockList(new ReadBlockletLockList()); }
  /**
   * Skips the length prefix, then follows the root offset stored at the start of the locks bytes.
   * A passed-in obj is repointed rather than copied.
   */
  public ReadBlockletLockList locksAsReadBlockletLockList(ReadBlockletLockList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createStsReleaseReadLockRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int locksOffset) {
    builder.startObject(2);
    // The builder writes back to front, so fields go in from the last slot to the first. Readers
    // find each slot through the vtable, so this order only affects layout.
    StsReleaseReadLockRequest.addLocks(builder, locksOffset);
    StsReleaseReadLockRequest.addRequestHeader(builder, request_headerOffset);
    return StsReleaseReadLockRequest.endStsReleaseReadLockRequest(builder);
  }

  public static void startStsReleaseReadLockRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addLocks(FlatBufferBuilder builder, int locksOffset) { builder.addOffset(1, locksOffset, 0); }
  public static int endStsReleaseReadLockRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
