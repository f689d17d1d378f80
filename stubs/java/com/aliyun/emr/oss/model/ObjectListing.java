package com.aliyun.emr.oss.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (object-storage client SDK, see OSSClient): one page of a listing. When truncated, the
 * next page starts after getNextMarker().
 */
public class ObjectListing extends GenericResult {
  private final List<OSSObjectSummary> objectSummaries = new ArrayList<>();
  private final List<String> commonPrefixes = new ArrayList<>();
  private boolean truncated;
  private String nextMarker;

  public List<OSSObjectSummary> getObjectSummaries() {
    return objectSummaries;
  }

  public List<String> getCommonPrefixes() {
    return commonPrefixes;
  }

  public boolean isTruncated() {
    return truncated;
  }

  public String getNextMarker() {
    return nextMarker;
  }

  /**
   * Marks the page truncated; the next page starts after nextMarker.
   */
  public void setNextMarker(String nextMarker) {
    this.truncated = true;
    this.nextMarker = nextMarker;
  }
}
