package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): the id of the opened upload.
 */
public class InitiateMultipartUploadResult extends GenericResult {
  private final String uploadId;

  public InitiateMultipartUploadResult(String uploadId) {
    this.uploadId = uploadId;
  }

  public String getUploadId() {
    return uploadId;
  }
}
