/*
 * Immutable listing entry: key, size, modification time and ETag.
 */
package com.aliyun.emr.oss.model;

import java.util.Date;

/**
 * Stand-in (object-storage client SDK, see OSSClient): one listed object.
 */
public class OSSObjectSummary {
  private final String key;
  private final long size;
  private final Date lastModified;
  private final String eTag;

  public OSSObjectSummary(String key, long size, Date lastModified, String eTag) {
    this.key = key;
    this.size = size;
    this.lastModified = lastModified;
    this.eTag = eTag;
  }

  public String getKey() {
    return key;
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
