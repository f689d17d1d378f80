/*
 * Reads and builds a permission-check request stored as a FlatBuffers table. The table holds
 * strings for username, path, auth method and ns name, a vector of TinyInodeStatus tables, and
 * four one-byte fields. Writers create the strings and the vector first, then pass their offsets
 * to createCheckPermRequest. Readers wrap a received buffer with getRootAsCheckPermRequest and
 * read each field lazily from it, getting null, 0 or false for any field the buffer omits.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CheckPermRequest extends Table {
  public static CheckPermRequest getRootAsCheckPermRequest(ByteBuffer _bb) { return getRootAsCheckPermRequest(_bb, new CheckPermRequest()); }
  /**
   * Sets the caller's buffer to little-endian in place, reads the root offset stored at its
   * position and adds that position: position 16 holding 24 puts the table at 40. The passed
   * object is repointed, not copied, so one object can be reused across buffers.
   */
  public static CheckPermRequest getRootAsCheckPermRequest(ByteBuffer _bb, CheckPermRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CheckPermRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable slot 4 is field 0 and each later field is two bytes further on, up to 20 for access;
   * __offset gives 0 when the slot is missing, which is why an absent string reads as null.
   */
  public String username() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * A view over the string's UTF-8 bytes (element size 1), or null if absent; the InByteBuffer
   * form fills a caller-supplied buffer instead.
   */
  public ByteBuffer usernameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer usernameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public TinyInodeStatus filesInPath(int j) { return filesInPath(new TinyInodeStatus(), j); }
  /**
   * Reads the 4-byte relative offset at vector start plus j*4 and follows it with __indirect to
   * the element table; j is not range-checked, so keep it below filesInPathLength().
   */
  public TinyInodeStatus filesInPath(TinyInodeStatus obj, int j) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int filesInPathLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public String authMethod() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer authMethodAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer authMethodInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String nsName() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  public byte nsMode() { int o = __offset(14); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Writes in place only if the field exists in the buffer; a value equal to the default 0 is
   * normally left out when building, so mutating it later returns false and changes nothing.
   */
  public boolean mutateNsMode(byte nsMode) { int o = __offset(14); if (o != 0) { bb.put(o + bb_pos, nsMode); return true; } else { return false; } }
  /**
   * Any nonzero byte reads as true.
   */
  public boolean doCheckOwner() { int o = __offset(16); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateDoCheckOwner(boolean doCheckOwner) { int o = __offset(16); if (o != 0) { bb.put(o + bb_pos, (byte)(doCheckOwner?1:0)); return true; } else { return false; } }
  public byte parentAccess() { int o = __offset(18); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateParentAccess(byte parentAccess) { int o = __offset(18); if (o != 0) { bb.put(o + bb_pos, parentAccess); return true; } else { return false; } }
  public byte access() { int o = __offset(20); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateAccess(byte access) { int o = __offset(20); if (o != 0) { bb.put(o + bb_pos, access); return true; } else { return false; } }

  public static int createCheckPermRequest(FlatBufferBuilder builder,
      int usernameOffset,
      int pathOffset,
      int filesInPathOffset,
      int authMethodOffset,
      int nsNameOffset,
      byte nsMode,
      boolean doCheckOwner,
      byte parentAccess,
      byte access) {
    // The 4-byte offsets go in before the 1-byte scalars to limit alignment padding; the slot each
    // value lands in comes from its add method, not from this call order.
    builder.startObject(9);
    CheckPermRequest.addNsName(builder, nsNameOffset);
    CheckPermRequest.addAuthMethod(builder, authMethodOffset);
    CheckPermRequest.addFilesInPath(builder, filesInPathOffset);
    CheckPermRequest.addPath(builder, pathOffset);
    CheckPermRequest.addUsername(builder, usernameOffset);
    CheckPermRequest.addAccess(builder, access);
    CheckPermRequest.addParentAccess(builder, parentAccess);
    CheckPermRequest.addDoCheckOwner(builder, doCheckOwner);
    CheckPermRequest.addNsMode(builder, nsMode);
    return CheckPermRequest.endCheckPermRequest(builder);
  }

  public static void startCheckPermRequest(FlatBufferBuilder builder) { builder.startObject(9); }
  public static void addUsername(FlatBufferBuilder builder, int usernameOffset) { builder.addOffset(0, usernameOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addFilesInPath(FlatBufferBuilder builder, int filesInPathOffset) { builder.addOffset(2, filesInPathOffset, 0); }
  /**
   * The builder writes back to front, so offsets are added from the last element down and data[0]
   * ends up first; each entry must be the offset of an already finished TinyInodeStatus table.
   */
  public static int createFilesInPathVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * The caller then adds numElems offsets in reverse order and calls builder.endVector() before
   * startCheckPermRequest.
   */
  public static void startFilesInPathVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addAuthMethod(FlatBufferBuilder builder, int authMethodOffset) { builder.addOffset(3, authMethodOffset, 0); }
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(4, nsNameOffset, 0); }
  public static void addNsMode(FlatBufferBuilder builder, byte nsMode) { builder.addByte(5, nsMode, 0); }
  public static void addDoCheckOwner(FlatBufferBuilder builder, boolean doCheckOwner) { builder.addBoolean(6, doCheckOwner, false); }
  public static void addParentAccess(FlatBufferBuilder builder, byte parentAccess) { builder.addByte(7, parentAccess, 0); }
  public static void addAccess(FlatBufferBuilder builder, byte access) { builder.addByte(8, access, 0); }
  public static int endCheckPermRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
