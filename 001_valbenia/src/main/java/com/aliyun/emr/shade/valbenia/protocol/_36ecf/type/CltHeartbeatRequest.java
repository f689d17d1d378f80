/*
 * Reads and writes one FlatBuffers table with four fields: a byte vector that may hold a nested
 * RequestHeader buffer, two 32-bit ints for configuration version and client id, and a byte vector
 * that may hold a nested MessageletList buffer. Readers bind through getRootAsCltHeartbeatRequest
 * or __assign and get null or 0 for absent fields. Writers use createCltHeartbeatRequest, or
 * start, the add methods and end on one builder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CltHeartbeatRequest extends Table {
  public static CltHeartbeatRequest getRootAsCltHeartbeatRequest(ByteBuffer _bb) { return getRootAsCltHeartbeatRequest(_bb, new CltHeartbeatRequest()); }
  /**
   * Sets the caller's buffer to little-endian order as a side effect, then treats the 32-bit value
   * at the current position as an offset relative to that position; for example, position 0
   * holding 12 places the table at byte 12.
   */
  public static CltHeartbeatRequest getRootAsCltHeartbeatRequest(ByteBuffer _bb, CltHeartbeatRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltHeartbeatRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * __vector(o) gives the start of the byte vector and __indirect follows the 32-bit offset stored
   * there, so the vector is read as a nested FlatBuffer whose root table becomes obj.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public int configurationVersion() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Overwrites in place only when the field was written; the builder normally leaves out a value
   * equal to the default 0, and then this returns false and changes nothing.
   */
  public boolean mutateConfigurationVersion(int configuration_version) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, configuration_version); return true; } else { return false; } }
  public int clientId() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateClientId(int client_id) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, client_id); return true; } else { return false; } }
  public String messages() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer messagesAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer messagesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public MessageletList messagesAsMessageletList() { return messagesAsMessageletList(new MessageletList()); }
  public MessageletList messagesAsMessageletList(MessageletList obj) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createCltHeartbeatRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int configuration_version,
      int client_id,
      int messagesOffset) {
    // Both vector offsets must come from objects already finished in this builder, because no
    // other object may be open between startObject and endObject.
    builder.startObject(4);
    CltHeartbeatRequest.addMessages(builder, messagesOffset);
    CltHeartbeatRequest.addClientId(builder, client_id);
    CltHeartbeatRequest.addConfigurationVersion(builder, configuration_version);
    CltHeartbeatRequest.addRequestHeader(builder, request_headerOffset);
    return CltHeartbeatRequest.endCltHeartbeatRequest(builder);
  }

  public static void startCltHeartbeatRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addConfigurationVersion(FlatBufferBuilder builder, int configurationVersion) { builder.addInt(1, configurationVersion, 0); }
  public static void addClientId(FlatBufferBuilder builder, int clientId) { builder.addInt(2, clientId, 0); }
  public static void addMessages(FlatBufferBuilder builder, int messagesOffset) { builder.addOffset(3, messagesOffset, 0); }
  public static int endCltHeartbeatRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
