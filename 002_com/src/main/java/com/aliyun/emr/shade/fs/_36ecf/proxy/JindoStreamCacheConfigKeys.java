/*
 * Holds the key names and default values of the proxy stream cache settings, split into a Common
 * group and a JindoCache group. Most keys are PREFIX plus a suffix, so CACHE_BUFFER_SIZE_KEY is
 * "fs.proxy.cache.buffer.size", while the two OSS read and write switches are full names without
 * the prefix. Other classes read these through a Hadoop Configuration, as WriteBlockletTask does
 * with getLong for the write-cache timeout, and main prints a subset of keys beside their
 * defaults.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy;

import com.alibaba.jboot._36ecf.protocols.JniRequestWrapper;

public interface JindoStreamCacheConfigKeys {

  /**
   * Shared prefix, concatenated at compile time into every key below that uses it, so changing it
   * renames all of those keys.
   */
  String PREFIX = "fs.proxy.cache.";

  /**
   * The common parameters of cache.
   */
  interface Common {

    String CACHE_ENABLE_OSS_READ = "acc.fs.cache.enable.oss.read";
    boolean CACHE_ENABLE_OSS_READ_DEFAULT = true;
    String CACHE_ENABLE_OSS_WRITE = "acc.fs.cache.enable.oss.write";
    boolean CACHE_ENABLE_OSS_WRITE_DEFAULT = true;

    /**
     * No default is defined for nameservices, so main prints it with null.
     */
    String CACHE_NAMESERVICES_KEY = PREFIX + "nameservices";

    String CACHE_FILES_MIN_SIZE_KEY = PREFIX + "files.min.size";
    long CACHE_FILES_MIN_SIZE_DEFAULT = 1;
    String CACHE_FILES_PATTERN_KEY = PREFIX + "files.pattern";
    /**
     * Java regex default that matches any run of non-whitespace characters, the empty string
     * included.
     */
    String CACHE_FILES_PATTERN_DEFAULT = "[\\S]*";

    String STREAM_HOOK_IMPL_KEY = PREFIX + "hook.impl";

    String CACHE_BACKEND_TYPE_KEY = PREFIX + "backend";
    String CACHE_BACKEND_TYPE_DEFAULT = "acc";

    String CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_KEY = PREFIX + "check-file-hash";
    boolean CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_DEFAULT = false;

    String CACHE_BUFFER_SIZE_KEY = PREFIX + "buffer.size";
    /**
     * 1024 * 1024 = 1048576 bytes, that is 1 MiB.
     */
    long CACHE_BUFFER_SIZE_DEFAULT = 1024 * 1024;

    String CACHE_PREF_LOG_ENABLED_KEY = PREFIX + "pref.log";
    boolean CACHE_PREF_LOG_ENABLED_DEFAULT = false;
  }

  /**
   * Parameters relative to JINDO cache backend.
   */
  interface JindoCache {

    String CACHE_BACKEND_JINDO_NS_KEY = PREFIX + "backend.acc.ns";
    /**
     * The default namespace is a constant from JniRequestWrapper, so it follows that class rather
     * than a literal here.
     */
    String CACHE_BACKEND_JINDO_NS_DEFAULT = JniRequestWrapper.STREAM_CACHE_MODE_NS_NAME;

    String CACHE_BACKEND_JINDO_OUTPUT_ENABLE_KEY = PREFIX + "output";
    boolean CACHE_BACKEND_JINDO_OUTPUT_ENABLE_DEFAULT = false;

    String CACHE_BACKEND_JINDO_INPUT_ENABLE_KEY = PREFIX + "input";
    boolean CACHE_BACKEND_JINDO_INPUT_ENABLE_DEFAULT = true;

    String CACHE_BACKEND_JINDO_INPUT_MAX_KEY = PREFIX + "input.count";
    /**
     * The three count limits default to 40, 10 and 10 and are ints, unlike the long timeouts
     * below.
     */
    int CACHE_BACKEND_JINDO_INPUT_MAX_DEFAULT = 40;

    String CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_KEY = PREFIX + "input.read-prefetch.count";
    int CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_DEFAULT = 10;

    String CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_KEY = PREFIX + "input.write-cache.count";
    int CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_DEFAULT = 10;

    /**
     * Timeout in ms of each write cache task.
     */
    String CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_KEY = PREFIX
        + "input.write-cache.timeout-in-ms";
    /**
     * 300000 ms is 5 minutes; WriteBlockletTask reads the configured value and uses it as the
     * timeout for its copy.
     */
    long CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_DEFAULT = 300000;

    String CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_KEY = PREFIX
        + "input.close-cache.timeout-in-ms";
    /**
     * Same 5 minute default, for the close-cache timeout.
     */
    long CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_DEFAULT = 300000;

    String CACHE_BACKEND_JINDO_INPUT_MAX_OSS_FAIL_KEY = PREFIX + "input.max.oss-fail-count";
    int CACHE_BACKEND_JINDO_INPUT_MAX_OSS_FAIL_DEFAULT = 20;
  }

  /**
   * Main method: Print default properties.
   */
  static void main(String args[]) {
    // Prints in a fixed order; keys given null here, the ns key included, show null, and the OSS
    // switches and the OSS fail count are not printed.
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
    print(Common.CACHE_PREF_LOG_ENABLED_KEY, Common.CACHE_PREF_LOG_ENABLED_DEFAULT);
  }

  static void print(String key, Object value) {
    // Concatenation turns a null value into the text null and boxes primitives, giving lines such
    // as "fs.proxy.cache.input true".
    System.out.println(key + " " + value);
  }
}
