/*
 * Encodes a serverless listing request carrying a job id, a path and an integer count as a
 * ServerlessList2Request FlatBuffer. The constructor copies identity, path string and OSS context
 * from the request path and stores the job id and count. toFbBuffer builds the header first, then
 * both strings, then the table.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ServerlessList2Request;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletList2RequestWrapper extends JniRequestWrapper {
  private String path;
  private String jobId;
  /**
   * Written as a plain scalar field of the request, with no range check here.
   */
  private int numDP;

  public FileletList2RequestWrapper(UserGroupInformation ugi, JindoRequestPath path, String jobId, int numDP) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.jobId = jobId;
    this.numDP = numDP;
  }

  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();

    // The header is created before the table starts because nested objects cannot be written once
    // startServerlessList2Request has opened the table.
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));

    int jobOffset = builder.createString(this.jobId);
    int pathOffset = builder.createString(this.path);

    ServerlessList2Request.startServerlessList2Request(builder);
    ServerlessList2Request.addRequestHeader(builder, requestHeaderOffset);
    ServerlessList2Request.addJobId(builder, jobOffset);
    ServerlessList2Request.addPath(builder, pathOffset);
    ServerlessList2Request.addNumDP(builder, this.numDP);
    builder.finish(ServerlessList2Request.endServerlessList2Request(builder));
    return builder.dataBuffer();
  }
}
