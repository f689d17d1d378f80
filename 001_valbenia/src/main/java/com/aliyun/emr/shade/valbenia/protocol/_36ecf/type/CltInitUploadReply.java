/*
 * Wraps a two-field FlatBuffers table holding a 32-bit return code and a string upload id. Readers
 * bind with getRootAsCltInitUploadReply or __assign and get 0 or null for absent fields; writers
 * either call createCltInitUploadReply or run start, the two add methods and end on one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CltInitUploadReply extends Table {
  public static CltInitUploadReply getRootAsCltInitUploadReply(ByteBuffer _bb) { return getRootAsCltInitUploadReply(_bb, new CltInitUploadReply()); }
  public static CltInitUploadReply getRootAsCltInitUploadReply(ByteBuffer _bb, CltInitUploadReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltInitUploadReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public int retCode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns false without writing when ret_code was never stored, which includes a table built
   * with ret_code 0, because the builder drops values equal to the default.
   */
  public boolean mutateRetCode(int ret_code) { int o = __offset(4); if (o != 0) { bb.putInt(o + bb_pos, ret_code); return true; } else { return false; } }
  public String uploadId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer uploadIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createCltInitUploadReply(FlatBufferBuilder builder,
      int ret_code,
      int uploadIdOffset) {
    // uploadIdOffset must point to a string already created in this builder, because no other
    // object may be open between startObject and endObject.
    builder.startObject(2);
    CltInitUploadReply.addUploadId(builder, uploadIdOffset);
    CltInitUploadReply.addRetCode(builder, ret_code);
    return CltInitUploadReply.endCltInitUploadReply(builder);
  }

  public static void startCltInitUploadReply(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRetCode(FlatBufferBuilder builder, int retCode) { builder.addInt(0, retCode, 0); }
  public static void addUploadId(FlatBufferBuilder builder, int uploadIdOffset) { builder.addOffset(1, uploadIdOffset, 0); }
  public static int endCltInitUploadReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
