/*
 * Reads and builds a FlatBuffers request table that carries a nested request header and a list of
 * file ids, both stored as byte vectors holding their own nested buffers.
 * getRootAsNssCacheDeleteObjectsRequest binds an accessor to a received buffer. Each slot can be
 * read raw, as a string, or through its typed view. Writers build both payloads first, then call
 * createNssCacheDeleteObjectsRequest or the start/add/end methods on that builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssCacheDeleteObjectsRequest extends Table {
  public static NssCacheDeleteObjectsRequest getRootAsNssCacheDeleteObjectsRequest(ByteBuffer _bb) { return getRootAsNssCacheDeleteObjectsRequest(_bb, new NssCacheDeleteObjectsRequest()); }
  /**
   * For a buffer at position 8 whose first int is 16, the table starts at 8 + 16 = 24; the
   * buffer's byte order is set to little-endian as a side effect.
   */
  public static NssCacheDeleteObjectsRequest getRootAsNssCacheDeleteObjectsRequest(ByteBuffer _bb, NssCacheDeleteObjectsRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssCacheDeleteObjectsRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 1 sits at vtable offset 6 and yields null when no file ids were written.
   */
  public String fileIds() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileIdsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer fileIdsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public StringList fileIdsAsStringList() { return fileIdsAsStringList(new StringList()); }
  /**
   * This follows the nested buffer's root offset inside the slot's bytes; the obj parameter lets a
   * caller reuse one StringList across many reads instead of allocating a new one.
   */
  public StringList fileIdsAsStringList(StringList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createNssCacheDeleteObjectsRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int file_idsOffset) {
    builder.startObject(2);
    NssCacheDeleteObjectsRequest.addFileIds(builder, file_idsOffset);
    NssCacheDeleteObjectsRequest.addRequestHeader(builder, request_headerOffset);
    return NssCacheDeleteObjectsRequest.endNssCacheDeleteObjectsRequest(builder);
  }

  public static void startNssCacheDeleteObjectsRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addFileIds(FlatBufferBuilder builder, int fileIdsOffset) { builder.addOffset(1, fileIdsOffset, 0); }
  /**
   * endObject writes the vtable and returns the table's offset for builder.finish or a parent
   * table. Any add given offset 0 was skipped as a default, so that slot stays absent and its
   * reader returns null.
   */
  public static int endNssCacheDeleteObjectsRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
