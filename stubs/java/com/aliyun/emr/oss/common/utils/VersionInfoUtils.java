package com.aliyun.emr.oss.common.utils;

/**
 * Stand-in (object-storage client SDK, see OSSClient): the user agent a client sends by default.
 */
public class VersionInfoUtils {
  public static String getDefaultUserAgent() {
    return "oss-client-stand-in/1.0 (" + System.getProperty("os.name") + "/"
        + System.getProperty("os.version") + "/" + System.getProperty("os.arch") + ";"
        + System.getProperty("java.version") + ")";
  }
}
