/*
 * Looks up the status of one path through the filelet system held in the shared OssOpContext,
 * using the caller's credential context. It wraps the inode part of the reply in an OssFileStatus
 * built with the Hadoop FileSystem's configuration, then hands the reply's byte buffer back to
 * JbootBufferFactory.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;

import java.io.IOException;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

public class OssGetFileStatusOp {
  private final OssOpContext context;
  private final FileSystem fs;
  private final OssCredentialContext ossContext;

  public OssGetFileStatusOp(OssOpContext context, FileSystem fs, OssCredentialContext ossContext) {
    this.context = context;
    this.fs = fs;
    this.ossContext = ossContext;
  }

  public OssFileStatus getFileStatus(Path f, boolean lsExtend) throws IOException {
    FileletStatus reply = null;
    try {
      reply = context.ossFileletSystem.getStatus(
          new JindoRequestPath(f.toString(), ossContext), lsExtend);
      InodeStatus inodeStatus = reply.inodeAsInodeStatus();
      OssFileStatus status = new OssFileStatus(inodeStatus, fs.getConf());

      return status;
    } finally {
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
  }
}
