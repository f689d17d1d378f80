/*
 * Reads, patches and builds a FlatBuffers table of eleven fields that describe one output-stream
 * blocklet through flags, sizes, ids and path strings. Absent scalar fields read as false or 0 and
 * absent strings as null. The mutate methods overwrite stored scalars in place; the string fields
 * have no mutators. Writers create the three strings first, then call the create method or run
 * start, the adds and end. Field n is found at vtable offset 4 + 2n; for example, tmpPath, field
 * 10, is read at 24.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class OutputStreamBlockletInfo extends Table {
  public static OutputStreamBlockletInfo getRootAsOutputStreamBlockletInfo(ByteBuffer _bb) { return getRootAsOutputStreamBlockletInfo(_bb, new OutputStreamBlockletInfo()); }
  public static OutputStreamBlockletInfo getRootAsOutputStreamBlockletInfo(ByteBuffer _bb, OutputStreamBlockletInfo obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public OutputStreamBlockletInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Booleans take one byte; any nonzero byte reads as true, and an absent field reads as false.
   */
  public boolean finished() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Writes 1 or 0, but returns false when the flag was built as its default false, since then no
   * byte was stored to overwrite.
   */
  public boolean mutateFinished(boolean finished) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, (byte)(finished?1:0)); return true; } else { return false; } }
  public boolean successful() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateSuccessful(boolean successful) { int o = __offset(6); if (o != 0) { bb.put(o + bb_pos, (byte)(successful?1:0)); return true; } else { return false; } }
  public int partNum() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutatePartNum(int partNum) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, partNum); return true; } else { return false; } }
  /**
   * A missing slot 10 reads as 0L, the same as a stored size of zero; length at slot 16 is a
   * separate field.
   */
  public long size() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateSize(long size) { int o = __offset(10); if (o != 0) { bb.putLong(o + bb_pos, size); return true; } else { return false; } }
  /**
   * eTag, containerPath and tmpPath are byte strings. The AsByteBuffer and InByteBuffer variants
   * expose the raw bytes, element size 1, without building a String.
   */
  public String eTag() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer eTagAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer eTagInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  public boolean isTempDir() { int o = __offset(14); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateIsTempDir(boolean isTempDir) { int o = __offset(14); if (o != 0) { bb.put(o + bb_pos, (byte)(isTempDir?1:0)); return true; } else { return false; } }
  public long length() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateLength(long length) { int o = __offset(16); if (o != 0) { bb.putLong(o + bb_pos, length); return true; } else { return false; } }
  public String containerPath() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer containerPathAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public ByteBuffer containerPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 18, 1); }
  /**
   * As with every mutator here, this succeeds only for a value that was stored; to change a field
   * that was built as its default, the table has to be rebuilt.
   */
  public long containerId() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean mutateContainerId(long containerId) { int o = __offset(20); if (o != 0) { bb.putLong(o + bb_pos, containerId); return true; } else { return false; } }
  public int index() { int o = __offset(22); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateIndex(int index) { int o = __offset(22); if (o != 0) { bb.putInt(o + bb_pos, index); return true; } else { return false; } }
  public String tmpPath() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer tmpPathAsByteBuffer() { return __vector_as_bytebuffer(24, 1); }
  public ByteBuffer tmpPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 24, 1); }

  public static int createOutputStreamBlockletInfo(FlatBufferBuilder builder,
      boolean finished,
      boolean successful,
      int partNum,
      long size,
      int eTagOffset,
      boolean isTempDir,
      long length,
      int containerPathOffset,
      long containerId,
      int index,
      int tmpPathOffset) {
    builder.startObject(11);
    // Fields go in largest first: three longs, then four-byte offsets and ints, then one-byte
    // booleans. This lets the back-to-front builder pack them with little padding, while each
    // field's slot is still set by its add call's index.
    OutputStreamBlockletInfo.addContainerId(builder, containerId);
    OutputStreamBlockletInfo.addLength(builder, length);
    OutputStreamBlockletInfo.addSize(builder, size);
    OutputStreamBlockletInfo.addTmpPath(builder, tmpPathOffset);
    OutputStreamBlockletInfo.addIndex(builder, index);
    OutputStreamBlockletInfo.addContainerPath(builder, containerPathOffset);
    OutputStreamBlockletInfo.addETag(builder, eTagOffset);
    OutputStreamBlockletInfo.addPartNum(builder, partNum);
    OutputStreamBlockletInfo.addIsTempDir(builder, isTempDir);
    OutputStreamBlockletInfo.addSuccessful(builder, successful);
    OutputStreamBlockletInfo.addFinished(builder, finished);
    return OutputStreamBlockletInfo.endOutputStreamBlockletInfo(builder);
  }

  public static void startOutputStreamBlockletInfo(FlatBufferBuilder builder) { builder.startObject(11); }
  /**
   * addBoolean with default false stores nothing for false, so finished=false leaves slot 0 out,
   * and mutateFinished on that buffer returns false.
   */
  public static void addFinished(FlatBufferBuilder builder, boolean finished) { builder.addBoolean(0, finished, false); }
  public static void addSuccessful(FlatBufferBuilder builder, boolean successful) { builder.addBoolean(1, successful, false); }
  public static void addPartNum(FlatBufferBuilder builder, int partNum) { builder.addInt(2, partNum, 0); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(3, size, 0L); }
  /**
   * eTagOffset must come from a string created in this same builder before startObject; passing 0
   * omits the field.
   */
  public static void addETag(FlatBufferBuilder builder, int eTagOffset) { builder.addOffset(4, eTagOffset, 0); }
  public static void addIsTempDir(FlatBufferBuilder builder, boolean isTempDir) { builder.addBoolean(5, isTempDir, false); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(6, length, 0L); }
  public static void addContainerPath(FlatBufferBuilder builder, int containerPathOffset) { builder.addOffset(7, containerPathOffset, 0); }
  public static void addContainerId(FlatBufferBuilder builder, long containerId) { builder.addLong(8, containerId, 0L); }
  public static void addIndex(FlatBufferBuilder builder, int index) { builder.addInt(9, index, 0); }
  /**
   * Index 10 is the last of the eleven slots reserved by startObject(11).
   */
  public static void addTmpPath(FlatBufferBuilder builder, int tmpPathOffset) { builder.addOffset(10, tmpPathOffset, 0); }
  public static int endOutputStreamBlockletInfo(FlatBufferBuilder builder) {
    // endObject writes the vtable and returns the table's offset, which the caller passes on to
    // finish the buffer or to a parent table's add call.
    int o = builder.endObject();
    return o;
  }
};
