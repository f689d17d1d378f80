package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

import com.alibaba.jboot._36ecf.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply of JfsAdmin.reportSummary, handed back to the caller as it came.
 */
public final class NssReportSummaryReply extends Table {
  public static NssReportSummaryReply getRootAsNssReportSummaryReply(ByteBuffer _bb) { return getRootAsNssReportSummaryReply(_bb, new NssReportSummaryReply()); }
  public static NssReportSummaryReply getRootAsNssReportSummaryReply(ByteBuffer _bb, NssReportSummaryReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public NssReportSummaryReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }
}
