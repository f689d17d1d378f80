/*
 * Serializes an unarchive request for one path, with a policy byte, into a FlatBuffers buffer. The
 * constructor takes the path string, OSS context and connector pointer from the request path.
 * toFbBuffer creates the path string and the inherited header, keyed by getNsName of the path. It
 * then builds the NssFileletUnarchiveRequest table holding path, policy and header, and returns
 * the finished data buffer.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletUnarchiveRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientUnarchiveRequestWrapper extends JniRequestWrapper {
  private String path;
  private Byte policy;
  public ClientUnarchiveRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, Byte policy) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.policy = policy;
  }
  /**
   * Offsets for the path and the header are obtained before the table starts. The policy is an
   * inline scalar and needs no offset.
   */
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(this.path);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    NssFileletUnarchiveRequest.startNssFileletUnarchiveRequest(builder);
    NssFileletUnarchiveRequest.addPath(builder, pathOffset);
    NssFileletUnarchiveRequest.addPolicy(builder, this.policy);
    NssFileletUnarchiveRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(NssFileletUnarchiveRequest.endNssFileletUnarchiveRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
