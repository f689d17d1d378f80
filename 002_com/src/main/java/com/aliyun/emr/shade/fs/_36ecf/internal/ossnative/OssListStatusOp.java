/*
 * Lists a path through the filelet system in the shared OssOpContext and turns each returned inode
 * into an OssFileStatus built with the FileSystem's configuration. It drops folder-marker entries
 * always, and entries of file type 0 when asked. The reply's byte buffer is handed back to
 * JbootBufferFactory after the loop, whether the loop finishes or throws.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.InodeStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssListStatusOp {
  final static Logger LOG = LoggerFactory
      .getLogger(com.aliyun.emr.shade.fs._36ecf.internal.oss.OssListStatusOp.class);
  private final OssOpContext context;
  private final FileSystem fs;
  private final OssCredentialContext ossContext;

  public OssListStatusOp(OssOpContext context, FileSystem fs, OssCredentialContext ossContext) {
    this.context = context;
    this.fs = fs;
    this.ossContext = ossContext;
  }

  /**
   * Plain listing: not recursive, keeps every entry type and asks for no summary.
   */
  public FileStatus[] listStatus(Path f) throws IOException {
    return listStatus(f, false, false, false);
  }

  /**
   * recursive and isSummary are only forwarded to the filelet system, while skipDir is applied
   * here during filtering; an empty reply yields an empty array, never null.
   */
  public FileStatus[] listStatus(Path f, boolean recursive, boolean skipDir, boolean isSummary) throws IOException {
    FileletStatusList statusList = null;
    try {
      statusList = context.ossFileletSystem.listStatus(
          new JindoRequestPath(f.toString(), ossContext),
          recursive, isSummary);
      List<FileStatus> fileStatuses = new ArrayList<>();
      for (int i = 0; i < statusList.filesLength(); i++) {
        InodeStatus inodeStatus = (statusList.files(i)).inodeAsInodeStatus();
        LOG.debug("path " + inodeStatus.fileName());
        // skip folder marker objects
        if (inodeStatus.fileName().endsWith("_$folder$")) {
          continue;
        }
        // This test comes after the marker test, so a name ending in _$folder$ is dropped whatever
        // skipDir is; with skipDir false, type 0 entries are kept.
        if (skipDir && 0 == inodeStatus.fileType()) {
          continue;
        }
        FileStatus fileStatus = new OssFileStatus(inodeStatus, fs.getConf());
        fileStatuses.add(fileStatus);
      }

      return fileStatuses.toArray(new FileStatus[0]);
    } finally {
      if (statusList != null) {
        JbootBufferFactory.returnBuffer(statusList.getByteBuffer());
      }
    }
  }
}
