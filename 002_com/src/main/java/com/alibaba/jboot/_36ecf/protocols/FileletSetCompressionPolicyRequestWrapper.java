/*
 * Encodes a request to set the compression policy of a path, optionally recursively, as an
 * NssFileletSetCompressionRequest FlatBuffer. The constructor copies identity, path string, OSS
 * context and connector pointer from the request path, along with the flag and a one-byte
 * compression type. toFbBuffer writes them with the inherited request header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletSetCompressionRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletSetCompressionPolicyRequestWrapper extends JniRequestWrapper {
  private String path;
  private boolean recursive;
  /**
   * Carried into the request as a raw byte; this class neither checks nor interprets its value.
   */
  private byte compressionType;

  public FileletSetCompressionPolicyRequestWrapper(UserGroupInformation ugi,
                                         JindoRequestPath path, boolean recursive, byte compressionType) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.recursive = recursive;
    this.compressionType = compressionType;
  }

  /**
   * The path string and header are created before the table opens. The scalars can follow in any
   * order before endNssFileletSetCompressionRequest.
   */
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(this.path);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    NssFileletSetCompressionRequest.startNssFileletSetCompressionRequest(builder);
    NssFileletSetCompressionRequest.addPath(builder, pathOffset);
    NssFileletSetCompressionRequest.addRecursive(builder, this.recursive);
    NssFileletSetCompressionRequest.addCompressionType(builder, this.compressionType);
    NssFileletSetCompressionRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(
        NssFileletSetCompressionRequest.endNssFileletSetCompressionRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
