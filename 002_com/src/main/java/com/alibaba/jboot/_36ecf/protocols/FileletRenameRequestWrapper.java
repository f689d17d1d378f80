/*
 * Encodes a rename from one path to another as an NssFileletRenameRequest FlatBuffer. The
 * constructor takes identity, OSS context and connector pointer from the source request path,
 * while the destination arrives as a plain string. toFbBuffer encodes both paths, the two flags
 * and the inherited header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletRenameRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletRenameRequestWrapper extends JniRequestWrapper {
  private String oldPath;
  private String newPath;
  /**
   * These two flags are package-private, unlike the path fields, and are copied into the request
   * as they are.
   */
  boolean appendName;
  boolean ignoreHidden;

  public FileletRenameRequestWrapper(UserGroupInformation ugi, JindoRequestPath oldPath,
      String newPath, boolean appendName , boolean ignoreHidden){
    this.ugi = ugi;
    this.oldPath = oldPath.getPath();
    this.ossContext = oldPath.getOssContext();
    this.nsConnectorPtr = oldPath.getNsConnectorPtr();
    this.newPath = newPath;
    this.appendName = appendName;
    this.ignoreHidden = ignoreHidden;
  }

  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int oldPathOffset = builder.createString(this.oldPath);
    int newPathOffset = builder.createString(this.newPath);
    // The namespace name for the header comes from the source path only, so the destination's
    // namespace has no effect on the header.
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.oldPath));
    NssFileletRenameRequest.startNssFileletRenameRequest(builder);
    NssFileletRenameRequest.addSrcPath(builder, oldPathOffset);
    NssFileletRenameRequest.addDstPath(builder, newPathOffset);
    NssFileletRenameRequest.addAppendName(builder, this.appendName);
    NssFileletRenameRequest.addIgnoreHidden(builder, this.ignoreHidden);
    NssFileletRenameRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(NssFileletRenameRequest.endNssFileletRenameRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
