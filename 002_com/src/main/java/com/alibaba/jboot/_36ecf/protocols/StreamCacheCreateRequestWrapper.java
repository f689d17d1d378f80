/*
 * Builds the flat-buffer message that asks the native side to create a stream-cache filelet. The
 * constructor keeps the caller identity, the path string, the path's connector pointer, the
 * filelet bytes and the local-cache flag. toFbBuffer then serialises all of them into one finished
 * ScFileletCreateRequest.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ScFileletCreateRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class StreamCacheCreateRequestWrapper extends JniRequestWrapper {

  private String path;
  private ByteBuffer filelet;
  private boolean localCache;

  public StreamCacheCreateRequestWrapper(
          UserGroupInformation ugi, JindoRequestPath path, ByteBuffer filelet, boolean localCache) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.filelet = filelet;
    this.localCache = localCache;
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // The path string, the filelet bytes and the request header are all built before
    // startScFileletCreateRequest, because a flat-buffer table can only refer to offsets of
    // objects written earlier.
    int pathOffset = builder.createString(this.path);
    int fileletOffset = builder.createString(this.filelet);
    int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
    ScFileletCreateRequest.startScFileletCreateRequest(builder);
    ScFileletCreateRequest.addPath(builder, pathOffset);
    ScFileletCreateRequest.addLocalCache(builder, this.localCache);
    ScFileletCreateRequest.addRequestHeader(builder, requestHeaderOffset);
    // The filelet bytes are stored in the status field.
    ScFileletCreateRequest.addStatus(builder, fileletOffset);
    int scFileletCreateRequest = ScFileletCreateRequest.endScFileletCreateRequest(builder);
    builder.finish(scFileletCreateRequest);
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
