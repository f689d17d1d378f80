/*
 * Immutable record of one stored object as the store's listings and metadata lookups hand it back:
 * its key, length in bytes, last modified time and eTag, with toString giving all four for log
 * messages.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

public class OssFileMeta {
  private final String key;
  private final long length;
  private final long lastModified;
  private final String eTag;

  public OssFileMeta(String key, long length, long lastModified, String eTag) {
    this.key = key;
    this.length = length;
    this.lastModified = lastModified;
    this.eTag = eTag;
  }

  public String getKey() {
    return key;
  }

  public long getLength() {
    return length;
  }

  public long getLastModified() {
    return lastModified;
  }

  public String geteTag() {
    return eTag;
  }

  @Override
  public String toString() {
    return "OssFileMeta[" + key + ", " + length + ", " + lastModified + ", " + eTag + "]";
  }
}
