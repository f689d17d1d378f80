/*
 * Maps a heartbeat request onto a ByteBuffer with four fields. The request header and the messages
 * are byte strings that each hold a nested table, and the client id and configuration version are
 * ints. Getters resolve fields through the vtable and give null or 0 when a field is missing, and
 * the int mutators overwrite only stored values. Serialize the header and the messages on the
 * builder before the request table is started, then pass their offsets to the create method or to
 * the add methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StsHeartbeatRequest extends Table {
  public static StsHeartbeatRequest getRootAsStsHeartbeatRequest(ByteBuffer _bb) {
    return getRootAsStsHeartbeatRequest(_bb, new StsHeartbeatRequest());
  }

  public static StsHeartbeatRequest getRootAsStsHeartbeatRequest(ByteBuffer _bb, StsHeartbeatRequest obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }

  public void __init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
  }

  public StsHeartbeatRequest __assign(int _i, ByteBuffer _bb) {
    __init(_i, _bb);
    return this;
  }

  public String requestHeader() {
    int o = __offset(4);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public ByteBuffer requestHeaderAsByteBuffer() {
    return __vector_as_bytebuffer(4, 1);
  }

  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) {
    return __vector_in_bytebuffer(_bb, 4, 1);
  }

  public RequestHeader requestHeaderAsRequestHeader() {
    return requestHeaderAsRequestHeader(new RequestHeader());
  }

  /**
   * Reads the header bytes as a nested FlatBuffer. __indirect follows the root offset at the first
   * byte of the vector, so obj points into this same buffer rather than into a copy.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) {
    int o = __offset(4);
    return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null;
  }

  public int clientId() {
    int o = __offset(6);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  /**
   * Returns false when clientId was built as 0, since such a field is left out and has no bytes to
   * replace.
   */
  public boolean mutateClientId(int clientId) {
    int o = __offset(6);
    if (o != 0) {
      bb.putInt(o + bb_pos, clientId);
      return true;
    } else {
      return false;
    }
  }

  public int configurationVersion() {
    int o = __offset(8);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  public boolean mutateConfigurationVersion(int configurationVersion) {
    int o = __offset(8);
    if (o != 0) {
      bb.putInt(o + bb_pos, configurationVersion);
      return true;
    } else {
      return false;
    }
  }

  public String messages() {
    int o = __offset(10);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public ByteBuffer messagesAsByteBuffer() {
    return __vector_as_bytebuffer(10, 1);
  }

  public ByteBuffer messagesInByteBuffer(ByteBuffer _bb) {
    return __vector_in_bytebuffer(_bb, 10, 1);
  }

  public MessageletList messagesAsMessageletList() {
    return messagesAsMessageletList(new MessageletList());
  }

  /**
   * Uses the same nesting as the header: obj is bound to the table whose root offset is stored at
   * the start of the messages bytes.
   */
  public MessageletList messagesAsMessageletList(MessageletList obj) {
    int o = __offset(10);
    return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null;
  }

  public static int createStsHeartbeatRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int clientId,
      int configurationVersion,
      int messagesOffset) {
    // All four values are 4 bytes wide, so the add order here affects only the layout, not the
    // padding. A zero offset or a zero int leaves that field absent.
    builder.startObject(4);
    StsHeartbeatRequest.addMessages(builder, messagesOffset);
    StsHeartbeatRequest.addConfigurationVersion(builder, configurationVersion);
    StsHeartbeatRequest.addClientId(builder, clientId);
    StsHeartbeatRequest.addRequestHeader(builder, requestHeaderOffset);
    return StsHeartbeatRequest.endStsHeartbeatRequest(builder);
  }

  public static void startStsHeartbeatRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addClientId(FlatBufferBuilder builder, int clientId) { builder.addInt(1, clientId, 0); }
  public static void addConfigurationVersion(FlatBufferBuilder builder, int configurationVersion) { builder.addInt(2, configurationVersion, 0); }
  public static void addMessages(FlatBufferBuilder builder, int messagesOffset) { builder.addOffset(3, messagesOffset, 0); }
  public static int endStsHeartbeatRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
};
