/*
 * Serializes a serverless namespace info request holding a path's URI string and a header. The
 * header's namespace is derived from that URI by getNsName, and its OSS credentials are taken from
 * the path.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessGetNamespaceInfoRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ServerlessGetNamespaceInfoRequestWrapper extends JniRequestWrapper {
  private String uri;

  public ServerlessGetNamespaceInfoRequestWrapper(
          UserGroupInformation ugi, JindoRequestPath path) {
    this.ugi = ugi;
    this.uri = path.getPath();
    this.ossContext = path.getOssContext();
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int requestHeaderOffset = getRequestHeader(builder, getNsName(uri));
    int uriOffset = builder.createString(uri);
    ServerlessGetNamespaceInfoRequest.startServerlessGetNamespaceInfoRequest(builder);
    ServerlessGetNamespaceInfoRequest.addRequestHeader(builder, requestHeaderOffset);
    ServerlessGetNamespaceInfoRequest.addUri(builder, uriOffset);
    builder.finish(ServerlessGetNamespaceInfoRequest.endServerlessGetNamespaceInfoRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
