/*
 * Serializes a namespace info request holding the namespace name, its address and a header for the
 * same namespace. The header includes the given OSS credentials.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltNamespaceInfoRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class NamespaceInfoRequestWrapper extends JniRequestWrapper {
  private String nsName;
  private String nsAddress;

  public NamespaceInfoRequestWrapper(UserGroupInformation ugi, String nsName, String nsAddress,
                                     OssCredentialContext credentialContext) {
    this.ugi = ugi;
    this.nsName = nsName;
    this.ossContext = credentialContext;
    // A null address is stored as an empty string. nsName is kept as given and used both as a
    // field and as the header's namespace.
    this.nsAddress = (nsAddress == null) ? "" : nsAddress;
  }

  @Override
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // All three offsets are created before the table is started, as the FlatBuffers builder
    // requires.
    int nsNameOffset = builder.createString(nsName);
    int nsAddressOffset = builder.createString(nsAddress);
    int requestHeaderOffset = getRequestHeader(builder, nsName);
    CltNamespaceInfoRequest.startCltNamespaceInfoRequest(builder);
    CltNamespaceInfoRequest.addNsName(builder, nsNameOffset);
    CltNamespaceInfoRequest.addNsAddress(builder, nsAddressOffset);
    CltNamespaceInfoRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(CltNamespaceInfoRequest.endCltNamespaceInfoRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
