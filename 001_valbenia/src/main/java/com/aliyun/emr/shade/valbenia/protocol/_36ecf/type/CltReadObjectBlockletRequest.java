/*
 * Wraps a seven-field FlatBuffers table: a byte vector that may hold a nested RequestHeader
 * buffer, three strings for path, blob id and buffer group name, two 32-bit ints for part number
 * and block bufferlet id, and a 64-bit length. Each accessor finds its field through the vtable
 * and returns null, 0 or 0L when it is absent. Writers call createCltReadObjectBlockletRequest, or
 * start, the add methods and end on one builder, after creating every string and vector.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CltReadObjectBlockletRequest extends Table {
  public static CltReadObjectBlockletRequest getRootAsCltReadObjectBlockletRequest(ByteBuffer _bb) { return getRootAsCltReadObjectBlockletRequest(_bb, new CltReadObjectBlockletRequest()); }
  /**
   * The root offset read at the buffer's position is relative to that position, so a buffer whose
   * data does not start at 0 still resolves; the call also switches the buffer to little-endian.
   */
  public static CltReadObjectBlockletRequest getRootAsCltReadObjectBlockletRequest(ByteBuffer _bb, CltReadObjectBlockletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CltReadObjectBlockletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String requestHeader() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer requestHeaderAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer requestHeaderInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public RequestHeader requestHeaderAsRequestHeader() { return requestHeaderAsRequestHeader(new RequestHeader()); }
  public RequestHeader requestHeaderAsRequestHeader(RequestHeader obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String path() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer pathAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer pathInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String blobId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer blobIdAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer blobIdInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public int partNum() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutatePartNum(int part_num) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, part_num); return true; } else { return false; } }
  /**
   * Vtable entry 12 is field slot 4, matching addLength: slot n sits at 4 + 2n, since the first 4
   * bytes of the vtable hold its own size and the table's size.
   */
  public long length() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Length 0L is the default and is normally left out by the builder, so on such a table this
   * returns false rather than writing the new value.
   */
  public boolean mutateLength(long length) { int o = __offset(12); if (o != 0) { bb.putLong(o + bb_pos, length); return true; } else { return false; } }
  public String bufferGroupName() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer bufferGroupNameAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer bufferGroupNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }
  public int blockBufferletId() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean mutateBlockBufferletId(int block_bufferlet_id) { int o = __offset(16); if (o != 0) { bb.putInt(o + bb_pos, block_bufferlet_id); return true; } else { return false; } }

  public static int createCltReadObjectBlockletRequest(FlatBufferBuilder builder,
      int request_headerOffset,
      int pathOffset,
      int blob_idOffset,
      int part_num,
      long length,
      int buffer_group_nameOffset,
      int block_bufferlet_id) {
    // Seven slots are reserved, one per add method. The 8-byte length is added first and the
    // 4-byte ints and offsets after it, in reverse slot order, so wider values are laid down
    // before narrower ones and padding stays small.
    builder.startObject(7);
    CltReadObjectBlockletRequest.addLength(builder, length);
    CltReadObjectBlockletRequest.addBlockBufferletId(builder, block_bufferlet_id);
    CltReadObjectBlockletRequest.addBufferGroupName(builder, buffer_group_nameOffset);
    CltReadObjectBlockletRequest.addPartNum(builder, part_num);
    CltReadObjectBlockletRequest.addBlobId(builder, blob_idOffset);
    CltReadObjectBlockletRequest.addPath(builder, pathOffset);
    CltReadObjectBlockletRequest.addRequestHeader(builder, request_headerOffset);
    return CltReadObjectBlockletRequest.endCltReadObjectBlockletRequest(builder);
  }

  public static void startCltReadObjectBlockletRequest(FlatBufferBuilder builder) { builder.startObject(7); }
  public static void addRequestHeader(FlatBufferBuilder builder, int requestHeaderOffset) { builder.addOffset(0, requestHeaderOffset, 0); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(1, pathOffset, 0); }
  public static void addBlobId(FlatBufferBuilder builder, int blobIdOffset) { builder.addOffset(2, blobIdOffset, 0); }
  public static void addPartNum(FlatBufferBuilder builder, int partNum) { builder.addInt(3, partNum, 0); }
  public static void addLength(FlatBufferBuilder builder, long length) { builder.addLong(4, length, 0L); }
  public static void addBufferGroupName(FlatBufferBuilder builder, int bufferGroupNameOffset) { builder.addOffset(5, bufferGroupNameOffset, 0); }
  public static void addBlockBufferletId(FlatBufferBuilder builder, int blockBufferletId) { builder.addInt(6, blockBufferletId, 0); }
  /**
   * Returns the table's offset inside the builder; it becomes readable through
   * getRootAsCltReadObjectBlockletRequest only after the builder finishes the buffer with it as
   * root.
   */
  public static int endCltReadObjectBlockletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
