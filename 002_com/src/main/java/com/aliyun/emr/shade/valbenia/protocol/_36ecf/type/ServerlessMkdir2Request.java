/*
 * Wraps a FlatBuffers request table with three byte-vector fields: a request header and
 * directories, each also readable as a nested table (RequestHeader or StringList), and a path
 * readable as a string. Readers locate fields through the vtable and return null for any absent
 * one. Writers either call the single create method or call start, the add methods and end, in
 * that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ServerlessMkdir2Request extends Table {
  public static ServerlessMkdir2Request getRootAsServerlessMkdir2Request(ByteBuffer _bb) { return getRootAsServerlessMkdir2Request(_bb, new ServerlessMkdir2Request()); }
  public static ServerlessMkdir2Request getRootAsServerlessMkdir2Request(ByteBuffer _bb, ServerlessMkdir2Request obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ServerlessMkdir2Request __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Reads the directories bytes as one string. The structured view comes from
   * directoriesAsStringList, which interprets the same bytes as a nested root.
   */
  public String directories() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer directoriesAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer directoriesInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public StringList directoriesAsStringList() { return directoriesAsStringList(new StringList()); }
  /**
   * Passing a reused StringList avoids an allocation. The result reads from this table's buffer,
   * starting at the vector's first byte plus the int stored there, and is null when slot 8 is
   * empty.
   */
  public StringList directoriesAsStringList(StringList obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createServerlessMkdir2Request(FlatBufferBuilder builder,
      int request_headerOffset,
      int pathOffset,
      int directoriesOffset) {
    // The offsets for the directories, path and header vectors must all exist before this point,
    // because the builder cannot create them while the object is open.
    builder.startObject(3);
    ServerlessMkdir2Request.addDirectories(builder, directoriesOffset);
    ServerlessMkdir2Request.addPath(builder, pathOffset);
    ServerlessMkdir2Request.addRequestHeader(builder, request_headerOffset);
    return ServerlessMkdir2Request.endServerlessMkdir2Request(builder);
  }

  /**
   * For building piece by piece, call the add methods for the wanted fields and then
   * endServerlessMkdir2Request. Any field that is not added reads as null.
   */
  public static void startServerlessMkdir2Request(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addDirectories(FlatBufferBuilder builder, int directoriesOffset) { builder.addOffset(2, directoriesOffset, 0); }
  public static int endServerlessMkdir2Request(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
