package com.aliyun.emr.oss.model;

import java.util.List;

/**
 * Stand-in (object-storage client SDK, see OSSClient): joins the listed parts, in list order, into
 * the object.
 */
public class CompleteMultipartUploadRequest extends GenericRequest {
  private final String uploadId;
  private final List<PartETag> partETags;

  public CompleteMultipartUploadRequest(String bucketName, String key, String uploadId,
      List<PartETag> partETags) {
    super(bucketName, key);
    this.uploadId = uploadId;
    this.partETags = partETags;
  }

  public String getUploadId() {
    return uploadId;
  }

  public List<PartETag> getPartETags() {
    return partETags;
  }
}
