/*
 * Serializes a key roll request: the common header under empty_ns plus the name of the key to
 * roll, with no OSS credentials.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyRollRequest;
import com.aliyun.emr.shade.google_guava.base.Strings;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class KeyRollRequestWrapper extends JniRequestWrapper{
  String keyIdName;

  public KeyRollRequestWrapper(UserGroupInformation ugi, String keyIdName) {
    this.ugi = ugi;
    this.keyIdName = keyIdName;
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);
    int keyIdNameOffset;
    // A null or empty name is sent as an empty string, so the field is always written. Both
    // offsets are created before the table is started.
    if (!Strings.isNullOrEmpty(keyIdName)) {
      keyIdNameOffset = builder.createString(keyIdName);
    } else {
      keyIdNameOffset = builder.createString("");
    }
    KeyRollRequest.startKeyRollRequest(builder);
    KeyRollRequest.addRequestHeader(builder, requestHeaderOffset);
    KeyRollRequest.addKeyIdName(builder, keyIdNameOffset);
    builder.finish(KeyRollRequest.endKeyRollRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
