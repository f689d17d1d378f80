/*
 * Decides per path whether to copy; getCopyFilter picks TrueCopyFilter without a filters file,
 * otherwise RegexCopyFilter built from it.
 */
package com.aliyun.emr.jindo.distcp;

import org.apache.hadoop.fs.Path;

public abstract class CopyFilter {
  public void initialize() {}

  public abstract boolean shouldCopy(Path path);

  public static CopyFilter getCopyFilter(String filtersFilename) {
    if (filtersFilename == null) {
      return new TrueCopyFilter();
    }
    return new RegexCopyFilter(filtersFilename);
  }
}
