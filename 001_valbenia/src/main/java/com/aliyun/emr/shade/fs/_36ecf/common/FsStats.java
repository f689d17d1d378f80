/*
 * Logs one line per filesystem command with its source, destination, size, parameter, elapsed
 * milliseconds and version. It also runs a background daemon that logs the JVM's buffer pool usage
 * every minute. Loading the class starts that reporter thread once, from the static initializer.
 */
package com.aliyun.emr.shade.fs._36ecf.common;

import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssUtils;

import java.lang.management.BufferPoolMXBean;
import java.lang.management.ManagementFactory;
import java.util.List;

import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FsStats {

  /**
   * every 1 min print direct memory usage
   */
  static class DirectMemoryReporter extends Thread {
    /**
     * Daemon, so the endless reporting loop never keeps the JVM from exiting.
     */
    DirectMemoryReporter() {
      this.setDaemon(true);
      this.setName("DirectMemoryReporter");
    }

    @Override
    public void run() {
      // Sleeps before each report, so the first line appears a minute after class load; any
      // Throwable, an interrupt included, is swallowed, so the loop never ends.
      while (true) {
        try {
          Thread.sleep(60000);
          List<BufferPoolMXBean> pools =
              ManagementFactory.getPlatformMXBeans(BufferPoolMXBean.class);
          StringBuilder sb = new StringBuilder();
          for (BufferPoolMXBean pool : pools) {
            // Each pool becomes one bracketed entry, e.g. [direct,CNT3,USE4096,CAP4096], holding
            // the buffer count, the bytes used and the total capacity.
            sb.append("[").append(pool.getName()).append(",")
              .append("CNT").append(pool.getCount()).append(",")
              .append("USE").append(pool.getMemoryUsed()).append(",")
              .append("CAP").append(pool.getTotalCapacity()).append("]");
          }

          LOG.info("directMemory={}", sb.toString());
        } catch (Throwable e) {
        }
      }
    }
  }

  private static DirectMemoryReporter directMemoryReporter = new DirectMemoryReporter();

  // start direct memory reporter
  static {
    directMemoryReporter.start();
  }

  private static final Logger LOG =
      LoggerFactory.getLogger(FsStats.class);

  /**
   * Paths are rendered through OssUtils.printOssPath; nanoseconds become milliseconds by integer
   * division, so 2,500,000 ns logs as 2.
   */
  public static void logStats(String cmd, Path src, Path dst, long size,
      String parameter, long timeInNs, String version) {
    LOG.info("cmd={}, src={}, dst={}, size={}, parameter={}, time-in-ms={}, version={}",
             new Object[]{cmd, OssUtils.printOssPath(src), OssUtils.printOssPath(dst),
                          size, parameter, timeInNs / 1000000, version});
  }

  /**
   * Same format as the Path overload, but the strings are logged exactly as given.
   */
  public static void logStats(String cmd, String src, String dst, long size,
      String parameter, long timeInNs, String version) {
    LOG.info("cmd={}, src={}, dst={}, size={}, parameter={}, time-in-ms={}, version={}",
             new Object[]{cmd, src, dst, size, parameter, timeInNs / 1000000, version});
  }
}
