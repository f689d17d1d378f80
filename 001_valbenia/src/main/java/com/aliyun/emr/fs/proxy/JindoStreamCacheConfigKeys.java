/*
 * Collects the configuration key names and their default values for the proxy stream cache, split
 * into keys shared by every backend and keys for the jindo backend, each default declared beside
 * its key. The main method prints key and default pairs, one per line, for some of these keys,
 * with null where no default is passed.
 */
package com.aliyun.emr.fs.proxy;

import com.alibaba.jboot.protocols.JniRequestWrapper;

public interface JindoStreamCacheConfigKeys {
  /**
   * Every key below except the two jindo.fs.cache.enable entries starts with this prefix.
   */
  String PREFIX = "fs.proxy.cache.";

  interface Common {
    /**
     * These two keys use a different prefix from the rest of the file.
     */
    String CACHE_ENABLE_OSS_READ = "jindo.fs.cache.enable.oss.read";
    boolean CACHE_ENABLE_OSS_READ_DEFAULT = true;
    String CACHE_ENABLE_OSS_WRITE = "jindo.fs.cache.enable.oss.write";
    boolean CACHE_ENABLE_OSS_WRITE_DEFAULT = true;
    /**
     * Comma separated list of nameservices.
     */
    String CACHE_NAMESERVICES_KEY = "fs.proxy.cache.nameservices";
    String CACHE_FILES_MIN_SIZE_KEY = "fs.proxy.cache.files.min.size";
    long CACHE_FILES_MIN_SIZE_DEFAULT = 1;
    String CACHE_FILES_PATTERN_KEY = "fs.proxy.cache.files.pattern";
    /**
     * Java regex for zero or more non-whitespace characters; used as a whole-string match it
     * accepts any path that contains no whitespace, the empty path included.
     */
    String CACHE_FILES_PATTERN_DEFAULT = "[\\S]*";
    /**
     * Stream hook implementation class.
     */
    String STREAM_HOOK_IMPL_KEY = "fs.proxy.cache.hook.impl";
    /**
     * Cache backend type.
     */
    String CACHE_BACKEND_TYPE_KEY = "fs.proxy.cache.backend";
    String CACHE_BACKEND_TYPE_DEFAULT = "jindo";
    /**
     * Whether to check the file hash.
     */
    String CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_KEY = "fs.proxy.cache.check-file-hash";
    boolean CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_DEFAULT = false;
    /**
     * Cache buffer size.
     */
    String CACHE_BUFFER_SIZE_KEY = "fs.proxy.cache.buffer.size";
    /**
     * 1024 × 1024 = 1,048,576.
     */
    long CACHE_BUFFER_SIZE_DEFAULT = 1024 * 1024;

    String CACHE_PREF_LOG_ENABLED_KEY = "fs.proxy.cache.pref.log";
    boolean CACHE_PREF_LOG_ENABLED_DEFAULT = false;
  }

  interface JindoCache {
    String CACHE_BACKEND_JINDO_NS_KEY = "fs.proxy.cache.backend.jindo.ns";
    String CACHE_BACKEND_JINDO_NS_DEFAULT = JniRequestWrapper.STREAM_CACHE_MODE_NS_NAME;

    String CACHE_BACKEND_JINDO_OUTPUT_ENABLE_KEY = "fs.proxy.cache.output";
    boolean CACHE_BACKEND_JINDO_OUTPUT_ENABLE_DEFAULT = false;

    /**
     * JindoProxyFileSystem reads this key, the count key and the write-cache count key through its
     * own string literals and defaults, so editing the constants here does not change that class.
     */
    String CACHE_BACKEND_JINDO_INPUT_ENABLE_KEY = "fs.proxy.cache.input";
    boolean CACHE_BACKEND_JINDO_INPUT_ENABLE_DEFAULT = true;
    String CACHE_BACKEND_JINDO_INPUT_MAX_KEY = "fs.proxy.cache.input.count";
    int CACHE_BACKEND_JINDO_INPUT_MAX_DEFAULT = 40;
    String CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_KEY =
            "fs.proxy.cache.input.read-prefetch.count";
    int CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_DEFAULT = 10;
    String CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_KEY =
            "fs.proxy.cache.input.write-cache.count";
    int CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_DEFAULT = 10;
    String CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_KEY =
            "fs.proxy.cache.input.write-cache.timeout-in-ms";
    /**
     * 300 × 1000 = 300,000 ms, which is five minutes; the close timeout below uses the same value.
     */
    long CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_DEFAULT = 300 * 1000;
    String CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_KEY =
            "fs.proxy.cache.input.close-cache.timeout-in-ms";
    long CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_DEFAULT = 300 * 1000;
    String CACHE_BACKEND_JINDO_INPUT_MAX_OSS_FAIL_KEY = "fs.proxy.cache.input.max.oss-fail-count";
    int CACHE_BACKEND_JINDO_INPUT_MAX_OSS_FAIL_DEFAULT = 20;
  }

  /**
   * Interface methods are implicitly public, so this is a runnable entry point that dumps the
   * listed keys; not every key declared above is printed.
   */
  static void main(String[] args) {
    // Keys without a default constant are printed with null.
    print(Common.CACHE_NAMESERVICES_KEY, null);
    print(Common.CACHE_FILES_MIN_SIZE_KEY, Common.CACHE_FILES_MIN_SIZE_DEFAULT);
    print(Common.CACHE_FILES_PATTERN_KEY, Common.CACHE_FILES_PATTERN_DEFAULT);
    print(Common.STREAM_HOOK_IMPL_KEY, null);
    print(Common.CACHE_BACKEND_TYPE_KEY, Common.CACHE_BACKEND_TYPE_DEFAULT);
    print(Common.CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_KEY,
        Common.CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_ENABLE_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_ENABLE_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_OUTPUT_ENABLE_KEY,
        JindoCache.CACHE_BACKEND_JINDO_OUTPUT_ENABLE_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_MAX_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_MAX_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_NS_KEY, null);
    print(Common.CACHE_BUFFER_SIZE_KEY, Common.CACHE_BUFFER_SIZE_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_DEFAULT);
    print(Common.CACHE_PREF_LOG_ENABLED_KEY,
        Common.CACHE_PREF_LOG_ENABLED_DEFAULT);
  }

  static void print(String key, Object value) {
    // String concatenation turns a null value into the text null.
    System.out.println(key + " " + value);
  }
}
