/*
 * Writes one info log line per operation; nanoseconds are turned into milliseconds by integer
 * division, so 1,999,999 ns logs as 1.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssStats {
  public static final Logger LOG = LoggerFactory.getLogger(OssStats.class);

  public static void logStats(String cmd, Path src, Path dst, long size, String parameter,
      long timeInNs, String version) {
    LOG.info("cmd={}, src={}, dst={}, size={}, parameter={}, time-in-ms={}, version={}",
        cmd, src, dst, size, parameter, timeInNs/1000000, version);
  }
}
