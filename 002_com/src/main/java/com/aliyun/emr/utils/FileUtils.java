package com.aliyun.emr.utils;

import java.io.File;
import java.io.IOException;

/**
 * The file helpers the cache storages use, handed on to commons-io.
 */
public class FileUtils {
  /**
   * Deletes a file or a whole directory, ignoring any failure.
   */
  public static boolean deleteQuietly(File file) {
    return org.apache.commons.io.FileUtils.deleteQuietly(file);
  }

  /**
   * Makes the directory and any missing parents; fails if a file stands in the way.
   */
  public static void forceMkdir(File directory) throws IOException {
    org.apache.commons.io.FileUtils.forceMkdir(directory);
  }
}
