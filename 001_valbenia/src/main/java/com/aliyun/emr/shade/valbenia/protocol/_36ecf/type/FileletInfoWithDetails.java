/*
 * Reads and builds a FlatBuffers table holding two byte vectors, each carrying a complete nested
 * buffer: one a FileletStatus and one a BlockletList. Each field can be read as a string, as its
 * raw bytes, or as the nested table. The nested view is reached by following the root offset at
 * the start of the vector's data, inside the same outer ByteBuffer. Both nested buffers must be
 * written as vectors before startFileletInfoWithDetails, because FlatBuffers cannot begin one
 * object while another is open.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FileletInfoWithDetails extends Table {
  public static FileletInfoWithDetails getRootAsFileletInfoWithDetails(ByteBuffer _bb) { return getRootAsFileletInfoWithDetails(_bb, new FileletInfoWithDetails()); }
  public static FileletInfoWithDetails getRootAsFileletInfoWithDetails(ByteBuffer _bb, FileletInfoWithDetails obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileletInfoWithDetails __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String fileletInfo() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * The 1 is the element size in bytes; the returned view covers only the vector's data, or is
   * null when the field is absent.
   */
  public ByteBuffer fileletInfoAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer fileletInfoInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletStatus fileletInfoAsFileletStatus() { return fileletInfoAsFileletStatus(new FileletStatus()); }
  // The field's bytes hold a nested FileletStatus buffer.
  public FileletStatus fileletInfoAsFileletStatus(FileletStatus obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String blocklets() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletsAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blockletsInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public BlockletList blockletsAsBlockletList() { return blockletsAsBlockletList(new BlockletList()); }
  // The field's bytes hold a nested BlockletList buffer.
  public BlockletList blockletsAsBlockletList(BlockletList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createFileletInfoWithDetails(FlatBufferBuilder builder,
      int fileletInfoOffset,
      int blockletsOffset) {
    builder.startObject(2);
    // Field 1 is added before field 0, but this order does not change where each value lands,
    // since every add call passes its slot index explicitly.
    FileletInfoWithDetails.addBlocklets(builder, blockletsOffset);
    FileletInfoWithDetails.addFileletInfo(builder, fileletInfoOffset);
    return FileletInfoWithDetails.endFileletInfoWithDetails(builder);
  }

  public static void startFileletInfoWithDetails(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addFileletInfo(FlatBufferBuilder builder, int fileletInfoOffset) { builder.addOffset(0, fileletInfoOffset, 0); }
  public static void addBlocklets(FlatBufferBuilder builder, int blockletsOffset) { builder.addOffset(1, blockletsOffset, 0); }
  public static int endFileletInfoWithDetails(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
