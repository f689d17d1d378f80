/*
 * Serializes a report summary request that carries only the common header under the empty_ns
 * namespace. The user name comes from the given ugi, and no OSS credentials are set.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssReportSummaryRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ReportSummaryRequestWrapper extends JniRequestWrapper {
  public ReportSummaryRequestWrapper(UserGroupInformation ugi) {
    this.ugi = ugi;
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // The header offset must exist before startNssReportSummaryRequest opens the table.
    int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);
    NssReportSummaryRequest.startNssReportSummaryRequest(builder);
    NssReportSummaryRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(NssReportSummaryRequest.endNssReportSummaryRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
