/*
 * Serializes an uncache request that names only one path. The constructor copies the path, OSS
 * context and connector pointer out of the request path. toFbBuffer writes the path string and the
 * inherited header, then an NssFileletUncacheRequest table that refers to both, and returns the
 * builder's data buffer.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletUncacheRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientUncacheRequestWrapper extends JniRequestWrapper {
  private String path;
  public ClientUncacheRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
  }
  /**
   * Both offsets must exist before startNssFileletUncacheRequest, since no object may be created
   * inside an open table.
   */
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(this.path);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    NssFileletUncacheRequest.startNssFileletUncacheRequest(builder);
    NssFileletUncacheRequest.addPath(builder, pathOffset);
    NssFileletUncacheRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(NssFileletUncacheRequest.endNssFileletUncacheRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
