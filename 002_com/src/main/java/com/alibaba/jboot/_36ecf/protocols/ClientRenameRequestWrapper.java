/*
 * Serializes a client rename request, from source path to destination path, into a FlatBuffers
 * buffer, together with optional atomic-rename settings and the OTS credentials that go with them.
 * toFbBuffer writes both paths and the inherited header, then asks getAtomicRenameInfo for a
 * nested block. When atomicRename is set, that method calls getOtsInfo, which calls
 * getOtsCredential, which in turn picks either getTokenCredential or getTokenProvider. Each helper
 * builds its table in a fresh builder, finishes it and copies the bytes into the caller's builder
 * as a string, so the result is a chain of byte strings nested one inside another. All of these
 * helpers read the shared ossAtomicRenameContext field.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssAtomicRenameContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.AtomicRenameInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CloudCredential;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CloudCredentialProvider;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CloudCredentialToken;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRenameRequest;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.OtsInfo;
import com.aliyun.emr.shade.google_guava.base.Strings;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientRenameRequestWrapper extends JniRequestWrapper {
  private String oldPath;
  private String newPath;
  private long copyPartSize;
  private boolean atomicRename;
  private boolean appendName;
  private boolean ignoreHidden;
  private OssAtomicRenameContext ossAtomicRenameContext;
  /**
   * Short form: the copy part size is 0 and atomic rename is off, so only the false
   * AtomicRenameInfo flag is serialized. appendName and ignoreHidden keep their default of false.
   * This form also records the connector pointer from the path.
   */
  public ClientRenameRequestWrapper(UserGroupInformation ugi, JindoRequestPath oldPath,String newPath, OssAtomicRenameContext ossAtomicRenameContext) {
    this.ugi = ugi;
    this.oldPath = oldPath.getPath();
    this.ossContext = oldPath.getOssContext();
    this.nsConnectorPtr = oldPath.getNsConnectorPtr();
    this.newPath = newPath;
    this.copyPartSize = 0L;
    this.atomicRename = false;
    this.ossAtomicRenameContext = ossAtomicRenameContext;
  }
  /**
   * Full form. When atomicRename is true, ossAtomicRenameContext must be non-null because its type
   * is read, and its otsOptions must also be non-null when that type is 1.
   */
  public ClientRenameRequestWrapper(UserGroupInformation ugi, JindoRequestPath oldPath, String newPath, boolean appendName, boolean ignoreHidden, long copyPartSize, boolean atomicRename, OssAtomicRenameContext ossAtomicRenameContext) {
    this.ugi = ugi;
    this.oldPath = oldPath.getPath();
    this.newPath = newPath;
    this.copyPartSize = copyPartSize;
    this.atomicRename = atomicRename;
    this.appendName = appendName;
    this.ignoreHidden = ignoreHidden;
    this.ossContext = oldPath.getOssContext();
    this.ossAtomicRenameContext = ossAtomicRenameContext;
  }
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int oldPathOffset = builder.createString(this.oldPath);
    int newPathOffset = builder.createString(this.newPath);
    // The header is keyed by the inherited getNsName result for the source path, not the
    // destination.
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.oldPath));
    // Built before startCltRenameRequest because nested objects cannot be created while a table is
    // open. This block is always added, even when atomic rename is off.
    int atomicRenameInfoOffset = this.getAtomicRenameInfo(builder);
    CltRenameRequest.startCltRenameRequest(builder);
    CltRenameRequest.addSrcPath(builder, oldPathOffset);
    CltRenameRequest.addDstPath(builder, newPathOffset);
    CltRenameRequest.addCopyPartSize(builder, this.copyPartSize);
    CltRenameRequest.addAtomicRenameInfo(builder, atomicRenameInfoOffset);
    CltRenameRequest.addAppendName(builder, this.appendName);
    CltRenameRequest.addIgnoreHidden(builder, this.ignoreHidden);
    CltRenameRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(CltRenameRequest.endCltRenameRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
  /**
   * With atomicRename off, the block carries only the false flag. With it on, the block also holds
   * the context type and the OTS block, whose offset must be created before startAtomicRenameInfo.
   */
  private int getAtomicRenameInfo(FlatBufferBuilder requestBuilder) {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    if (this.atomicRename) {
      int otsInfoOffset = this.getOtsInfo(builder);
      AtomicRenameInfo.startAtomicRenameInfo(builder);
      AtomicRenameInfo.addAtomicRename(builder, this.atomicRename);
      AtomicRenameInfo.addType(builder, this.ossAtomicRenameContext.type);
      AtomicRenameInfo.addOtsInfo(builder, otsInfoOffset);
    } else {
      AtomicRenameInfo.startAtomicRenameInfo(builder);
      AtomicRenameInfo.addAtomicRename(builder, this.atomicRename);
    }

    builder.finish(AtomicRenameInfo.endAtomicRenameInfo(builder));
    return requestBuilder.createString(builder.dataBuffer());
  }
  private int getOtsInfo(FlatBufferBuilder requestBuilder) {
    // Only type 1 produces an OTS block. Any other type yields an empty string, so the caller
    // still has a valid offset to add.
    if (1 == this.ossAtomicRenameContext.type) {
      FlatBufferBuilder builder = new JbootFlatBufferBuilder();
      int otsTableNameOffset;
      // A null or empty table name or endpoint is written as an empty string, so both fields are
      // always present.
      if (!Strings.isNullOrEmpty(this.ossAtomicRenameContext.otsOptions.tableName)) {
        otsTableNameOffset = builder.createString(this.ossAtomicRenameContext.otsOptions.tableName);
      } else {
        otsTableNameOffset = builder.createString("");
      }

      int otsEndpointOffset;
      if (!Strings.isNullOrEmpty(this.ossAtomicRenameContext.otsOptions.endpoint)) {
        otsEndpointOffset = builder.createString(this.ossAtomicRenameContext.otsOptions.endpoint);
      } else {
        otsEndpointOffset = builder.createString("");
      }

      int otsCredentialOffset = this.getOtsCredential(builder);
      OtsInfo.startOtsInfo(builder);
      OtsInfo.addOtsTablename(builder, otsTableNameOffset);
      OtsInfo.addOtsEndpoint(builder, otsEndpointOffset);
      OtsInfo.addCredentials(builder, otsCredentialOffset);
      builder.finish(OtsInfo.endOtsInfo(builder));
      return requestBuilder.createString(builder.dataBuffer());
    } else {
      return requestBuilder.createString("");
    }
  }

  private int getOtsCredential(FlatBufferBuilder requestBuilder) {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    boolean isToken = false;
    int credentialOffset;
    // Both the key id and the secret must be non-empty to send a static token. For example, a key
    // id with an empty secret falls through to the provider branch, which reads providerEndpoint
    // and format instead.
    if (!Strings.isNullOrEmpty(this.ossAtomicRenameContext.otsOptions.accessKeyId) && !Strings.isNullOrEmpty(this.ossAtomicRenameContext.otsOptions.accessKeySecret)) {
      isToken = true;
      credentialOffset = this.getTokenCredential(builder);
    } else {
      credentialOffset = this.getTokenProvider(builder);
    }

    CloudCredential.startCloudCredential(builder);
    // isToken tells the reader which of token or provider was filled, and exactly one of the two
    // is added below.
    CloudCredential.addIsToken(builder, isToken);
    if (isToken) {
      CloudCredential.addToken(builder, credentialOffset);
    } else {
      CloudCredential.addProvider(builder, credentialOffset);
    }

    builder.finish(CloudCredential.endCloudCredential(builder));
    return requestBuilder.createString(builder.dataBuffer());
  }

  private int getTokenCredential(FlatBufferBuilder requestBuilder) {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int accessKeyIdOffset = builder.createString(this.ossAtomicRenameContext.otsOptions.accessKeyId);
    int accessKeySecretOffset = builder.createString(this.ossAtomicRenameContext.otsOptions.accessKeySecret);

    int securityTokenOffset;
    // A missing security token is sent as an empty string rather than being left out.
    if (!Strings.isNullOrEmpty(this.ossAtomicRenameContext.otsOptions.securityToken)) {
      securityTokenOffset = builder.createString(this.ossAtomicRenameContext.otsOptions.securityToken);
    } else {
      securityTokenOffset = builder.createString("");
    }

    CloudCredentialToken.startCloudCredentialToken(builder);
    CloudCredentialToken.addAccessKeyId(builder, accessKeyIdOffset);
    CloudCredentialToken.addAccessKeySecret(builder, accessKeySecretOffset);
    CloudCredentialToken.addAccessKeyToken(builder, securityTokenOffset);
    builder.finish(CloudCredentialToken.endCloudCredentialToken(builder));
    return requestBuilder.createString(builder.dataBuffer());
  }

  /**
   * Describes where credentials come from: an endpoint string plus the format value from
   * otsOptions. It uses the same nested-bytes form as the other helpers.
   */
  private int getTokenProvider(FlatBufferBuilder requestBuilder) {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int endPointOffset = builder.createString(this.ossAtomicRenameContext.otsOptions.providerEndpoint);
    CloudCredentialProvider.startCloudCredentialProvider(builder);
    CloudCredentialProvider.addEndpoint(builder, endPointOffset);
    CloudCredentialProvider.addFormat(builder, this.ossAtomicRenameContext.otsOptions.format);
    builder.finish(CloudCredentialProvider.endCloudCredentialProvider(builder));
    return requestBuilder.createString(builder.dataBuffer());
  }
}
