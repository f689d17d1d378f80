/*
 * Serializes a key creation request: a header under the fixed empty_ns namespace plus a CryptoKey
 * table. The CryptoKey holds the key name, version, description and encryption key id. It is
 * finished in its own builder and embedded as bytes, the same way the base class embeds the
 * header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CryptoKey;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyCreateRequest;
import com.aliyun.emr.shade.google_guava.base.Strings;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class KeyCreateRequestWrapper extends JniRequestWrapper{
  String keyIdName;
  String keyIdVersion;
  String description;
  String encryptionKeyId;

  public KeyCreateRequestWrapper(UserGroupInformation ugi, String keyIdName, String keyIdVersion,
                                 String description, String encryptionKeyId) {
    this.ugi = ugi;
    this.keyIdName = keyIdName;
    this.keyIdVersion = keyIdVersion;
    this.description = description;
    this.encryptionKeyId = encryptionKeyId;

  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // Both nested offsets are created before startKeyCreateRequest, because a FlatBuffers builder
    // cannot create objects while a table is open.
    int requestHeaderOffset = getRequestHeader(builder, EMPTY_NS_NAME);
    int cryptoKeyOffset = getCryptoKey(builder);
    KeyCreateRequest.startKeyCreateRequest(builder);
    KeyCreateRequest.addCryptoKey(builder, cryptoKeyOffset);
    KeyCreateRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(KeyCreateRequest.endKeyCreateRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }

  /**
   * Returns an offset in requestBuilder, not in the local builder. All four strings are created
   * before startCryptoKey opens the table.
   */
  private int getCryptoKey(FlatBufferBuilder requestBuilder) {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();

    int keyIdNameOffset = getStringOffset(builder, keyIdName);
    int keyIdVersionOffset = getStringOffset(builder, keyIdVersion);
    int descriptionOffset = getStringOffset(builder, description);
    int encryptionKeyIdOffset = getStringOffset(builder, encryptionKeyId);

    CryptoKey.startCryptoKey(builder);
    CryptoKey.addKeyIdName(builder, keyIdNameOffset);
    CryptoKey.addKeyIdVersion(builder, keyIdVersionOffset);
    CryptoKey.addDescription(builder, descriptionOffset);
    CryptoKey.addEncryptionKeyId(builder, encryptionKeyIdOffset);
    builder.finish(CryptoKey.endCryptoKey(builder));
    return requestBuilder.createString(builder.dataBuffer());
  }

  /**
   * Null and empty inputs both become an empty string, so every CryptoKey field is written; for
   * example, a null description is sent as "".
   */
  private int getStringOffset(FlatBufferBuilder builder, String value) {
    int offset;
    if (!Strings.isNullOrEmpty(value)) {
      offset = builder.createString(value);
    } else {
      offset = builder.createString("");
    }
    return offset;
  }
}
