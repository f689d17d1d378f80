package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient).
 */
public class UploadPartResult extends GenericResult {
  private final PartETag partETag;

  public UploadPartResult(PartETag partETag) {
    this.partETag = partETag;
  }

  public PartETag getPartETag() {
    return partETag;
  }
}
