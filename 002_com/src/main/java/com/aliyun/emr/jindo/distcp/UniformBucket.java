/*
 * Groups InputTuple entries under a bucket number while keeping a running total of their sizes.
 * compareTo orders buckets by that total, so an ascending sort puts the lightest bucket first.
 */
package com.aliyun.emr.jindo.distcp;

import java.util.ArrayList;
import java.util.List;

public class UniformBucket implements Comparable<UniformBucket> {

  private int bucketNum;
  private long filesize;
  private List<InputTuple> filePath = new ArrayList<>();

  UniformBucket() {}

  UniformBucket(int bucketNum, long filesize) {
    this.bucketNum = bucketNum;
    this.filesize = filesize;
  }

  public void setBucketNum(int bucketNum) {
    this.bucketNum = bucketNum;
  }

  /**
   * Despite its name, this adds to the running total rather than replacing it; calling it with 100
   * then 50 leaves 150.
   */
  public void setFilesize(long filesize) {
    this.filesize += filesize;
  }

  public int getBucketNum() {
    return this.bucketNum;
  }

  public long getFilesize() {
    return this.filesize;
  }

  public List<InputTuple> getFilePath() {
    return this.filePath;
  }

  private void addToFilePath(InputTuple inputTuple) {
    filePath.add(inputTuple);
  }

  @Override
  public int compareTo(UniformBucket uniformBucket) {
    return Long.compare(this.filesize, uniformBucket.filesize);
  }
}
