/*
 * Mutable holder for a flush switch and its staging path.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

public class OssFlushContext {
  public boolean flushEnabled;
  public String flushStagingPath;
}
