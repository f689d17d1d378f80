/*
 * Reads, edits and builds a FlatBuffers table carrying a major and a minor version number as
 * 16-bit shorts. Both default to 0, so a builder that does not force defaults leaves a 0 version
 * out of the buffer. The reader still returns 0, and the matching mutator returns false.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ImageInfo extends Table {
  public static ImageInfo getRootAsImageInfo(ByteBuffer _bb) { return getRootAsImageInfo(_bb, new ImageInfo()); }
  public static ImageInfo getRootAsImageInfo(ByteBuffer _bb, ImageInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ImageInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public short majorVersion() { int o = __offset(4); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  /**
   * Only rewrites a short already present in the buffer; for example, a table built with major 0
   * has no slot, so mutateMajorVersion((short) 3) changes nothing and returns false.
   */
  public boolean mutateMajorVersion(short major_version) { int o = __offset(4); if (o != 0) { bb.putShort(o + bb_pos, major_version); return true; } else { return false; } }
  public short minorVersion() { int o = __offset(6); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public boolean mutateMinorVersion(short minor_version) { int o = __offset(6); if (o != 0) { bb.putShort(o + bb_pos, minor_version); return true; } else { return false; } }

  public static int createImageInfo(FlatBufferBuilder builder,
      short major_version,
      short minor_version) {
    // Two slots are reserved here, matching the field indexes 0 and 1 passed to addShort.
    builder.startObject(2);
    ImageInfo.addMinorVersion(builder, minor_version);
    ImageInfo.addMajorVersion(builder, major_version);
    return ImageInfo.endImageInfo(builder);
  }

  public static void startImageInfo(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addMajorVersion(FlatBufferBuilder builder, short majorVersion) { builder.addShort(0, majorVersion, 0); }
  public static void addMinorVersion(FlatBufferBuilder builder, short minorVersion) { builder.addShort(1, minorVersion, 0); }
  public static int endImageInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
