/*
 * Serializes a key listing request that carries only the common header, built under the empty_ns
 * namespace with the user name the given ugi supplies.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyListRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class KeyListRequestWrapper extends JniRequestWrapper{
  public KeyListRequestWrapper(UserGroupInformation ugi){
    this.ugi = ugi;
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // No OSS context is set, so the header's credential and endpoint are empty strings.
    int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);
    KeyListRequest.startKeyListRequest(builder);
    KeyListRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(KeyListRequest.endKeyListRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
