/*
 * Reads and builds a six-field FlatBuffers table: a request header byte vector that doubles as a
 * nested RequestHeader buffer, a path string, an owner-check flag, parent and target access
 * shorts, and a request type string. Accessors map builder field indices 0 to 5 onto vtable slots
 * 4 to 14. Each returns null, false or 0 when its slot is absent. Builders create the strings
 * first, then call start, the add methods and end, or the create method.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class nssCheckPermissionRequest extends Table {
  public static nssCheckPermissionRequest getRootAsnssCheckPermissionRequest(ByteBuffer _bb) { return getRootAsnssCheckPermissionRequest(_bb, new nssCheckPermissionRequest()); }
  /**
   * Reusing obj avoids one allocation per message. As a side effect, the buffer's byte order
   * becomes little-endian, and the caller sees that change.
   */
  public static nssCheckPermissionRequest getRootAsnssCheckPermissionRequest(ByteBuffer _bb, nssCheckPermissionRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public nssCheckPermissionRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Follows the root offset stored at the start of the header bytes, so the returned RequestHeader
   * reads from bb at that nested position.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Reads one byte and treats any nonzero value as true. addDoCheckOwner does not write false
   * unless defaults are forced, so mutateDoCheckOwner usually succeeds only on tables built with
   * true.
   */
  public boolean doCheckOwner() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateDoCheckOwner(boolean do_check_owner) { int o = __offset(8); if (o != 0) { bb.put(o + bb_pos, (byte)(do_check_owner?1:0)); return true; } else { return false; } }
  public short parentAccess() { int o = __offset(10); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  /**
   * Returns false without writing when the slot is absent. This happens whenever parentAccess was
   * built as 0, the default that addParentAccess skips.
   */
  public boolean mutateParentAccess(short parent_access) { int o = __offset(10); if (o != 0) { bb.putShort(o + bb_pos, parent_access); return true; } else { return false; } }
  public short access() { int o = __offset(12); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public boolean mutateAccess(short access) { int o = __offset(12); if (o != 0) { bb.putShort(o + bb_pos, access); return true; } else { return false; } }
  public String requestType() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestTypeAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer requestTypeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }

  public static int createnssCheckPermissionRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int pathOffset,
      boolean do_check_owner,
      short parent_access,
      short access,
      int request_typeOffset) {
    // Adds the 4-byte offsets, then the two shorts, then the boolean. Each value is found by its
    // slot, so this order matters only for alignment padding.
    builder.startObject(6);
    nssCheckPermissionRequest.addRequestType(builder, request_typeOffset);
    nssCheckPermissionRequest.addPath(builder, pathOffset);
    nssCheckPermissionRequest.addRequestHeader(builder, request_headerOffset);
    nssCheckPermissionRequest.addAccess(builder, access);
    nssCheckPermissionRequest.addParentAccess(builder, parent_access);
    nssCheckPermissionRequest.addDoCheckOwner(builder, do_check_owner);
    return nssCheckPermissionRequest.endnssCheckPermissionRequest(builder);
  }

  public static void startnssCheckPermissionRequest(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addDoCheckOwner(FlatBufferBuilder builder, boolean doCheckOwner) { builder.addBoolean(2, doCheckOwner, false); }
  public static void addParentAccess(FlatBufferBuilder builder, short parentAccess) { builder.addShort(3, parentAccess, 0); }
  public static void addAccess(FlatBufferBuilder builder, short access) { builder.addShort(4, access, 0); }
  public static void addRequestType(FlatBufferBuilder builder, int requestTypeOffset) { builder.addOffset(5, requestTypeOffset, 0); }
  public static int endnssCheckPermissionRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
