/*
 * Reads and writes one namespace record as a FlatBuffers table in a ByteBuffer: strings for name,
 * uri, access key and secret, auth method and error text, a mode byte, two boolean flags and a
 * long. Readers position an instance with getRootAsNamespaceInfo or __assign, and then each
 * accessor finds its field through the table's vtable. An accessor returns a default when its
 * field was not stored. Writers build every string first, then call createNamespaceInfo, or call
 * start, the add methods and end in that order, on one FlatBufferBuilder.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NamespaceInfo extends Table {
  public static NamespaceInfo getRootAsNamespaceInfo(ByteBuffer _bb) { return getRootAsNamespaceInfo(_bb, new NamespaceInfo()); }
  /**
   * Puts the caller's buffer into little-endian order, then adds the root offset stored at the
   * current position to that position; with position 0 holding 12, the table starts at byte 12.
   */
  public static NamespaceInfo getRootAsNamespaceInfo(ByteBuffer _bb, NamespaceInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Retargets this instance at another table, so one object can be reused across reads without
   * allocating.
   */
  public NamespaceInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * The vtable slot is 4 plus twice the field id, so name is slot 4 and nsConnectorPtr, field 9,
   * is slot 22; a zero offset means the field was not written.
   */
  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the string's UTF-8 bytes as a view of this buffer without decoding them.
   */
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public String uri() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uriAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer uriInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public byte mode() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean mutateMode(byte mode) { int o = __offset(8); if (o != 0) { bb.put(o + bb_pos, mode); return true; } else { return false; } }
  public String accessKey() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer accessKeyAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer accessKeyInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String accessSecret() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer accessSecretAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer accessSecretInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  public String authMethod() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer authMethodAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer authMethodInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }
  /**
   * An absent valid field reads as true, the same default that addValid skips writing, so a true
   * value is normally not present in the buffer.
   */
  public boolean valid() { int o = __offset(16); return o != 0 ? 0!=bb.get(o + bb_pos) : true; }
  /**
   * Only overwrites a field that is already stored: if valid was built as true and so omitted,
   * mutateValid(false) returns false and changes nothing.
   */
  public boolean mutateValid(boolean valid) { int o = __offset(16); if (o != 0) { bb.put(o + bb_pos, (byte)(valid?1:0)); return true; } else { return false; } }
  public String errorText() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer errorTextAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public ByteBuffer errorTextInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 18, 1); }
  public boolean auditlog() { int o = __offset(20); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateAuditlog(boolean auditlog) { int o = __offset(20); if (o != 0) { bb.put(o + bb_pos, (byte)(auditlog?1:0)); return true; } else { return false; } }
  public long nsConnectorPtr() { int o = __offset(22); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static int createNamespaceInfo(FlatBufferBuilder builder,
      int nameOffset,
      int uriOffset,
      byte mode,
      int accessKeyOffset,
      int accessSecretOffset,
      int authMethodOffset,
      boolean valid,
      int errorTextOffset,
      boolean auditlog) {
    // Four-byte offsets go in before the one-byte values, so the builder needs less alignment
    // padding; readers find fields by id, so this order is not visible to them. Every offset
    // argument must already be finished, since a table cannot be started while another object is
    // open.
    builder.startObject(9);
    NamespaceInfo.addErrorText(builder, errorTextOffset);
    NamespaceInfo.addAuthMethod(builder, authMethodOffset);
    NamespaceInfo.addAccessSecret(builder, accessSecretOffset);
    NamespaceInfo.addAccessKey(builder, accessKeyOffset);
    NamespaceInfo.addUri(builder, uriOffset);
    NamespaceInfo.addName(builder, nameOffset);
    NamespaceInfo.addAuditlog(builder, auditlog);
    NamespaceInfo.addValid(builder, valid);
    NamespaceInfo.addMode(builder, mode);
    return NamespaceInfo.endNamespaceInfo(builder);
  }

  public static void startNamespaceInfo(FlatBufferBuilder builder) { builder.startObject(10); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addUri(FlatBufferBuilder builder, int uriOffset) { builder.addOffset(1, uriOffset, 0); }
  public static void addMode(FlatBufferBuilder builder, byte mode) { builder.addByte(2, mode, 0); }
  public static void addAccessKey(FlatBufferBuilder builder, int accessKeyOffset) { builder.addOffset(3, accessKeyOffset, 0); }
  public static void addAccessSecret(FlatBufferBuilder builder, int accessSecretOffset) { builder.addOffset(4, accessSecretOffset, 0); }
  public static void addAuthMethod(FlatBufferBuilder builder, int authMethodOffset) { builder.addOffset(5, authMethodOffset, 0); }
  public static void addValid(FlatBufferBuilder builder, boolean valid) { builder.addBoolean(6, valid, true); }
  public static void addErrorText(FlatBufferBuilder builder, int errorTextOffset) { builder.addOffset(7, errorTextOffset, 0); }
  public static void addAuditlog(FlatBufferBuilder builder, boolean auditlog) { builder.addBoolean(8, auditlog, false); }
  public static void addNsConnectorPtr(FlatBufferBuilder builder, long nsConnectorPtr) { builder.addLong(9, nsConnectorPtr, 0L); }
  /**
   * endObject writes the vtable and returns the table's offset, for use as a buffer root or as a
   * field of another table.
   */
  public static int endNamespaceInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
