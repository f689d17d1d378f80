/*
 * Reads and builds a FlatBuffers table that pairs a filelet with an upload id, both stored as byte
 * strings. The filelet bytes can also be decoded as a FileletStatus table nested inside them in
 * the same buffer. Writers create both strings first, then call the create method or run start,
 * the two adds and end.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class OutputStreamFileletInfo extends Table {
  public static OutputStreamFileletInfo getRootAsOutputStreamFileletInfo(ByteBuffer _bb) { return getRootAsOutputStreamFileletInfo(_bb, new OutputStreamFileletInfo()); }
  public static OutputStreamFileletInfo getRootAsOutputStreamFileletInfo(ByteBuffer _bb, OutputStreamFileletInfo obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public OutputStreamFileletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String filelet() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileletAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer fileletInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletStatus fileletAsFileletStatus() { return fileletAsFileletStatus(new FileletStatus()); }
  /**
   * The filelet vector begins with the nested buffer's root offset; __indirect follows it to the
   * FileletStatus table, and a table built without a filelet gives null.
   */
  public FileletStatus fileletAsFileletStatus(FileletStatus obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Returns null when no upload id was added, because passing a 0 offset to addUploadId leaves
   * slot 1 out.
   */
  public String uploadId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uploadIdAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer uploadIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createOutputStreamFileletInfo(FlatBufferBuilder builder,
      int fileletOffset,
      int uploadIdOffset) {
    builder.startObject(2);
    // The upload id is added before the filelet, but each call names its slot (1 and 0), so
    // readers find the same fields whatever the order.
    OutputStreamFileletInfo.addUploadId(builder, uploadIdOffset);
    OutputStreamFileletInfo.addFilelet(builder, fileletOffset);
    return OutputStreamFileletInfo.endOutputStreamFileletInfo(builder);
  }

  public static void startOutputStreamFileletInfo(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addFilelet(FlatBufferBuilder builder, int fileletOffset) { builder.addOffset(0, fileletOffset, 0); }
  public static void addUploadId(FlatBufferBuilder builder, int uploadIdOffset) { builder.addOffset(1, uploadIdOffset, 0); }
  public static int endOutputStreamFileletInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
