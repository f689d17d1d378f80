package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): a request on one key of one bucket.
 */
public class GenericRequest extends WebServiceRequest {
  private String bucketName;
  private String key;

  public GenericRequest() {
  }

  public GenericRequest(String bucketName, String key) {
    this.bucketName = bucketName;
    this.key = key;
  }

  public String getBucketName() {
    return bucketName;
  }

  public void setBucketName(String bucketName) {
    this.bucketName = bucketName;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }
}
