/*
 * Reads and writes a rename request laid out as a FlatBuffers table. The table holds a header
 * stored as a byte vector, source and destination path strings, and two flags. Readers start at
 * getRootAsNssFileletRenameRequest, and each accessor looks its field up through the vtable,
 * falling back to null or false when the field is absent. Writers build the header and path data
 * first, then call createNssFileletRenameRequest or the start, add and end methods in that order.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class NssFileletRenameRequest extends Table {
  public static NssFileletRenameRequest getRootAsNssFileletRenameRequest(ByteBuffer _bb) { return getRootAsNssFileletRenameRequest(_bb, new NssFileletRenameRequest()); }
  /**
   * Sets little-endian order on the caller's buffer, then adds the 4-byte root offset found at the
   * current position to that position; position 8 holding 20 puts the table at 28.
   */
  public static NssFileletRenameRequest getRootAsNssFileletRenameRequest(ByteBuffer _bb, NssFileletRenameRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletRenameRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * The argument to __offset is a vtable offset equal to 4 plus twice the field slot, so slot 0 is
   * 4 and slot 4 is 12; a result of 0 means the field was never written.
   */
  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  /**
   * Treats the header bytes as an embedded buffer: __vector finds the first data byte and
   * __indirect follows the root offset stored there to the nested table.
   */
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String srcPath() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer srcPathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer srcPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String dstPath() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dstPathAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer dstPathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public boolean appendName() { int o = __offset(10); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Only overwrites a flag that is already stored. addAppendName skips a value equal to the false
   * default, so on a message built with false this returns false and changes nothing.
   */
  public boolean mutateAppendName(boolean appendName) { int o = __offset(10); if (o != 0) { bb.put(o + bb_pos, (byte)(appendName?1:0)); return true; } else { return false; } }
  public boolean ignoreHidden() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean mutateIgnoreHidden(boolean ignoreHidden) { int o = __offset(12); if (o != 0) { bb.put(o + bb_pos, (byte)(ignoreHidden?1:0)); return true; } else { return false; } }

  public static int createNssFileletRenameRequest(FlatBufferBuilder builder,
      int requestHeaderOffset,
      int srcPathOffset,
      int dstPathOffset,
      boolean appendName,
      boolean ignoreHidden) {
    // Adds the 4-byte offsets before the 1-byte flags to keep alignment padding low; readers look
    // fields up by slot, so the order does not affect them. The offsets passed in must be built
    // before this call, because the builder does not allow nested construction.
    builder.startObject(5);
    NssFileletRenameRequest.addDstPath(builder, dstPathOffset);
    NssFileletRenameRequest.addSrcPath(builder, srcPathOffset);
    NssFileletRenameRequest.addRequestHeader(builder, requestHeaderOffset);
    NssFileletRenameRequest.addIgnoreHidden(builder, ignoreHidden);
    NssFileletRenameRequest.addAppendName(builder, appendName);
    return NssFileletRenameRequest.endNssFileletRenameRequest(builder);
  }

  public static void startNssFileletRenameRequest(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addSrcPath(FlatBufferBuilder builder, int srcPathOffset) { builder.addOffset(1, srcPathOffset, 0); }
  public static void addDstPath(FlatBufferBuilder builder, int dstPathOffset) { builder.addOffset(2, dstPathOffset, 0); }
  public static void addAppendName(FlatBufferBuilder builder, boolean appendName) { builder.addBoolean(3, appendName, false); }
  public static void addIgnoreHidden(FlatBufferBuilder builder, boolean ignoreHidden) { builder.addBoolean(4, ignoreHidden, false); }
  public static int endNssFileletRenameRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
