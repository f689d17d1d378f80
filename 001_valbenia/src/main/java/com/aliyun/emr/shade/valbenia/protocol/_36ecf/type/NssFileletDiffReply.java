/*
 * Carries four comparison results as FlatBuffers fields: files present locally but not on OSS,
 * files on OSS but not locally, files not synced locally and files not synced on OSS. Each field
 * is a byte vector that also holds a nested FileletStatusList buffer, so a reader can take raw
 * bytes, a string or the parsed list. Readers open the buffer with getRootAsNssFileletDiffReply.
 * Writers build the four nested lists first and pass their offsets to createNssFileletDiffReply.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NssFileletDiffReply extends Table {
  public static NssFileletDiffReply getRootAsNssFileletDiffReply(ByteBuffer _bb) { return getRootAsNssFileletDiffReply(_bb, new NssFileletDiffReply()); }
  /**
   * Sets the buffer to little-endian for every later read and finds the root table by adding the
   * int at the current position to that position.
   */
  public static NssFileletDiffReply getRootAsNssFileletDiffReply(ByteBuffer _bb, NssFileletDiffReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssFileletDiffReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slots 0 to 3 map to vtable offsets 4, 6, 8 and 10 through 4 + 2 * slot. A list written as an
   * empty vector still reads as present, while an unset slot reads as null.
   */
  public String filesInLocalNotOnOss() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer filesInLocalNotOnOssAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer filesInLocalNotOnOssInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  public FileletStatusList filesInLocalNotOnOssAsFileletStatusList() { return filesInLocalNotOnOssAsFileletStatusList(new FileletStatusList()); }
  /**
   * Reads the vector's first four bytes as an offset to the list table and binds obj to this
   * buffer at that point. Passing the same obj again rebinds it instead of allocating a new one.
   */
  public FileletStatusList filesInLocalNotOnOssAsFileletStatusList(FileletStatusList obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String filesNotInLocalOnOss() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the vector's bytes in the backing buffer, or null when the field is
   * absent.
   */
  public ByteBuffer filesNotInLocalOnOssAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer filesNotInLocalOnOssInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public FileletStatusList filesNotInLocalOnOssAsFileletStatusList() { return filesNotInLocalOnOssAsFileletStatusList(new FileletStatusList()); }
  public FileletStatusList filesNotInLocalOnOssAsFileletStatusList(FileletStatusList obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String filesNotSyncedLocal() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer filesNotSyncedLocalAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer filesNotSyncedLocalInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  public FileletStatusList filesNotSyncedLocalAsFileletStatusList() { return filesNotSyncedLocalAsFileletStatusList(new FileletStatusList()); }
  public FileletStatusList filesNotSyncedLocalAsFileletStatusList(FileletStatusList obj) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }
  public String filesNotSyncedOss() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer filesNotSyncedOssAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer filesNotSyncedOssInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public FileletStatusList filesNotSyncedOssAsFileletStatusList() { return filesNotSyncedOssAsFileletStatusList(new FileletStatusList()); }
  public FileletStatusList filesNotSyncedOssAsFileletStatusList(FileletStatusList obj) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o)), bb) : null; }

  public static int createNssFileletDiffReply(FlatBufferBuilder builder,
      int files_in_local_not_on_ossOffset,
      int files_not_in_local_on_ossOffset,
      int files_not_synced_localOffset,
      int files_not_synced_ossOffset) {
    // The four add calls run in reverse slot order. Every field is a 4-byte offset and each add
    // names its slot, so the order does not change the vtable.
    builder.startObject(4);
    NssFileletDiffReply.addFilesNotSyncedOss(builder, files_not_synced_ossOffset);
    NssFileletDiffReply.addFilesNotSyncedLocal(builder, files_not_synced_localOffset);
    NssFileletDiffReply.addFilesNotInLocalOnOss(builder, files_not_in_local_on_ossOffset);
    NssFileletDiffReply.addFilesInLocalNotOnOss(builder, files_in_local_not_on_ossOffset);
    return NssFileletDiffReply.endNssFileletDiffReply(builder);
  }

  public static void startNssFileletDiffReply(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addFilesInLocalNotOnOss(FlatBufferBuilder builder, int filesInLocalNotOnOssOffset) { builder.addOffset(0, filesInLocalNotOnOssOffset, 0); }
  public static void addFilesNotInLocalOnOss(FlatBufferBuilder builder, int filesNotInLocalOnOssOffset) { builder.addOffset(1, filesNotInLocalOnOssOffset, 0); }
  public static void addFilesNotSyncedLocal(FlatBufferBuilder builder, int filesNotSyncedLocalOffset) { builder.addOffset(2, filesNotSyncedLocalOffset, 0); }
  public static void addFilesNotSyncedOss(FlatBufferBuilder builder, int filesNotSyncedOssOffset) { builder.addOffset(3, filesNotSyncedOssOffset, 0); }
  /**
   * endObject writes the vtable and returns the table offset. Any slot given offset 0 is simply
   * missing from the table.
   */
  public static int endNssFileletDiffReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
