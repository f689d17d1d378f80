/*
 * Reads and writes a three-field FlatBuffers table of 64-bit counts. Readers wrap a received
 * buffer with getRootAsNssReportSummaryReply and then call the accessors. Writers call start, the
 * add methods and end in that order on one FlatBufferBuilder, and keep the offset that end
 * returns.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of JfsAdmin.reportSummary: bytes, files and directories the namespace service keeps.
 */
public final class NssReportSummaryReply extends Table {
  public static NssReportSummaryReply getRootAsNssReportSummaryReply(ByteBuffer _bb) { return getRootAsNssReportSummaryReply(_bb, new NssReportSummaryReply()); }
  /**
   * Switches the caller's buffer to little-endian, then reads the 4-byte root offset at its
   * position. If position 0 holds 12, the table starts at byte 12.
   */
  public static NssReportSummaryReply getRootAsNssReportSummaryReply(ByteBuffer _bb, NssReportSummaryReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssReportSummaryReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 is slot 0, 6 is slot 1 and 8 is slot 2. An absent field reads 0L, the same as
   * a stored zero.
   */
  public long fileLength() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long fileCount() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long directoryCount() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static void startNssReportSummaryReply(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * addLong leaves the value out when it equals the default 0L, which matches the reader's
   * fallback.
   */
  public static void addFileLength(FlatBufferBuilder builder, long fileLength) { builder.addLong(0, fileLength, 0L); }
  public static void addFileCount(FlatBufferBuilder builder, long fileCount) { builder.addLong(1, fileCount, 0L); }
  public static void addDirectoryCount(FlatBufferBuilder builder, long directoryCount) { builder.addLong(2, directoryCount, 0L); }
  public static int endNssReportSummaryReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
