/*
 * Reads and writes a permission-change request as a FlatBuffers table: a header byte vector, a
 * path string, two 16-bit values and a recursive flag. Accessors resolve fields through the vtable
 * and return null, 0 or false when a field is absent, and the static builders write the same five
 * slots.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NssFileletSetPermissionRequest extends Table {
  public static NssFileletSetPermissionRequest getRootAsNssFileletSetPermissionRequest(ByteBuffer _bb) { return getRootAsNssFileletSetPermissionRequest(_bb, new NssFileletSetPermissionRequest()); }
  /**
   * Switches the caller's buffer to little-endian and resolves the root table by adding the 4-byte
   * offset at the current position to that position.
   */
  public static NssFileletSetPermissionRequest getRootAsNssFileletSetPermissionRequest(ByteBuffer _bb, NssFileletSetPermissionRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletSetPermissionRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Reads slot 0 as an embedded buffer rather than as text: __indirect follows the root offset at
   * the vector's first byte to reach the nested header table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Field slot 2 sits at vtable offset 8. Because addPermission omits a value equal to 0, a
   * permission of 0 is never stored, and mutatePermission then returns false.
   */
  public short permission() { int o = __offset(8); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public boolean mutatePermission(short permission) { int o = __offset(8); if (o != 0) { bb.putShort(o + bb_pos, permission); return true; } else { return false; } }
  public short permissionDelta() { int o = __offset(10); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public boolean mutatePermissionDelta(short permissionDelta) { int o = __offset(10); if (o != 0) { bb.putShort(o + bb_pos, permissionDelta); return true; } else { return false; } }
  public boolean recursive() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateRecursive(boolean recursive) { int o = __offset(12); if (o != 0) { bb.put(o + bb_pos, (byte)(recursive?1:0)); return true; } else { return false; } }

  public static int createNssFileletSetPermissionRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int pathOffset,
      short permission,
      short permissionDelta,
      boolean recursive) {
    // Adds the two 4-byte offsets, then the two 2-byte shorts, then the 1-byte flag, so each value
    // lands aligned with little padding; readers locate fields by slot, so this order is invisible
    // to them.
    builder.startObject(5);
    NssFileletSetPermissionRequest.addPath(builder, pathOffset);
    NssFileletSetPermissionRequest.addRequestHeader(builder, requestHeaderOffset);
    NssFileletSetPermissionRequest.addPermissionDelta(builder, permissionDelta);
    NssFileletSetPermissionRequest.addPermission(builder, permission);
    NssFileletSetPermissionRequest.addRecursive(builder, recursive);
    return NssFileletSetPermissionRequest.endNssFileletSetPermissionRequest(builder);
  }

  /**
   * For step-by-step building, call this first, then any add methods, then
   * endNssFileletSetPermissionRequest. The 5 reserves one vtable entry per slot, and any slot not
   * added reads back as its default.
   */
  public static void startNssFileletSetPermissionRequest(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addPermission(FlatBufferBuilder builder, short permission) { builder.addShort(2, permission, 0); }
  public static void addPermissionDelta(FlatBufferBuilder builder, short permissionDelta) { builder.addShort(3, permissionDelta, 0); }
  public static void addRecursive(FlatBufferBuilder builder, boolean recursive) { builder.addBoolean(4, recursive, false); }
  public static int endNssFileletSetPermissionRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
