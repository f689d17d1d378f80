/*
 * Serializes a request to upload one part, identified by an upload id and a part number, for a
 * given path. The constructor records these values plus the OSS context and connector pointer from
 * the request path. toFbBuffer creates the path string, the upload-id string and the inherited
 * header before opening the CltUploadPartRequest table. It then adds those offsets and the part
 * number to the table.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltUploadPartRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class ClientUploadPartRequestWrapper extends JniRequestWrapper {
  private String path;
  private String uploadId;
  private int partNum;
  public ClientUploadPartRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String uploadId, int partNum) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.uploadId = uploadId;
    this.partNum = partNum;
  }
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(this.path);
    // uploadId is stored as a string offset, so it must be created here, outside the table.
    // partNum is an inline int and is added directly.
    int uploadIdOffset = builder.createString(this.uploadId);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    CltUploadPartRequest.startCltUploadPartRequest(builder);
    CltUploadPartRequest.addPath(builder, pathOffset);
    CltUploadPartRequest.addUploadId(builder, uploadIdOffset);
    CltUploadPartRequest.addPartNum(builder, this.partNum);
    CltUploadPartRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(CltUploadPartRequest.endCltUploadPartRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
