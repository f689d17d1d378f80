/*
 * Configuration keys for the smart-data cache, each paired with its default value.
 */
package com.aliyun.emr.cache;

/**
 * Configuration constants
 */
public class Constants {

  public static final String CACHE_ROOT_PATH = "smartdata.cache.root";
  public static final String CACHE_ROOT_PATH_DEFAULT = "/smartdata-cache";

  public static final String CACHE_BUFFER_SIZE = "smartdata.cache.buffer.size";
  /**
   * 8 * 1024 * 1024 = 8388608 bytes, that is 8 MiB.
   */
  public static final int CACHE_BUFFER_SIZE_DEFAULT = 8 * 1024 * 1024;

  public static final String CACHE_BLOCK_SIZE = "smartdata.cache.block.size";
  /**
   * 32 * 1024 * 1024 = 33554432 bytes, that is 32 MiB.
   */
  public static final int CACHE_BLOCK_SIZE_DEFAULT = 32 * 1024 * 1024;

  public static final String CACHE_JBOOT_CHECK_LOCAL = "smartdata.cache.jboot.check.local";
  public static final boolean CACHE_JBOOT_CHECK_LOCAL_DEFAULT = false;
}
