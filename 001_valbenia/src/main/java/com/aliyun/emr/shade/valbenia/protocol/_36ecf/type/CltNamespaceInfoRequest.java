/*
 * Reads and builds a little-endian FlatBuffers table for a namespace info request that holds a
 * request header, a namespace name and a namespace address. To read,
 * getRootAsCltNamespaceInfoRequest locates the table in a buffer, and each getter then looks up
 * its vtable slot and returns null when that slot is absent. To build, the header and string
 * offsets must be finished first. Then either call createCltNamespaceInfoRequest, which sets only
 * the header and name, or call start, the add methods and end in that order, which can also set
 * the address.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Two-slot request: slot 0 is the header vector and slot 1 the namespace name string.
 */
@SuppressWarnings("unused")
public final class CltNamespaceInfoRequest extends Table {
  public static CltNamespaceInfoRequest getRootAsCltNamespaceInfoRequest(ByteBuffer _bb) { return getRootAsCltNamespaceInfoRequest(_bb, new CltNamespaceInfoRequest()); }
  /**
   * Adds the int stored at the buffer's current position to that position to find the table, so
   * the position must sit at the message start. The caller's buffer is left switched to
   * little-endian.
   */
  public static CltNamespaceInfoRequest getRootAsCltNamespaceInfoRequest(ByteBuffer _bb, CltNamespaceInfoRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltNamespaceInfoRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * __vector gives the start of the header bytes, and __indirect follows the root offset stored
   * there to the nested table, which reads from the same bb as this table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Returns null, not an empty string, when no name was added.
   */
  public String nsName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer nsNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Slot 2 at vtable offset 8 is set only through addNsAddress, because
   * createCltNamespaceInfoRequest has no address parameter.
   */
  public String nsAddress() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nsAddressAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer nsAddressInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static int createCltNamespaceInfoRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int ns_nameOffset) {
    builder.startObject(2);
    // Add order does not change where a field is read; the ids in addNsName and addRequestHeader
    // decide that.
    CltNamespaceInfoRequest.addNsName(builder, ns_nameOffset);
    CltNamespaceInfoRequest.addRequestHeader(builder, request_headerOffset);
    return CltNamespaceInfoRequest.endCltNamespaceInfoRequest(builder);
  }

  /**
   * Opens three slots, one more than createCltNamespaceInfoRequest does, so that addNsAddress with
   * id 2 fits.
   */
  public static void startCltNamespaceInfoRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  /**
   * Id 1 maps to vtable offset 6, which nsName() reads. Changing one without the other breaks
   * decoding.
   */
  public static void addNsName(FlatBufferBuilder builder, int nsNameOffset) { builder.addOffset(1, nsNameOffset, 0); }
  public static void addNsAddress(FlatBufferBuilder builder, int nsAddressOffset) { builder.addOffset(2, nsAddressOffset, 0); }
  public static int endCltNamespaceInfoRequest(FlatBufferBuilder builder) {
    // Returns the table's offset. To use the table as a root, the builder must still be finished
    // with this offset.
    int o = builder.endObject();
    return o;
  }
}
