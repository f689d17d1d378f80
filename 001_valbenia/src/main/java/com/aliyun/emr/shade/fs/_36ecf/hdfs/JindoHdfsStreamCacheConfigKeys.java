/*
 * Defines the configuration key names for the HDFS stream cache and their default values, all
 * built on one shared prefix. The keys are grouped into nested interfaces: settings shared by all
 * backends, DFS client read settings, and settings for the Jindo cache backend. A small main
 * method prints a selection of keys with their defaults, one per line.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

public interface JindoHdfsStreamCacheConfigKeys {

  /**
   * Every key below is this prefix plus a suffix, so changing it renames all keys at once.
   */
  String PREFIX = "fs.hdfs.cache.";

  interface Common {
    String LOCAL_CACHE_NS = "local";
    String NONE_CACHE_NS = "none";

    String CACHE_DEFAULT_NAMESPACE_KEY = PREFIX + "default.namespace";
    /**
     * The default namespace is the "local" one declared just above.
     */
    String CACHE_DEFAULT_NAMESPACE_DEFAULT = LOCAL_CACHE_NS;
    String CACHE_NONE_SRCS_KEY = PREFIX + "none.srcs";
    String CACHE_LOCAL_SRCS_KEY = PREFIX + "local.srcs";
    /**
     * The trailing dot marks this as a key prefix rather than a complete key.
     */
    String CACHE_CUSTOM_NS_SRCS_PREFIX_KEY = PREFIX + "custom.namespace.srcs.";

    String CACHE_FILES_MIN_SIZE_KEY = PREFIX + "files.min.size";
    long CACHE_FILES_MIN_SIZE_DEFAULT = 1L;

    /**
     * No default constant exists for this key, which is why main prints it with null.
     */
    String STREAM_HOOK_IMPL_KEY = PREFIX + "hook.impl";

    String CACHE_BACKEND_TYPE_KEY = PREFIX + "backend";
    String CACHE_BACKEND_TYPE_DEFAULT = "jindo";
    String CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_KEY = PREFIX + "check-file-hash";
    boolean CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_DEFAULT = false;
    String CACHE_BUFFER_SIZE_KEY = PREFIX + "buffer.size";
    /**
     * 1024 * 1024L = 1,048,576; the L suffix makes the product a long.
     */
    long CACHE_BUFFER_SIZE_DEFAULT = 1024 * 1024L;

    String CACHE_PREF_LOG_ENABLED_KEY = PREFIX + "pref.log";
    boolean CACHE_PREF_LOG_ENABLED_DEFAULT = false;
  }

  interface DfsClient {
    String CACHE_BACKEND_CHECK_PREAD_KEY = PREFIX + "use-pread";
    boolean CACHE_BACKEND_CHECK_PREAD_DEFAULT = true;
    // hedged read properties
    String HEDGED_READ_ENABLE = PREFIX + "hedged.read.enable";
    boolean HEDGED_READ_ENABLE_DEFAULT = false;
    String HEDGED_READ_THRESHOLD_MILLIS_KEY = PREFIX + "hedged.read.threshold.millis";
    long HEDGED_READ_THRESHOLD_MILLIS_DEFAULT = 500;
    /**
     * Unlike the other hedged read keys, this one has no default constant.
     */
    String HEDGED_READ_THREADPOOL_SIZE_KEY = PREFIX + "hedged.read.threadpool.size";
  }

  interface JindoCache {
    String CACHE_BACKEND_JINDO_OUTPUT_ENABLE_KEY = PREFIX + "output";
    boolean CACHE_BACKEND_JINDO_OUTPUT_ENABLE_DEFAULT = false;

    String CACHE_BACKEND_JINDO_INPUT_ENABLE_KEY = PREFIX + "input";
    boolean CACHE_BACKEND_JINDO_INPUT_ENABLE_DEFAULT = false;

    String CACHE_BACKEND_JINDO_INPUT_MAX_KEY = PREFIX + "input.count";
    int CACHE_BACKEND_JINDO_INPUT_MAX_DEFAULT = 20;

    String CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_KEY = PREFIX + "input.read-prefetch.count";
    int CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_DEFAULT = 10;

    String CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_KEY = PREFIX + "input.write-cache.count";
    int CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_DEFAULT = 10;

    String CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_KEY =
        PREFIX + "input.write-cache.timeout-in-ms";
    /**
     * 30 * 1000 = 30,000 ms; the int product fits easily before it is widened to long.
     */
    long CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_DEFAULT = 30 * 1000;

    String CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_KEY =
        PREFIX + "input.close-cache.timeout-in-ms";
    /**
     * 45 * 1000 = 45,000 ms, longer than the write-cache timeout above.
     */
    long CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_DEFAULT = 45 * 1000;

    String CACHE_BACKEND_JINDO_INPUT_MAX_OSS_FAIL_KEY = PREFIX + "input.max.oss-fail-count";
    int CACHE_BACKEND_JINDO_INPUT_MAX_OSS_FAIL_DEFAULT = 20;
  }

  /***
   * Prints the keys together with their default values.
   */
  static void main(String[] args) {
    // Only some keys are printed: the namespace and source-list keys, every DfsClient key and the
    // oss-fail count are left out.
    print(Common.CACHE_FILES_MIN_SIZE_KEY, Common.CACHE_FILES_MIN_SIZE_DEFAULT);
    print(Common.STREAM_HOOK_IMPL_KEY, null);
    print(Common.CACHE_BACKEND_TYPE_KEY, Common.CACHE_BACKEND_TYPE_DEFAULT);
    print(Common.CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_KEY,
        Common.CACHE_BACKEND_CHECK_FILE_HASH_ENABLE_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_OUTPUT_ENABLE_KEY,
        JindoCache.CACHE_BACKEND_JINDO_OUTPUT_ENABLE_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_ENABLE_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_ENABLE_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_MAX_KEY, JindoCache.CACHE_BACKEND_JINDO_INPUT_MAX_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_READ_PREFETCH_MAX_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_MAX_DEFAULT);
    print(Common.CACHE_BUFFER_SIZE_KEY, Common.CACHE_BUFFER_SIZE_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_WRITE_CACHE_TIMEOUT_IN_MS_DEFAULT);
    print(JindoCache.CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_KEY,
        JindoCache.CACHE_BACKEND_JINDO_INPUT_CLOSE_CACHE_TIMEOUT_IN_MS_DEFAULT);
    print(Common.CACHE_PREF_LOG_ENABLED_KEY, Common.CACHE_PREF_LOG_ENABLED_DEFAULT);
  }

  static void print(String key, Object value) {
    // Concatenation renders null as "null" and numbers in decimal, for example
    // "fs.hdfs.cache.buffer.size 1048576".
    System.out.println(key + " " + value);
  }
}
