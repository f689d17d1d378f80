/*
 * Encodes a serverless rename request as a ServerlessRename2Request FlatBuffer carrying a job id
 * and a destination path. The constructor stores identity, job id, path string and OSS context.
 * toFbBuffer builds the header from the namespace of that path, then both strings, then the table.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessRename2Request;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletRename2RequestWrapper extends JniRequestWrapper {
  private String jobId;
  private String path;

  public FileletRename2RequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String jobId) {
    this.ugi = ugi;
    this.jobId = jobId;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
  }

  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();

    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));

    int jobIdOffset = builder.createString(this.jobId);
    int pathOffset = builder.createString(this.path);

    ServerlessRename2Request.startServerlessRename2Request(builder);
    ServerlessRename2Request.addRequestHeader(builder, requestHeaderOffset);
    ServerlessRename2Request.addJobId(builder, jobIdOffset);
    // The single path given to the constructor is written as the destination; this request sets no
    // source path field.
    ServerlessRename2Request.addDstPath(builder, pathOffset);
    builder.finish(ServerlessRename2Request.endServerlessRename2Request(builder));
    return builder.dataBuffer();
  }
}
