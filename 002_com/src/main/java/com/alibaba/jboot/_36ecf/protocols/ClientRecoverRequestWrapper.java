/*
 * Serializes a client recover request for one path into a FlatBuffers buffer, using the
 * request-header helpers inherited from JniRequestWrapper. The constructors record the caller
 * identity, the path, a recursive flag and an optional flush context. toFbBuffer first writes the
 * path string and the inherited header. When a flush context is present, it also writes a
 * FlushInfo table that is built in a separate builder and embedded as a byte string. It then
 * assembles the CltRecoverRequest table from those offsets.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssFlushContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FlushInfo;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientRecoverRequestWrapper extends JniRequestWrapper {
  private String path;
  private boolean recursive;
  private OssFlushContext flushContext;
  public ClientRecoverRequestWrapper(UserGroupInformation ugi, String path, boolean recursive, OssFlushContext flushContext) {
    this.flushContext = null;
    this.ugi = ugi;
    this.path = path;
    this.recursive = recursive;
    this.flushContext = flushContext;
  }
  /**
   * Unlike the String constructor, this one also takes the OSS context carried by the request
   * path.
   */
  public ClientRecoverRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, boolean recursive, OssFlushContext flushContext) {
    this.flushContext = null;
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.recursive = recursive;
    this.flushContext = flushContext;
  }
  /**
   * Every string and nested value is created before startCltRecoverRequest, because a FlatBuffers
   * builder cannot create objects while a table is open.
   */
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(this.path);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    // The -1 is only a placeholder. It is read only when flushContext is non-null, which is the
    // same condition under which it is overwritten, so the two null checks must stay in step.
    int flushInfoOffset = -1;
    if (this.flushContext != null) {
      flushInfoOffset = this.getFlushContext(builder);
    }
    CltRecoverRequest.startCltRecoverRequest(builder);
    CltRecoverRequest.addPath(builder, pathOffset);
    CltRecoverRequest.addRequestHeader(builder, requestHeaderOffset);
    CltRecoverRequest.addRecursive(builder, this.recursive);
    if (this.flushContext != null) {
      CltRecoverRequest.addFlushInfo(builder, flushInfoOffset);
    }
    builder.finish(CltRecoverRequest.endCltRecoverRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
  /**
   * Builds FlushInfo in its own builder and finishes it. It then copies the finished bytes into
   * requestBuilder as a string and returns that string's offset rather than a table offset.
   */
  private int getFlushContext(FlatBufferBuilder requestBuilder) {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int flushStagingPathOffset = builder.createString(this.flushContext.flushStagingPath);
    FlushInfo.startFlushInfo(builder);
    FlushInfo.addFlushEnabled(builder, this.flushContext.flushEnabled);
    FlushInfo.addFlushStagingPath(builder, flushStagingPathOffset);
    builder.finish(FlushInfo.endFlushInfo(builder));
    return requestBuilder.createString(builder.dataBuffer());
  }
}
