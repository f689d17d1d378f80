/*
 * Reads and writes a two-field table in a little-endian ByteBuffer, where fields 0 and 1 are byte
 * vectors holding nested RequestHeader and ClientletInfo buffers. Each field can be viewed as a
 * string, as raw bytes, or as the nested table read in place. Both nested byte vectors must be
 * created before the table is started, because FlatBufferBuilder does not allow building another
 * object while a table is open.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StsConnectRequest extends Table {
  public static StsConnectRequest getRootAsStsConnectRequest(ByteBuffer _bb) { return getRootAsStsConnectRequest(_bb, new StsConnectRequest()); }
  public static StsConnectRequest getRootAsStsConnectRequest(ByteBuffer _bb, StsConnectRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StsConnectRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  /**
   * Slot 6 is field 1 (slot = 4 + 2 × index). It decodes the vector's bytes as UTF-8 text, the
   * same bytes that clientAsClientletInfo parses as a nested table.
   */
  public String client() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer clientAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer clientInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ClientletInfo clientAsClientletInfo() { return clientAsClientletInfo(new ClientletInfo()); }
  public ClientletInfo clientAsClientletInfo(ClientletInfo obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createStsConnectRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int clientOffset) {
    // Adding client before requestHeader only changes where each offset lands in the buffer. The
    // slot comes from the index passed to addOffset, so either order reads back the same.
    builder.startObject(2);
    StsConnectRequest.addClient(builder, clientOffset);
    StsConnectRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsConnectRequest.endStsConnectRequest(builder);
  }

  public static void startStsConnectRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  /**
   * An offset of 0 equals the default, so the builder leaves the field out and
   * clientAsClientletInfo later returns null.
   */
  public static void addClient(FlatBufferBuilder builder, int clientOffset) { builder.addOffset(1, clientOffset, 0); }
  public static int endStsConnectRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
