/*
 * Serializes a status request for one path into a FlatBuffers buffer. The constructor captures the
 * caller identity, the path, and the OSS context and connector pointer carried by the request
 * path. toFbBuffer writes the path string and the inherited request header first. It then builds
 * the CltStatusRequest table, mapping the lsExtend flag to its LsExtended field.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltStatusRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientStatusRequestWrapper extends JniRequestWrapper {
  private String path;
  private boolean lsExtend;
  public ClientStatusRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, boolean lsExtend) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.lsExtend = lsExtend;
  }
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // The path string and the header are created before the table is started, because FlatBuffers
    // does not allow creating objects inside an open table.
    int pathOffset = builder.createString(this.path);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    CltStatusRequest.startCltStatusRequest(builder);
    CltStatusRequest.addPath(builder, pathOffset);
    CltStatusRequest.addLsExtended(builder, this.lsExtend);
    CltStatusRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(CltStatusRequest.endCltStatusRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
