package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): drops an upload and its parts.
 */
public class AbortMultipartUploadRequest extends GenericRequest {
  private final String uploadId;

  public AbortMultipartUploadRequest(String bucketName, String key, String uploadId) {
    super(bucketName, key);
    this.uploadId = uploadId;
  }

  public String getUploadId() {
    return uploadId;
  }
}
