/*
 * Serializes a request to read one named extended attribute of a path into a FlatBuffers buffer.
 * The constructor takes the caller identity, path string, OSS context and connector pointer from
 * the request path and stores the attribute name. toFbBuffer then encodes them as an
 * NssFileletGetXattrRequest with an inherited request header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetXattrRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletGetXattrRequestWrapper extends JniRequestWrapper {
  private String path;
  private String name;

  public FileletGetXattrRequestWrapper(UserGroupInformation ugi, JindoRequestPath path,
      String name) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.name = name;
  }

  /**
   * Both strings and the header are built before startNssFileletGetXattrRequest because
   * FlatBuffers cannot create nested objects while a table is open.
   */
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(this.path);
    int nameOffset = builder.createString(this.name);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    NssFileletGetXattrRequest.startNssFileletGetXattrRequest(builder);
    NssFileletGetXattrRequest.addPath(builder, pathOffset);
    NssFileletGetXattrRequest.addName(builder, nameOffset);
    NssFileletGetXattrRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(NssFileletGetXattrRequest.endNssFileletGetXattrRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
