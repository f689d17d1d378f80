/*
 * Serialises a request to open an existing stream-cache filelet. The constructor keeps the caller,
 * the path string, the path's connector pointer and the filelet bytes. toFbBuffer writes them into
 * a finished ScFileletOpenRequest, which carries no local-cache flag.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ScFileletOpenRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class StreamCacheOpenRequestWrapper extends JniRequestWrapper {

  private String path;
  private ByteBuffer filelet;

  public StreamCacheOpenRequestWrapper(
          UserGroupInformation ugi, JindoRequestPath path, ByteBuffer filelet) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.filelet = filelet;
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // The strings and the header come first, since once the table is started only offsets built
    // earlier can be added to it. The filelet bytes end up in the status field.
    int pathOffset = builder.createString(this.path);
    int fileletOffset = builder.createString(this.filelet);
    int requestHeaderOffset = getRequestHeader(builder, getNsName(path));
    ScFileletOpenRequest.startScFileletOpenRequest(builder);
    ScFileletOpenRequest.addPath(builder, pathOffset);
    ScFileletOpenRequest.addStatus(builder, fileletOffset);
    ScFileletOpenRequest.addRequestHeader(builder, requestHeaderOffset);
    int scFileletOpenRequestOffset = ScFileletOpenRequest.endScFileletOpenRequest(builder);
    builder.finish(scFileletOpenRequestOffset);
    return builder.dataBuffer();
  }
}
