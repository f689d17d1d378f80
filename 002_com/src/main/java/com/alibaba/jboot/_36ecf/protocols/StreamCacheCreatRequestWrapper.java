/*
 * Serializes a stream cache filelet creation request with the path, the filelet bytes, a local
 * cache flag and a header. Unlike the other wrappers here, it copies a connector pointer from the
 * path into nsConnectorPtr, so the header carries it. No OSS context is set.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ScFileletCreateRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class StreamCacheCreatRequestWrapper extends JniRequestWrapper {
  private String path;
  private ByteBuffer filelet;
  private boolean localCache;

  public StreamCacheCreatRequestWrapper(UserGroupInformation ugi, JindoRequestPath path,
                                        ByteBuffer filelet, boolean localCache) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.filelet = filelet;
    this.localCache = localCache;
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(path);
    // The filelet buffer's bytes are embedded as a byte string, and that offset is written into
    // the status field.
    int fileletOffset = builder.createString(filelet);
    int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
    ScFileletCreateRequest.startScFileletCreateRequest(builder);
    ScFileletCreateRequest.addPath(builder, pathOffset);
    ScFileletCreateRequest.addLocalCache(builder, localCache);
    ScFileletCreateRequest.addRequestHeader(builder, requestHeaderOffset);
    ScFileletCreateRequest.addStatus(builder, fileletOffset);
    builder.finish(ScFileletCreateRequest.endScFileletCreateRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
