package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): reads an object, or the inclusive byte
 * range [start, end] of it once setRange is called.
 */
public class GetObjectRequest extends GenericRequest {
  private long[] range;

  public GetObjectRequest(String bucketName, String key) {
    super(bucketName, key);
  }

  public void setRange(long start, long end) {
    this.range = new long[] {start, end};
  }

  /**
   * Null when no range was set.
   */
  public long[] getRange() {
    return range;
  }
}
