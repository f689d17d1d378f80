package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): a part's number and the ETag the service
 * gave it.
 */
public class PartETag {
  private final int partNumber;
  private final String eTag;

  public PartETag(int partNumber, String eTag) {
    this.partNumber = partNumber;
    this.eTag = eTag;
  }

  public int getPartNumber() {
    return partNumber;
  }

  public String getETag() {
    return eTag;
  }
}
