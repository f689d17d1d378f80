package com.aliyun.emr.jindo.distcp;

/**
 * Name helpers for the copy job.
 */
public class Utils {

  /**
   * Drops colons, collapses repeated slashes and trims slashes at both ends: "a:b//c/" gives "ab/c".
   */
  public static String cleanupColonsAndSlashes(String s) {
    s = s.replace(":", "").replaceAll("/+", "/");
    if (s.startsWith("/")) {
      s = s.substring(1);
    }
    if (s.endsWith("/")) {
      s = s.substring(0, s.length() - 1);
    }
    return s;
  }

  /**
   * The text after the last dot of the last path segment, without the dot; "" if there is none.
   */
  public static String getSuffix(String name) {
    String fileName = name.substring(name.lastIndexOf('/') + 1);
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? "" : fileName.substring(dot + 1);
  }

  /**
   * Replaces the dot and suffix of the name with the given text: ("a.gz", "1.lzo") gives "a1.lzo".
   */
  public static String replaceSuffix(String name, String suffix) {
    String nameSuffix = getSuffix(name);
    if (nameSuffix.isEmpty()) {
      return appendSuffix(name, suffix);
    }
    return name.substring(0, name.length() - nameSuffix.length() - 1) + suffix;
  }

  /**
   * Appends the text as given: ("a.txt", ".gz") gives "a.txt.gz".
   */
  public static String appendSuffix(String name, String suffix) {
    return name + suffix;
  }

  public static boolean isOssSchema(String scheme) {
    return "oss".equalsIgnoreCase(scheme);
  }
}
