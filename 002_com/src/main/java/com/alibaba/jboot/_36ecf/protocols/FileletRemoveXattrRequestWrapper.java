/*
 * Encodes a request to remove one named extended attribute from a path, optionally recursively, as
 * an NssFileletRemoveXattrRequest FlatBuffer. The constructor takes identity, path string, OSS
 * context and connector pointer from the request path and stores the name and flag. toFbBuffer
 * serializes them together with the inherited request header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletRemoveXattrRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletRemoveXattrRequestWrapper extends JniRequestWrapper {
  private String path;
  private String name;
  private boolean recursive;

  public FileletRemoveXattrRequestWrapper(UserGroupInformation ugi, JindoRequestPath path,
      String name, boolean recursive) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.name = name;
    this.recursive = recursive;
  }

  /**
   * Both strings and the header are written before the table is started, as FlatBuffers requires.
   * The recursive flag is an inline scalar and is added afterward.
   */
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(this.path);
    int nameOffset = builder.createString(this.name);
    int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
    NssFileletRemoveXattrRequest.startNssFileletRemoveXattrRequest(builder);
    NssFileletRemoveXattrRequest.addPath(builder, pathOffset);
    NssFileletRemoveXattrRequest.addName(builder, nameOffset);
    NssFileletRemoveXattrRequest.addRecursive(builder, recursive);
    NssFileletRemoveXattrRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(NssFileletRemoveXattrRequest.endNssFileletRemoveXattrRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
