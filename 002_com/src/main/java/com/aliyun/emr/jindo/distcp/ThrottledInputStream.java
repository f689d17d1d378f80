package com.aliyun.emr.jindo.distcp;

import java.io.InputStream;

/**
 * Reads at most maxBytesPerSec bytes a second on average, sleeping when ahead; the work is
 * Hadoop distcp's stream.
 */
public class ThrottledInputStream extends org.apache.hadoop.tools.util.ThrottledInputStream {
  public ThrottledInputStream(InputStream in, long maxBytesPerSec) {
    super(in, maxBytesPerSec);
  }
}
