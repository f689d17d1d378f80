/*
 * Reads and builds a FlatBuffers table that carries a rename request: a nested request header,
 * source and destination path strings, a copy part size, three boolean flags and a nested
 * rename-info buffer. Reading starts at getRootAsCltRenameRequest, which places the view on a
 * received buffer. Each accessor then finds its field through the table's vtable and falls back to
 * null, 0L or false when the writer left the field out. Building goes through either the one-shot
 * create method or the startCltRenameRequest, add and endCltRenameRequest sequence, with every
 * string or nested-buffer offset created in the builder beforehand.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltRenameRequest extends Table {
  public static CltRenameRequest getRootAsCltRenameRequest(ByteBuffer _bb) { return getRootAsCltRenameRequest(_bb, new CltRenameRequest()); }
  /**
   * Sets the caller's buffer to little-endian order, then reads the 32-bit root offset at the
   * current position and adds that position. For example, a position of 16 holding the int 12
   * gives a table start of 28. Passing obj lets a caller reuse one view object instead of
   * allocating a new one.
   */
  public static CltRenameRequest getRootAsCltRenameRequest(ByteBuffer _bb, CltRenameRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltRenameRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 is field slot 0 and each later slot adds 2, so slot 3 is at 10 and slot 7 is
   * at 18. A zero from __offset means the field is absent, and the getter then returns null.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the raw bytes of the same field as a ByteBuffer window with element size 1, or null
   * when the field is absent.
   */
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The header field holds bytes that are themselves a FlatBuffers buffer. __vector gives the
   * start of those bytes and __indirect follows the root offset stored there, so the returned view
   * reads from this request's own ByteBuffer.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String srcPath() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer srcPathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer srcPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String dstPath() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dstPathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer dstPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public long copyPartSize() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Overwrites the long in place and returns true only when the field is physically present. A
   * field left at its default 0L has no slot, so it cannot be set this way.
   */
  public boolean mutateCopyPartSize(long copyPartSize) { int o = __offset(10); if (o != 0) { bb.putLong(o + bb_pos, copyPartSize); return true; } else { return false; } }
  /**
   * A boolean is stored as one byte, and any nonzero byte reads as true.
   */
  public boolean atomicRename() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateAtomicRename(boolean atomicRename) { int o = __offset(12); if (o != 0) { bb.put(o + bb_pos, (byte)(atomicRename?1:0)); return true; } else { return false; } }
  public boolean appendName() { int o = __offset(14); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateAppendName(boolean appendName) { int o = __offset(14); if (o != 0) { bb.put(o + bb_pos, (byte)(appendName?1:0)); return true; } else { return false; } }
  public boolean ignoreHidden() { int o = __offset(16); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateIgnoreHidden(boolean ignoreHidden) { int o = __offset(16); if (o != 0) { bb.put(o + bb_pos, (byte)(ignoreHidden?1:0)); return true; } else { return false; } }
  public String atomicRenameInfo() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer atomicRenameInfoAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public ByteBuffer atomicRenameInfoInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 18, 1); }
  public AtomicRenameInfo atomicRenameInfoAsAtomicRenameInfo() { return atomicRenameInfoAsAtomicRenameInfo(new AtomicRenameInfo()); }
  /**
   * Same nested-buffer decoding as the header, but it reads slot 7 at vtable offset 18 and views
   * it as an AtomicRenameInfo table.
   */
  public AtomicRenameInfo atomicRenameInfoAsAtomicRenameInfo(AtomicRenameInfo obj) { int o = __offset(18); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCltRenameRequest(FlatBufferBuilder builder,
      int requestHeader,
      int srcPath,
      int dstPath,
      long copyPartSize,
      boolean atomicRename,
      boolean appendName,
      boolean ignoreHidden) {
    builder.startObject(7);
    // Fields are added largest first (the 8-byte long, then the 4-byte offsets, then the one-byte
    // flags) so the builder needs less alignment padding.
    CltRenameRequest.addCopyPartSize(builder, copyPartSize);
    CltRenameRequest.addDstPath(builder, dstPath);
    CltRenameRequest.addSrcPath(builder, srcPath);
    CltRenameRequest.addRequestHeader(builder, requestHeader);
    CltRenameRequest.addIgnoreHidden(builder, ignoreHidden);
    CltRenameRequest.addAppendName(builder, appendName);
    CltRenameRequest.addAtomicRename(builder, atomicRename);
    return CltRenameRequest.endCltRenameRequest(builder);
  }

  public static void startCltRenameRequest(FlatBufferBuilder builder) { builder.startObject(8); }
  /**
   * Offsets passed to add methods must belong to objects already finished in this builder, because
   * no other object can be started while this table is open.
   */
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addSrcPath(FlatBufferBuilder builder, int srcPathOffset) { builder.addOffset(1, srcPathOffset, 0); }
  public static void addDstPath(FlatBufferBuilder builder, int dstPathOffset) { builder.addOffset(2, dstPathOffset, 0); }
  /**
   * addLong compares the value with the default 0L and, unless the builder forces defaults, writes
   * nothing for zero. copyPartSize() then reads 0L from the absent slot.
   */
  public static void addCopyPartSize(FlatBufferBuilder builder, long copyPartSize) { builder.addLong(3, copyPartSize, 0L); }
  public static void addAtomicRename(FlatBufferBuilder builder, boolean atomicRename) { builder.addBoolean(4, atomicRename, false); }
  public static void addAppendName(FlatBufferBuilder builder, boolean appendName) { builder.addBoolean(5, appendName, false); }
  public static void addIgnoreHidden(FlatBufferBuilder builder, boolean ignoreHidden) { builder.addBoolean(6, ignoreHidden, false); }
  public static void addAtomicRenameInfo(FlatBufferBuilder builder, int atomicRenameInfoOffset) { builder.addOffset(7, atomicRenameInfoOffset, 0); }
  /**
   * endObject writes the vtable, reusing an identical earlier one, and returns the table's offset.
   * A caller passes that offset to finish or to another table's add method.
   */
  public static int endCltRenameRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
