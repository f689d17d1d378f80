/*
 * Reads and writes a three-field table holding a nested RequestHeader buffer in a byte vector, a
 * 64-bit sessionId and a fullPath string. Readers get the table from
 * getRootAsStsDownloadBlobRequest and read each field through its vtable slot, falling back to
 * null or 0L when a field was not stored. Writers pass ready-made vector offsets to
 * createStsDownloadBlobRequest, which opens, fills and closes the table in one call.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsDownloadBlobRequest extends Table {
  public static StsDownloadBlobRequest getRootAsStsDownloadBlobRequest(ByteBuffer _bb) { return getRootAsStsDownloadBlobRequest(_bb, new StsDownloadBlobRequest()); }
  public static StsDownloadBlobRequest getRootAsStsDownloadBlobRequest(ByteBuffer _bb, StsDownloadBlobRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsDownloadBlobRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 6 is field 1 (4 + 2 × 1). Reads 8 bytes inline and returns 0L both when the field is
   * absent and when it was written as the default.
   */
  public long sessionId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateSessionId(long sessionId) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, sessionId); return true; } else { return false; } }
  public String fullPath() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view of the path's bytes without decoding them, or null when the field is absent. An
   * element size of 1 makes the view's length the byte length.
   */
  public ByteBuffer fullPathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer fullPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static int createStsDownloadBlobRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      long sessionId,
      int fullPathOffset) {
    builder.startObject(3);
    // sessionId, the only 8-byte field, is added before the two offsets even though it is field 1,
    // which keeps padding low. The returned table offset must still be finished by the caller
    // before getRootAsStsDownloadBlobRequest can read it.
    StsDownloadBlobRequest.addSessionId(builder, sessionId);
    StsDownloadBlobRequest.addFullPath(builder, fullPathOffset);
    StsDownloadBlobRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsDownloadBlobRequest.endStsDownloadBlobRequest(builder);
  }

  public static void startStsDownloadBlobRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addSessionId(FlatBufferBuilder builder, long sessionId) { builder.addLong(1, sessionId, 0L); }
  public static void addFullPath(FlatBufferBuilder builder, int fullPathOffset) { builder.addOffset(2, fullPathOffset, 0); }
  public static int endStsDownloadBlobRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
