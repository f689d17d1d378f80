/*
 * Reads and builds a FlatBuffers table with two string fields, a key in vtable slot 0 and an
 * upload id in slot 1. Readers locate the root and then call the getters, which return null when a
 * field was never written. Writers create both strings first and then call start, the two adds and
 * end in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An unfinished multipart upload: the object key and its upload id.
 */
public final class UploadInfo extends Table {
  public static UploadInfo getRootAsUploadInfo(ByteBuffer _bb) { return getRootAsUploadInfo(_bb, new UploadInfo()); }
  public static UploadInfo getRootAsUploadInfo(ByteBuffer _bb, UploadInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public UploadInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Offset 4 is the first vtable slot; __offset returns 0 when the field is absent, and that
   * becomes null.
   */
  public String key() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the key's UTF-8 bytes as a view of the table's buffer, with element size 1, and no
   * String is decoded.
   */
  public ByteBuffer keyAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer keyInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String uploadId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer uploadIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  /**
   * Reserves two field slots; any string offsets must already be created, because nothing else may
   * be built between start and end.
   */
  public static void startUploadInfo(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * An offset equal to the default 0 is not written, so the field then reads back as null.
   */
  public static void addKey(FlatBufferBuilder builder, int keyOffset) { builder.addOffset(0, keyOffset, 0); }
  public static void addUploadId(FlatBufferBuilder builder, int uploadIdOffset) { builder.addOffset(1, uploadIdOffset, 0); }
  /**
   * The returned table offset is what a parent vector or field refers to.
   */
  public static int endUploadInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
