/*
 * Immutable holder of an object's key, length, modification time and entity tag, filled either
 * from explicit values or from the inode inside a filelet status.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;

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

  public OssFileMeta(FileletStatus status) {
    // All four fields come from the status's inode, so the key is that inode's file name.
    this.key = status.inodeAsInodeStatus().fileName();
    this.length = status.inodeAsInodeStatus().fileSize();
    this.lastModified = status.inodeAsInodeStatus().mtime();
    this.eTag = status.inodeAsInodeStatus().etag();
  }

  public String getKey() {
    return this.key;
  }

  public long getLength() {
    return this.length;
  }

  public long getLastModified() {
    return this.lastModified;
  }

  public String geteTag() {
    return this.eTag;
  }

  @Override
  public String toString() {
    return "OssFileMeta[" + key + ", " + length + ", " + lastModified + ", " + eTag + "]";
  }
}
