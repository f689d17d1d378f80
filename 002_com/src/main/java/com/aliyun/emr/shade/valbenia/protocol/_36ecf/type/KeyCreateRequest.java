/*
 * Reads and builds the request to create a key. It has two byte fields, each holding a finished
 * buffer of another table: a RequestHeader at slot 0 and a CryptoKey at slot 1. The As* accessors
 * parse each one in place inside this request's buffer, by following the root offset at the start
 * of its bytes. To write, each nested buffer is finished on its own, copied into this builder as a
 * byte vector, and then added between startKeyCreateRequest and endKeyCreateRequest.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Every field access reads the wrapped buffer directly, so the buffer must stay unchanged while
 * this wrapper and any nested wrapper taken from it are in use.
 */
public final class KeyCreateRequest extends Table {
  public static KeyCreateRequest getRootAsKeyCreateRequest(ByteBuffer _bb) { return getRootAsKeyCreateRequest(_bb, new KeyCreateRequest()); }
  public static KeyCreateRequest getRootAsKeyCreateRequest(ByteBuffer _bb, KeyCreateRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public KeyCreateRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Decodes the header bytes as text; the parsed form comes from requestHeaderAsRequestHeader.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * Allocates a new RequestHeader each call; pass one to the overload to reuse it across requests.
   */
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * The requestHeader bytes hold a finished RequestHeader buffer. Returns null when the field is absent.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String cryptoKey() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer cryptoKeyAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer cryptoKeyInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Allocates each call. The overload reads the CryptoKey root offset at the start of the slot 1
   * bytes and adds it to that start.
   */
  public CryptoKey cryptoKeyAsCryptoKey() { return cryptoKeyAsCryptoKey(new CryptoKey()); }
  /**
   * The cryptoKey bytes hold a finished CryptoKey buffer. Returns null when the field is absent.
   */
  public CryptoKey cryptoKeyAsCryptoKey(CryptoKey obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  /**
   * The 2 matches the two slots, 0 for the header and 1 for the key.
   */
  public static void startKeyCreateRequest(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  /**
   * Passing 0 leaves the key out, and cryptoKeyAsCryptoKey then returns null.
   */
  public static void addCryptoKey(FlatBufferBuilder builder, int cryptoKeyOffset) { builder.addOffset(1, cryptoKeyOffset, 0); }
  public static int endKeyCreateRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
