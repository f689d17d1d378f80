/*
 * Reads and builds a FlatBuffers table whose single field, in slot 0, is a vector of UploadInfo
 * table offsets. Elements are reached by indexing the vector and then following each stored
 * offset, and uploadsLength bounds the index. Builders first create the UploadInfo tables and
 * their offset vector, then wrap that vector offset in this table.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Unfinished multipart uploads.
 */
public final class UploadInfoList extends Table {
  public static UploadInfoList getRootAsUploadInfoList(ByteBuffer _bb) { return getRootAsUploadInfoList(_bb, new UploadInfoList()); }
  public static UploadInfoList getRootAsUploadInfoList(ByteBuffer _bb, UploadInfoList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public UploadInfoList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Allocates a new accessor on each call; use the two-argument form to reuse one inside a loop.
   */
  public UploadInfo uploads(int j) { return uploads(new UploadInfo(), j); }
  /**
   * Each vector element is a 4-byte offset, so element j starts at j * 4 and __indirect follows it
   * to the table; j must be below uploadsLength().
   */
  public UploadInfo uploads(UploadInfo obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * An absent vector counts as length 0, which lets loops over an empty list run zero times.
   */
  public int uploadsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startUploadInfoList(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * The vector offset must be created before startUploadInfoList, and the value 0 leaves the field
   * unset.
   */
  public static void addUploads(FlatBufferBuilder builder, int uploadsOffset) { builder.addOffset(0, uploadsOffset, 0); }
  public static int endUploadInfoList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
