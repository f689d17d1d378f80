/*
 * Serializes a ranged read request into a FlatBuffers buffer: an offset and a length plus two
 * read-mode flags. The constructor stores these along with the path, OSS context and connector
 * pointer. toFbBuffer builds the inherited header from getNsName of the path. It then builds the
 * CltReaderRequest table with the offset, the length, the ossOnly flag as ReadOssOnly, the
 * randomRead flag and the header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltReaderRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class CltReaderRequestWrapper extends JniRequestWrapper {
  private String path;
  private long offset;
  private long length;
  private boolean ossOnly;
  private boolean randomRead;
  public CltReaderRequestWrapper(UserGroupInformation ugi, JindoRequestPath path, long offset, long length, boolean ossOnly, boolean randomRead) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.offset = offset;
    this.length = length;
    this.ossOnly = ossOnly;
    this.randomRead = randomRead;
  }
  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    // The header is the only offset-based value, so it is the only thing created before the table
    // opens. The other fields are inline scalars.
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    CltReaderRequest.startCltReaderRequest(builder);
    CltReaderRequest.addOffset(builder, this.offset);
    CltReaderRequest.addLength(builder, this.length);
    CltReaderRequest.addReadOssOnly(builder, this.ossOnly);
    CltReaderRequest.addRandomRead(builder, this.randomRead);
    CltReaderRequest.addRequestHeader(builder, requestHeaderOffset);
    builder.finish(CltReaderRequest.endCltReaderRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
