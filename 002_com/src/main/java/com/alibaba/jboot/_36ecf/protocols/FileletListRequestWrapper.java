/*
 * Encodes a directory listing request for one path, with four option flags, as an
 * NssFileletListRequest FlatBuffer. The constructor takes identity, path string, OSS context and
 * connector pointer from the request path and stores the flags. toFbBuffer writes the path string
 * and inherited header first, then opens the table, sets every field and finishes it as the root.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletListRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletListRequestWrapper extends JniRequestWrapper {
  private String path;
  private boolean recursive;
  private boolean located;
  private boolean isCmd;
  private boolean reCacheLocation;

  public FileletListRequestWrapper(UserGroupInformation ugi, JindoRequestPath path,
      boolean recursive, boolean located, boolean isCmd, boolean reCacheLocation) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.recursive = recursive;
    this.located = located;
    this.isCmd = isCmd;
    this.reCacheLocation = reCacheLocation;
  }

  /**
   * The flags are inline scalars, so they can be added in any order between start and end. Only
   * the path string and header offsets must exist before the table opens.
   */
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();

    int pathOffset = builder.createString(this.path);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    NssFileletListRequest.startNssFileletListRequest(builder);
    NssFileletListRequest.addPath(builder, pathOffset);
    NssFileletListRequest.addRecursive(builder, recursive);
    NssFileletListRequest.addLocated(builder, located);
    NssFileletListRequest.addCmd(builder, isCmd);
    NssFileletListRequest.addReCacheLocation(builder, this.reCacheLocation);
    NssFileletListRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(NssFileletListRequest.endNssFileletListRequest(builder));

    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
