/*
 * A CopyFilter that accepts every path, so no file is excluded.
 */
package com.aliyun.emr.jindo.distcp;

import org.apache.hadoop.fs.Path;

public class TrueCopyFilter extends CopyFilter {

  @Override
  public boolean shouldCopy(Path path) {
    return true;
  }
}
