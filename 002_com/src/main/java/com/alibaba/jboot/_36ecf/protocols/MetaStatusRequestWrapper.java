/*
 * Serializes a metadata status request carrying the common header under empty_ns and the detailed
 * flag chosen at construction.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltMetaStatusRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class MetaStatusRequestWrapper extends JniRequestWrapper{
  /**
   * Written as a scalar table field, so no offset has to be created before
   * startCltMetaStatusRequest.
   */
  private final boolean detailed;

  public MetaStatusRequestWrapper(UserGroupInformation ugi, boolean detailed) {
    this.ugi = ugi;
    this.detailed = detailed;
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);
    CltMetaStatusRequest.startCltMetaStatusRequest(builder);
    CltMetaStatusRequest.addRequestHeader(builder, requestHeaderOffset);
    CltMetaStatusRequest.addDetailed(builder, detailed);
    builder.finish(CltMetaStatusRequest.endCltMetaStatusRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
