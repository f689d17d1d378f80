package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): opens a multipart upload to one key.
 */
public class InitiateMultipartUploadRequest extends GenericRequest {
  public InitiateMultipartUploadRequest(String bucketName, String key) {
    super(bucketName, key);
  }
}
