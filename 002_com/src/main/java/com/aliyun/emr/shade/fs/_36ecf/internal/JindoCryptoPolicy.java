/*
 * Copies a crypto policy out of an NssGetCryptoPolicyReply into plain Java fields. For an
 * unencrypted reply only the flag is set, and the other fields keep their defaults: null strings
 * and arrays, and a zero cipher byte. For an encrypted reply, the cipher suite code, key id name
 * and version, and the edek and iv bytes are copied. toString shows either a NONE marker or every
 * field, with the byte arrays in hex.
 */
package com.aliyun.emr.shade.fs._36ecf.internal;

import com.aliyun.emr.shade.apache_commons_codec.binary.Hex;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CipherSuite;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CryptoPolicy;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetCryptoPolicyReply;

import java.nio.ByteBuffer;

public class JindoCryptoPolicy {
  /**
   * Gates all other fields; they hold meaningful values only when this is true.
   */
  private boolean encryped;
  private byte cipherSuite;
  private String keyIdName;
  private String keyIdVersion;
  private byte[] edek;
  private byte[] iv;

  public JindoCryptoPolicy(NssGetCryptoPolicyReply rsp) {
    this.encryped = rsp.encrypted();

    // The early return leaves edek and iv null, so their getters return null for unencrypted
    // policies.
    if (!this.encryped) {
      return;
    }

    CryptoPolicy policy = rsp.policyAsCryptoPolicy();
    this.cipherSuite = policy.cipherSuite();
    this.keyIdName = policy.keyIdName();
    this.keyIdVersion = policy.keyIdVersion();

    ByteBuffer buffer = policy.edekAsByteBuffer();
    // A missing buffer becomes an empty array, so an encrypted policy never has null edek or iv.
    if (buffer == null) {
      this.edek = new byte[0];
    } else {
      this.edek = new byte[buffer.remaining()];
      buffer.get(this.edek);
    }

    buffer = policy.ivAsByteBuffer();
    if (buffer == null) {
      this.iv = new byte[0];
    } else {
      this.iv = new byte[buffer.remaining()];
      buffer.get(this.iv);
    }
  }

  public boolean isEncryped() {
    return this.encryped;
  }

  public String getKeyIdName() {
    return this.keyIdName;
  }

  /**
   * Stores the raw byte code and turns it into a name through CipherSuite.name on each call.
   */
  public String getCipherSuite() {
    return CipherSuite.name(this.cipherSuite);
  }

  public String getKeyIdVersion() {
    return this.keyIdVersion;
  }

  /**
   * Returns the internal array itself, so a caller that writes into it changes this policy.
   */
  public byte[] getEdek() {
    return this.edek;
  }

  public byte[] getIv() {
    return this.iv;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!this.encryped) {
      builder.append("{NONE}");
    } else {
      // Empty edek or iv arrays encode as empty strings here.
      builder.append("{cipherSuite: ").append(getCipherSuite())
          .append(", keyIdName: ").append(keyIdName)
          .append(", keyIdVersion: ").append(keyIdVersion)
          .append(", edek: ").append(Hex.encodeHexString(this.edek))
          .append(", iv: ").append(Hex.encodeHexString(this.iv))
          .append("}");
    }

    return builder.toString();
  }
}
