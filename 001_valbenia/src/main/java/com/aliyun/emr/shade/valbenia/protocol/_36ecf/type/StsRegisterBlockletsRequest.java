/*
 * Reads and writes a two-field FlatBuffers table whose fields, requestHeader and
 * blockletRegisterInfos, are byte vectors that may each hold a nested table. Reading starts at
 * getRootAs..., which points an accessor at the table in a caller's buffer; each getter finds its
 * field through a vtable slot and returns null when the field is absent. Writing calls either
 * create... once, or start..., the add methods and end... in that order, with both vectors
 * finished in the same builder first.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsRegisterBlockletsRequest extends Table {
  /**
   * A fresh accessor is made on each call; the two-argument form lets a caller reuse one object
   * across many buffers.
   */
  public static StsRegisterBlockletsRequest getRootAsStsRegisterBlockletsRequest(ByteBuffer _bb) { return getRootAsStsRegisterBlockletsRequest(_bb, new StsRegisterBlockletsRequest()); }
  /**
   * The byte order is set to little-endian before the root offset is read, and the absolute getInt
   * leaves the buffer's position unchanged.
   */
  public static StsRegisterBlockletsRequest getRootAsStsRegisterBlockletsRequest(ByteBuffer _bb, StsRegisterBlockletsRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsRegisterBlockletsRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 4 holds field index 0, so these bytes can be read as a string, as a ByteBuffer view, or
   * as a nested RequestHeader.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The requestHeader bytes are read as an embedded buffer whose first four bytes hold the root
   * offset of a RequestHeader. Returns null when absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String blockletRegisterInfos() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blockletRegisterInfosAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer blockletRegisterInfosInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public BlockletRegisterInfos blockletRegisterInfosAsBlockletRegisterInfos() { return blockletRegisterInfosAsBlockletRegisterInfos(new BlockletRegisterInfos()); }
  /**
   * The same nested-buffer reading applies to field index 1 at vtable slot 6.
   */
  public BlockletRegisterInfos blockletRegisterInfosAsBlockletRegisterInfos(BlockletRegisterInfos obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createStsRegisterBlockletsRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int blockletRegisterInfosOffset) {
    // Both offsets are 4 bytes, so their order here does not affect padding. Each must be built
    // before startObject, and an offset of 0 omits its field.
    builder.startObject(2);
    StsRegisterBlockletsRequest.addBlockletRegisterInfos(builder, blockletRegisterInfosOffset);
    StsRegisterBlockletsRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsRegisterBlockletsRequest.endStsRegisterBlockletsRequest(builder);
  }

  /**
   * The argument 2 is the field count that sizes the vtable, and no other object may be started
   * until end is called.
   */
  public static void startStsRegisterBlockletsRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addBlockletRegisterInfos(FlatBufferBuilder builder, int blockletRegisterInfosOffset) { builder.addOffset(1, blockletRegisterInfosOffset, 0); }
  /**
   * endObject writes the vtable and returns this table's offset, which a parent table or the
   * builder's finish step then references.
   */
  public static int endStsRegisterBlockletsRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
