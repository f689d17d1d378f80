/*
 * Serializes a write request for one path into a FlatBuffers buffer. The constructor copies the
 * path, OSS context and connector pointer from the request path. toFbBuffer creates the path
 * string and the inherited header, then builds a CltWriteRequest table with only those two fields
 * and returns the finished buffer.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltWriteRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientWriteRequestWrapper extends JniRequestWrapper {
  private String path;
  public ClientWriteRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
  }
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // Created before startCltWriteRequest, because FlatBuffers cannot build a string while a table
    // is open.
    int pathOffset = builder.createString(this.path);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    CltWriteRequest.startCltWriteRequest(builder);
    CltWriteRequest.addPath(builder, pathOffset);
    CltWriteRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(CltWriteRequest.endCltWriteRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
