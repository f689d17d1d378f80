/*
 * Encodes a request to list the extended attributes of one path as an NssFileletListXattrsRequest
 * FlatBuffer. The constructor takes identity, path string, OSS context and connector pointer from
 * the request path. toFbBuffer writes only the path and the inherited header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletListXattrsRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletListXattrsRequestWrapper extends JniRequestWrapper {
  private String path;

  public FileletListXattrsRequestWrapper(UserGroupInformation ugi, JindoRequestPath path) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
  }

  /**
   * The path string and header offsets are produced before the table opens. The buffer returned by
   * dataBuffer holds the finished root table.
   */
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(this.path);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    NssFileletListXattrsRequest.startNssFileletListXattrsRequest(builder);
    NssFileletListXattrsRequest.addPath(builder, pathOffset);
    NssFileletListXattrsRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(NssFileletListXattrsRequest.endNssFileletListXattrsRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
