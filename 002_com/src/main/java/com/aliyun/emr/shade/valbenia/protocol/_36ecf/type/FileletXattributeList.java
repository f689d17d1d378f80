/*
 * Reads and builds an inode's extended attributes as one vector of Xattribute tables. InodeStatus
 * carries a finished buffer of this type in its attributes bytes. Readers loop up to
 * xattributesLength(); writers add the offset of a vector of Xattribute table offsets built with
 * the same builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Extended attributes of an inode.
 */
public final class FileletXattributeList extends Table {
  public static FileletXattributeList getRootAsFileletXattributeList(ByteBuffer _bb) { return getRootAsFileletXattributeList(_bb, new FileletXattributeList()); }
  public static FileletXattributeList getRootAsFileletXattributeList(ByteBuffer _bb, FileletXattributeList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileletXattributeList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public Xattribute xattributes(int j) { return xattributes(new Xattribute(), j); }
  /**
   * Element j is a 4-byte offset j*4 past the vector start, so j=0 reads the first offset
   * directly. j is not checked against xattributesLength(); reusing obj avoids one allocation per
   * attribute.
   */
  public Xattribute xattributes(Xattribute obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when no vector was written.
   */
  public int xattributesLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static void startFileletXattributeList(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addXattributes(FlatBufferBuilder builder, int xattributesOffset) { builder.addOffset(0, xattributesOffset, 0); }
  public static int endFileletXattributeList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
