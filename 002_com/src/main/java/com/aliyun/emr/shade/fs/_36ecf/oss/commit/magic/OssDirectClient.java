/*
 * Wraps the filelet system for multipart uploads recorded as pending commits. It completes an
 * upload from a commit's part list, aborts an upload by key and upload id, and lists incomplete
 * uploads under a path as key and upload-id pairs. Every request is addressed with a
 * JindoRequestPath built from the single credential context given to the constructor.
 */
package com.aliyun.emr.shade.fs._36ecf.oss.commit.magic;

import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.ali_fs._36ecf.OssFileletSystem;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltListMultiUploadReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.UploadInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.UploadInfoList;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssPartInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.util.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssDirectClient {

  private Logger LOG = LoggerFactory.getLogger(OssDirectClient.class);

  private OssFileletSystem fileletSystem;
  private OssCredentialContext ossContext;

  public OssDirectClient(OssFileletSystem fileletSystem, OssCredentialContext context) {
    this.fileletSystem = fileletSystem;
    this.ossContext = context;
  }

  /**
   * Discards the upload's parts without creating the object at destKey.
   */
  public void abortMultipartUpload(String destKey, String uploadId) throws IOException {
    LOG.debug("Aborting multipart upload {} to {}", uploadId, destKey);
    fileletSystem.abortUpload(new JindoRequestPath(destKey, ossContext), uploadId);
  }

  /**
   * Serializes the commit's part list into a buffer for the completion call. The returned value is
   * the length stored in the commit record, not a size read back from the store.
   */
  public long completeMultipartUpload(SinglePendingCommit commit) throws IOException {
    List<OssPartInfo> parts = commit.getPartInfoList();
    ByteBuffer partListBuffer = OssPartInfo.createPartList(parts);
    LOG.debug("Commit multi upload, key: {}, uploadId: {}, bucket: {}",
        commit.getDestinationKey(), commit.getUploadId(), commit.getBucket());
    fileletSystem.completeUpload(new JindoRequestPath(commit.getDestinationKey(), ossContext),
        commit.getUploadId(), partListBuffer);

    return commit.getLength();
  }

  /**
   * Returns one (key, uploadId) pair per incomplete upload. Any IOException is logged with a
   * permission hint and yields an empty list, so callers cannot tell a failed listing from having
   * no uploads.
   */
  public List<Pair<String, String>> listPendingUploadUnderPath(String path) {
    CltListMultiUploadReply multiUploadReply = null;
    try {
      multiUploadReply = fileletSystem.listMultipartUpload(new JindoRequestPath(path, ossContext));
      UploadInfoList uploadInfoList = multiUploadReply.uploadListAsUploadInfoList();
      List<Pair<String, String>> pairs = new ArrayList<>(uploadInfoList.uploadsLength());

      for (int i = 0; i < uploadInfoList.uploadsLength(); i++) {
        UploadInfo uploadInfo = uploadInfoList.uploads(i);
        LOG.debug("key: {}, uploadId: {}", uploadInfo.key(), uploadInfo.uploadId());
        pairs.add(new Pair<>(uploadInfo.key(), uploadInfo.uploadId()));
      }
      LOG.info("Found {} incomplete upload under {}", pairs.size(), path);
      return pairs;
    } catch (IOException e) {
      LOG.warn("Failed to list multipart uploads due to access denied, " +
          "add 'oss:ListMultipartUploads' permission to AliyunEMRECSRolePolicy, " +
          "or you can manually clear uncompleted multipart uploads under " +
          path + " if exists.");
      return new ArrayList<>();
    } finally {
      // The reply buffer is pooled and goes back on both the success and the failure path.
      if (multiUploadReply != null) {
        JbootBufferFactory.returnBuffer(multiUploadReply.getByteBuffer());
      }
    }
  }
}
