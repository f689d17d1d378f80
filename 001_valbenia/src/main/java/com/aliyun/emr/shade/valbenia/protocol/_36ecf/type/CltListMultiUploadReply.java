/*
 * Wraps a one-field FlatBuffers table whose only field is a byte vector that may contain a nested
 * UploadInfoList buffer. The field can be read as a string, as raw bytes or as the nested table,
 * and each reader returns null when the field is absent.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CltListMultiUploadReply extends Table {
  public static CltListMultiUploadReply getRootAsCltListMultiUploadReply(ByteBuffer _bb) { return getRootAsCltListMultiUploadReply(_bb, new CltListMultiUploadReply()); }
  public static CltListMultiUploadReply getRootAsCltListMultiUploadReply(ByteBuffer _bb, CltListMultiUploadReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltListMultiUploadReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String uploadList() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadListAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer uploadListInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public UploadInfoList uploadListAsUploadInfoList() { return uploadListAsUploadInfoList(new UploadInfoList()); }
  /**
   * Follows the 32-bit root offset stored at the start of the byte vector, so the vector must
   * itself hold a finished FlatBuffer; obj is repositioned and returned rather than copied.
   */
  public UploadInfoList uploadListAsUploadInfoList(UploadInfoList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCltListMultiUploadReply(FlatBufferBuilder builder,
      int upload_listOffset) {
    // Passing 0 as upload_listOffset equals the default, so addOffset skips the field and readers
    // of the result see null.
    builder.startObject(1);
    CltListMultiUploadReply.addUploadList(builder, upload_listOffset);
    return CltListMultiUploadReply.endCltListMultiUploadReply(builder);
  }

  public static void startCltListMultiUploadReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addUploadList(FlatBufferBuilder builder, int uploadListOffset) { builder.addOffset(0, uploadListOffset, 0); }
  public static int endCltListMultiUploadReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
