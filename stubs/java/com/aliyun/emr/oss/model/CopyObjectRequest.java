/*
 * Immutable pair of source and destination bucket and key for copying one whole object.
 */
package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): copies a whole object.
 */
public class CopyObjectRequest extends WebServiceRequest {
  private final String sourceBucketName;
  private final String sourceKey;
  private final String destinationBucketName;
  private final String destinationKey;

  public CopyObjectRequest(String sourceBucketName, String sourceKey,
      String destinationBucketName, String destinationKey) {
    this.sourceBucketName = sourceBucketName;
    this.sourceKey = sourceKey;
    this.destinationBucketName = destinationBucketName;
    this.destinationKey = destinationKey;
  }

  public String getSourceBucketName() {
    return sourceBucketName;
  }

  public String getSourceKey() {
    return sourceKey;
  }

  public String getDestinationBucketName() {
    return destinationBucketName;
  }

  public String getDestinationKey() {
    return destinationKey;
  }
}
