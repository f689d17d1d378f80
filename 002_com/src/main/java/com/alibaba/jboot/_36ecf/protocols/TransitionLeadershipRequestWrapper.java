/*
 * Serialises a request asking for leadership to move to the given host, carrying only the caller
 * identity and the target host string.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssTransferLeadershipRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class TransitionLeadershipRequestWrapper extends JniRequestWrapper {

  private final String targetHost;

  /**
   * Only ugi and the host are set; nsConnectorPtr is not assigned here, and the header is built
   * with EMPTY_NS_NAME because there is no path.
   */
  public TransitionLeadershipRequestWrapper(UserGroupInformation ugi, String targetHost) {
    this.ugi = ugi;
    this.targetHost = targetHost;
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // The host string and the header are created before the table starts, as a flat-buffer table
    // may only reference objects built earlier.
    int targetHostOffset = builder.createString(this.targetHost);
    int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);
    NssTransferLeadershipRequest.startNssTransferLeadershipRequest(builder);
    NssTransferLeadershipRequest.addRequestHeader(builder, requestHeaderOffset);
    NssTransferLeadershipRequest.addTargetHost(builder, targetHostOffset);
    int nssTransferLeadershipRequestOffset =
        NssTransferLeadershipRequest.endNssTransferLeadershipRequest(builder);
    builder.finish(nssTransferLeadershipRequestOffset);
    return builder.dataBuffer();
  }
}
