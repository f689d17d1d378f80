/*
 * Reads, patches and builds a FlatBuffers table for a wait-on-backend-upload request holding a
 * nested request header, a 64-bit inode id and a 32-bit wait number. The scalar getters return 0
 * when their field is absent. The mutate methods overwrite a stored value in place inside the
 * existing buffer without rebuilding it. Writers create the header bytes first, then call the
 * create method or run start, the adds and end.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NssWaitBackendUploadRequest extends Table {
  public static NssWaitBackendUploadRequest getRootAsNssWaitBackendUploadRequest(ByteBuffer _bb) { return getRootAsNssWaitBackendUploadRequest(_bb, new NssWaitBackendUploadRequest()); }
  public static NssWaitBackendUploadRequest getRootAsNssWaitBackendUploadRequest(ByteBuffer _bb, NssWaitBackendUploadRequest obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssWaitBackendUploadRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Reads eight little-endian bytes at the field's position; when slot 6 is missing the result is
   * 0, which cannot be told apart from a stored id of 0.
   */
  public long inodeId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Only a stored value can be patched. A request built with inodeId 0 has no slot, because
   * addLong omits the default, so this returns false and the buffer stays unchanged.
   */
  public boolean mutateInodeId(long inodeId) { int o = __offset(6); if (o != 0) { bb.putLong(o + bb_pos, inodeId); return true; } else { return false; } }
  public int waitNumber() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Same rule as the inode id: a wait number built as 0 has no storage, so this returns false.
   */
  public boolean mutateWaitNumber(int waitNumber) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, waitNumber); return true; } else { return false; } }

  public static int createNssWaitBackendUploadRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      long inodeId,
      int waitNumber) {
    builder.startObject(3);
    // The long goes in first, then the int and the offset; the builder writes back to front, so
    // adding the largest fields first needs less alignment padding between them.
    NssWaitBackendUploadRequest.addInodeId(builder, inodeId);
    NssWaitBackendUploadRequest.addWaitNumber(builder, waitNumber);
    NssWaitBackendUploadRequest.addRequestHeader(builder, requestHeaderOffset);
    return NssWaitBackendUploadRequest.endNssWaitBackendUploadRequest(builder);
  }

  public static void startNssWaitBackendUploadRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addInodeId(FlatBufferBuilder builder, long inodeId) { builder.addLong(1, inodeId, 0L); }
  public static void addWaitNumber(FlatBufferBuilder builder, int waitNumber) { builder.addInt(2, waitNumber, 0); }
  public static int endNssWaitBackendUploadRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
