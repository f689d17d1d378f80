/*
 * Wraps a FlatBuffers request table with an embedded request header, a path string, a one-byte
 * algorithm and a long block size. Readers use getRootAsCltFileChecksumRequest, and the getters
 * return the declared defaults, 1 for algorithm and 134217728 for block size, when a field was
 * left out. Writers build the header and path first, then fill the table through
 * createCltFileChecksumRequest or the start, add and end methods.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CltFileChecksumRequest extends Table {
  public static CltFileChecksumRequest getRootAsCltFileChecksumRequest(ByteBuffer _bb) { return getRootAsCltFileChecksumRequest(_bb, new CltFileChecksumRequest()); }
  public static CltFileChecksumRequest getRootAsCltFileChecksumRequest(ByteBuffer _bb, CltFileChecksumRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltFileChecksumRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Reads slot 0's bytes as an embedded buffer whose leading root offset locates a RequestHeader
   * table; returns null if the header is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * An absent algorithm reads as 1, not 0, matching the default addAlgorithm omits; a writer
   * passing 1 therefore stores nothing.
   */
  public byte algorithm() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 1; }
  public boolean mutateAlgorithm(byte algorithm) { int o = __offset(8); if (o != 0) { bb.put(o + bb_pos, algorithm); return true; } else { return false; } }
  /**
   * A missing block size reads as 134217728, so passing that exact value to addBlockSize leaves
   * the field out and mutateBlockSize will then return false.
   */
  public long blockSize() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 134217728L; }
  public boolean mutateBlockSize(long blockSize) { int o = __offset(10); if (o != 0) { bb.putLong(o + bb_pos, blockSize); return true; } else { return false; } }

  public static int createCltFileChecksumRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int pathOffset,
      byte algorithm,
      long blockSize) {
    builder.startObject(4);
    // Added by size: the long first, then the two 4-byte offsets, then the single byte last, which
    // keeps padding small.
    CltFileChecksumRequest.addBlockSize(builder, blockSize);
    CltFileChecksumRequest.addPath(builder, pathOffset);
    CltFileChecksumRequest.addRequestHeader(builder, requestHeaderOffset);
    CltFileChecksumRequest.addAlgorithm(builder, algorithm);
    return CltFileChecksumRequest.endCltFileChecksumRequest(builder);
  }

  public static void startCltFileChecksumRequest(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  /**
   * The third argument is the default; addByte skips writing when algorithm equals 1.
   */
  public static void addAlgorithm(FlatBufferBuilder builder, byte algorithm) { builder.addByte(2, algorithm, 1); }
  public static void addBlockSize(FlatBufferBuilder builder, long blockSize) { builder.addLong(3, blockSize, 134217728L); }
  public static int endCltFileChecksumRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
