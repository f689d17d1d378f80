/*
 * Reads and builds a FlatBuffers table with three byte-string fields: a request header, a
 * preferred address and excluded addresses. The header and exclusion bytes can be read as raw
 * strings, or through the As methods as RequestHeader and StringList tables nested inside those
 * bytes in the same buffer. Building needs every string or nested buffer written to the builder
 * before startNssProxyNodesRequest, because the builder refuses to create objects while a table is
 * open. The add calls then record those offsets, and endNssProxyNodesRequest returns the offset of
 * the finished table.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NssProxyNodesRequest extends Table {
  public static NssProxyNodesRequest getRootAsNssProxyNodesRequest(ByteBuffer _bb) { return getRootAsNssProxyNodesRequest(_bb, new NssProxyNodesRequest()); }
  public static NssProxyNodesRequest getRootAsNssProxyNodesRequest(ByteBuffer _bb, NssProxyNodesRequest obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // Passing an existing obj rebinds it to this buffer, so one accessor can be reused across many
    // messages without a new allocation each time.
    return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssProxyNodesRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The vector's first four bytes are the nested buffer's root offset, so __indirect on the vector
   * start finds the RequestHeader table; the result reads from this same buffer, and null means
   * the header was never added.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String preferredAddress() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer preferredAddressAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer preferredAddressInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String excludedAddresses() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer excludedAddressesAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer excludedAddressesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public StringList excludedAddressesAsStringList() { return excludedAddressesAsStringList(new StringList()); }
  /**
   * Decodes the exclusion bytes the same way as a nested StringList; a request built without
   * exclusions gives null.
   */
  public StringList excludedAddressesAsStringList(StringList obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createNssProxyNodesRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int preferredAddressOffset,
      int excludedAddressesOffset) {
    builder.startObject(3);
    // Each field's slot comes from the index in its add call, so this order only affects layout.
    // Passing 0 for any offset leaves that field out, because 0 is the default and defaults are
    // not stored.
    NssProxyNodesRequest.addExcludedAddresses(builder, excludedAddressesOffset);
    NssProxyNodesRequest.addPreferredAddress(builder, preferredAddressOffset);
    NssProxyNodesRequest.addRequestHeader(builder, requestHeaderOffset);
    return NssProxyNodesRequest.endNssProxyNodesRequest(builder);
  }

  public static void startNssProxyNodesRequest(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPreferredAddress(FlatBufferBuilder builder, int preferredAddressOffset) { builder.addOffset(1, preferredAddressOffset, 0); }
  public static void addExcludedAddresses(FlatBufferBuilder builder, int excludedAddressesOffset) { builder.addOffset(2, excludedAddressesOffset, 0); }
  public static int endNssProxyNodesRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
