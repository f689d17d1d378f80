package com.aliyun.emr.shade.fs._36ecf.internal.oss;

/**
 * One page of a listing: the objects, the common prefixes (each ending in "/") and the key the
 * next page starts after, null on the last page.
 */
public class PartialListing {
  private final String priorLastKey;
  private final OssFileMeta[] files;
  private final String[] commonPrefixes;

  public PartialListing(String priorLastKey, OssFileMeta[] files, String[] commonPrefixes) {
    this.priorLastKey = priorLastKey;
    this.files = files;
    this.commonPrefixes = commonPrefixes;
  }

  public OssFileMeta[] getFiles() {
    return files;
  }

  public String[] getCommonPrefixes() {
    return commonPrefixes;
  }

  public String getPriorLastKey() {
    return priorLastKey;
  }
}
