package com.aliyun.emr.oss.model;

import java.util.Date;

/**
 * Stand-in (object-storage client SDK, see OSSClient): size, modification time and ETag of one
 * object.
 */
public class SimplifiedObjectMeta extends GenericResult {
  private final long size;
  private final Date lastModified;
  private final String eTag;

  public SimplifiedObjectMeta(long size, Date lastModified, String eTag) {
    this.size = size;
    this.lastModified = lastModified;
    this.eTag = eTag;
  }

  public long getSize() {
    return size;
  }

  public Date getLastModified() {
    return lastModified;
  }

  public String getETag() {
    return eTag;
  }
}
