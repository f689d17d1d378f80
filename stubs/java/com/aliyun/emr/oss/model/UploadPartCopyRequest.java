/*
 * Source and destination keys are fixed at construction; upload id, begin index, part size and
 * part number are set afterwards, defaulting to null and 0.
 */
package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): copies the source bytes [beginIndex,
 * beginIndex + partSize) as part partNumber of an upload to the destination key.
 */
public class UploadPartCopyRequest extends WebServiceRequest {
  private final String sourceBucketName;
  private final String sourceKey;
  private final String destinationBucketName;
  private final String destinationKey;
  private String uploadId;
  private long beginIndex;
  private long partSize;
  private int partNumber;

  public UploadPartCopyRequest(String sourceBucketName, String sourceKey,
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

  public String getUploadId() {
    return uploadId;
  }

  public void setUploadId(String uploadId) {
    this.uploadId = uploadId;
  }

  public long getBeginIndex() {
    return beginIndex;
  }

  public void setBeginIndex(long beginIndex) {
    this.beginIndex = beginIndex;
  }

  public long getPartSize() {
    return partSize;
  }

  public void setPartSize(long partSize) {
    this.partSize = partSize;
  }

  public int getPartNumber() {
    return partNumber;
  }

  public void setPartNumber(int partNumber) {
    this.partNumber = partNumber;
  }
}
