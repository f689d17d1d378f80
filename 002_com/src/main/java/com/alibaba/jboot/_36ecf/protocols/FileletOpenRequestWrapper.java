/*
 * Encodes a file-open request as an NssFileletOpenRequest FlatBuffer. The constructor copies
 * identity, path string, OSS context and connector pointer from the request path and stores the
 * open options plus an optional inode id and size. toFbBuffer includes the inode id and size only
 * when the inode id is non-null. It always writes the path, header, both flags and the buffer
 * size.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletOpenRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletOpenRequestWrapper extends JniRequestWrapper {
  private String path;
  private boolean ossOnly;
  private boolean dataVerify;
  private int bufferSize;

  private String inodeId = null;
  /**
   * Encoded only when inodeId is non-null; otherwise this value never reaches the request.
   */
  private long size = 0;

  public FileletOpenRequestWrapper(UserGroupInformation ugi, JindoRequestPath path,
      boolean ossOnly, boolean dataVerify,
      int bufferSize, String inodeId, long size) {
    this.ugi = ugi;
    this.path = path.getPath();
    this.ossContext = path.getOssContext();
    this.nsConnectorPtr = path.getNsConnectorPtr();
    this.ossOnly = ossOnly;
    this.dataVerify = dataVerify;
    this.inodeId = inodeId;
    this.size = size;
    this.bufferSize = bufferSize;
  }

  protected ByteBuffer toFbBuffer() {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int pathOffset = builder.createString(this.path);
    int requestHeaderOffset = this.getRequestHeader(builder, this.getNsName(this.path));
    // In this branch the inode id string is created before startNssFileletOpenRequest because
    // FlatBuffers forbids building a string while a table is open. Both branches open the same
    // table, so the shared fields that follow apply to either case.
    if (inodeId != null) {
      int inodeIdOffset = builder.createString(this.inodeId);
      NssFileletOpenRequest.startNssFileletOpenRequest(builder);
      NssFileletOpenRequest.addInodeId(builder, inodeIdOffset);
      NssFileletOpenRequest.addSize(builder, size);
    } else {
      NssFileletOpenRequest.startNssFileletOpenRequest(builder);
    }
    NssFileletOpenRequest.addPath(builder, pathOffset);
    NssFileletOpenRequest.addRequestHeader(builder, requestHeaderOffset);
    NssFileletOpenRequest.addOssOnly(builder, this.ossOnly);
    NssFileletOpenRequest.addDataVerify(builder, this.dataVerify);
    NssFileletOpenRequest.addBufferSize(builder, bufferSize);
    builder.finish(NssFileletOpenRequest.endNssFileletOpenRequest(builder));
    ByteBuffer buffer = builder.dataBuffer();
    return buffer;
  }
}
