/*
 * Holds only static string keys and the defaults paired with them, so nothing here is read at run
 * time except by other classes. Key names come from three namespaces: keys built by concatenating
 * CONF_PREFIX_KEY or FS_OSS_PREFIX, OTS keys written out in full under "fs.jfs.cache.ots.", and
 * literal "fs.oss." and "smartdata.cache." keys. The DEPRECATED_* arrays give older spellings of
 * four OSS keys. Renaming a prefix changes every key built from it but leaves the literal keys
 * unchanged.
 */
package com.aliyun.emr.shade.fs._36ecf.oss;

/** Configuration keys and defaults for the OSS file system. */
@SuppressWarnings("checkstyle:hideutilityclassconstructor")
public final class Constants {
  /**
   * Root for cache-level keys such as "fs.jfs.cache.oss-blocksize". FS_OSS_PREFIX extends it with
   * "oss.", so OSS_ENDPOINT becomes "fs.jfs.cache.oss.endpoint".
   */
  public static final String CONF_PREFIX_KEY = "fs.jfs.cache.";
  public static final String FS_OSS_PREFIX = "fs.jfs.cache.oss.";
  /////////// begin of deprecated conf key that only prefix is different //
  public static final String[] DEPRECATED_FS_OSS_PREFIX = {"fs.jfs.cache.oss-", "fs.oss."};

  /**
   * Each deprecated array spells the same setting under the two prefixes in
   * DEPRECATED_FS_OSS_PREFIX, in the same order: "fs.jfs.cache.oss-" first, then "fs.oss.". Only
   * the prefix differs from the current key.
   */
  public static final String[] DEPRECATED_OSS_ACCESS_KEY_ID = {
    "fs.jfs.cache.oss-accessKeyId",
    "fs.oss.accessKeyId"
  };
  public static final String[] DEPRECATED_OSS_ACCESS_KEY_SECRET = {
    "fs.jfs.cache.oss-accessKeySecret",
    "fs.oss.accessKeySecret"
  };
  public static final String[] DEPRECATED_OSS_SECURITY_TOKEN = {
    "fs.jfs.cache.oss-securityToken",
    "fs.oss.securityToken"
  };
  public static final String[] DEPRECATED_OSS_ENDPOINT = {
    "fs.jfs.cache.oss-endpoint",
    "fs.oss.endpoint"
  };
  /////////// end of deprecated conf //
  public static final String OSS_ACCESS_KEY_ID = FS_OSS_PREFIX + "accessKeyId";
  public static final String OSS_ACCESS_KEY_SECRET = FS_OSS_PREFIX + "accessKeySecret";
  public static final String OSS_SECURITY_TOKEN = FS_OSS_PREFIX + "securityToken";
  public static final String OSS_ENDPOINT = FS_OSS_PREFIX + "endpoint";
  // init auth type
  public static final String OSS_CREDENTIALS_PROVIDER = FS_OSS_PREFIX + "credentials.provider";
  public static final String OSS_SECURITY_CREDENTIAL_PROVIDER_PATH =
      FS_OSS_PREFIX + "security.credential.provider.path";
  public static final String FS_OSS_BUCKET_PREFIX = "fs.jfs.cache.oss.bucket.";

  /**
   * -1 is the value java.net.URI reports when no port is given.
   */
  public static final int OSS_DEFAULT_PORT = -1;

  public static final String OSS_JAVA_IMPL = FS_OSS_PREFIX + "java-impl.enable";
  public static final boolean OSS_JAVA_IMPL_DEFAULT = false;

  // Virtual block size
  public static final String OSS_VIRTUAL_BLOCK_SIZE = CONF_PREFIX_KEY + "oss-blocksize";
  /**
   * 128*1024*1024 = 134,217,728 bytes. It is computed in int and then widened to long, which is
   * safe because it is below 2^31-1.
   */
  public static final long OSS_VIRTUAL_BLOCK_SIZE_DEFAULT = 128 * 1024 * 1024;
  public static final String OSS_ALLOW_FILE_OVERWRITE_FOLDER =
      CONF_PREFIX_KEY + "allow-file-overwrite-folder";
  public static final boolean OSS_ALLOW_FILE_OVERWRITE_FOLDER_DEFAULT = true;
  public static final String OSS_FILESYSTEM_TIMEOUT_IN_SECOND =
      CONF_PREFIX_KEY + "timeout.second";
  public static final int OSS_FILESYSTEM_TIMEOUT_IN_SECOND_DEFAULT = 10;
  public static final String OSS_BLOCK_LOCATION_ENABLE =
      CONF_PREFIX_KEY + "block.location.enable";
  public static final boolean OSS_BLOCK_LOCATION_ENABLE_DEFAULT = false;
  public static final String OSS_COPY_SIMPLE_MAX_BYTE =
      CONF_PREFIX_KEY + "copy.simple.max.byte";
  public static final long OSS_COPY_SIMPLE_MAX_BYTE_DEFAULT = -1L;
  public static final String OSS_ATOMIC_RENAME_ENABLE = CONF_PREFIX_KEY + "atomic-rename.enable";
  public static final boolean OSS_ATOMIC_RENAME_DEFAULT = false;
  // write
  public static final String OSS_WRITE_BUFFER_SIZE = CONF_PREFIX_KEY + "write.buffer.size";
  /**
   * 1*1024*1024 = 1,048,576 bytes, the same as the read buffer default below.
   */
  public static final int OSS_WRITE_BUFFER_SIZE_DEFAULT = 1 * 1024 * 1024;
  public static final String OSS_READ_BUFFER_SIZE = CONF_PREFIX_KEY + "read.buffer.size";
  public static final int OSS_READ_BUFFER_SIZE_DEFAULT = 1 * 1024 * 1024;
  public static final String OSS_BUFFER_POOL = CONF_PREFIX_KEY + "buffer.pool";
  public static final boolean OSS_BUFFER_POOL_DEFAULT = false;

  // summary batch size.
  public static final String OSS_SUMMARY_BATCH_SIZE =
      CONF_PREFIX_KEY + "get-summary.batch-size";
  public static final int OSS_SUMMARY_BATCH_SIZE_DEFAULT = 1000;
  /**
   * The default already equals the maximum, 1000. The listing length limit further down is also
   * 1000.
   */
  public static final int OSS_SUMMARY_BATCH_SIZE_MAX = 1000;
  public static final String OSS_DATA_VERIFY_ENABLE = CONF_PREFIX_KEY + "data.verify.enable";
  public static final boolean OSS_DATA_VERIFY_ENABLE_DEFAULT = true;
  // ram role support
  public static final String ROLE = FS_OSS_PREFIX + "role";
  public static final String UID = FS_OSS_PREFIX + "uid";
  public static final String POLICY = FS_OSS_PREFIX + "policy";
  // flush
  public static final String OSS_FLUSH_ENABLE = FS_OSS_PREFIX + "flush.enable";
  public static final boolean OSS_FLUSH_ENABLE_DEFAULT = false;
  public static final String OSS_FLUSH_STAGING_PATH = FS_OSS_PREFIX + "flush.staging.path";
  public static final String OSS_FLUSH_STAGING_PATH_DEFAULT = "tmp";

  /**
   * These OTS keys are written as literals rather than built from CONF_PREFIX_KEY, so changing
   * that prefix does not move them.
   */
  public static final String OTS_ROLE = "fs.jfs.cache.ots.role";
  public static final String OTS_UID = "fs.jfs.cache.ots.uid";
  public static final String OTS_POLICY = "fs.jfs.cache.ots.policy";
  public static final String OSS_ATOMIC_RENAME_TYPE = CONF_PREFIX_KEY + "atomic.rename.type";
  public static final String OSS_ATOMIC_RENAME_TYPE_DEFAULT = "NS";

  public static final String OTS_ACCESS_KEY_ID = "fs.jfs.cache.ots.accessKeyId";
  public static final String OTS_ACCESS_KEY_SECRET = "fs.jfs.cache.ots.accessKeySecret";
  public static final String OTS_SECURITY_TOKEN = "fs.jfs.cache.ots.securityToken";
  public static final String OTS_ENDPOINT = "fs.jfs.cache.ots.endpoint";
  public static final String OTS_TABLE_NAME = "fs.jfs.cache.ots.tableName";
  public static final String OTS_CREDENTIALS_PROVIDER = "fs.jfs.cache.ots.credentials.provider";

  // Oss file support max 5GB.
  public static final long MAX_OSS_FILE_SIZE = 5 * 1024 * 1024 * 1024L;
  // Oss listing length limit
  public static final int OSS_MAX_LISTING_LENGTH = 1000;
  /**
   * This part limit, like the 5 GB file size and the 1000-entry listing cap above, has no
   * configuration key. In the 5 GB limit the trailing L makes the last multiply long: 5*1024*1024
   * = 5,242,880 in int, times 1024L = 5,368,709,120. Without the L the product would overflow int.
   */
  public static final int UPLOAD_PARTS_MAX_DEFAULT = 1024;
  // oss exception retry times.
  public static final String OSS_RETRY_COUNT = "fs.oss.retry";
  /**
   * From here on, keys are literal "fs.oss." strings. They begin with the same text as the second
   * entry of DEPRECATED_FS_OSS_PREFIX, but none of them is built from a prefix constant.
   */
  public static final int OSS_RETRY_COUNT_DEFAULT = 3;
  // oss exception retry sleep interval.
  public static final String OSS_RETRY_INTERVAL = "fs.oss.retry.interval";
  public static final int OSS_RETRY_INTERVAL_DEFAULT = 500;
  public static final String OSS_PREF_ENABLE = "fs.oss.pref.enable";
  public static final boolean OSS_PREF_ENABLE_DEFAULT = false;

  // fs.oss.* configuration.
  public static final String OSS_READ_CACHE_ENABLE = "fs.oss.read.cache.enable";
  public static final boolean OSS_READ_CACHE_ENABLE_DEFAULT = false;
  // oss prefetch parameters
  public static final String OSS_READ_PREFETCH_COUNT = "fs.oss.read.prefetch.count";
  public static final int OSS_READ_PREFETCH_COUNT_DEFAULT = -1;
  public static final String OSS_READ_CACHE_TYPE = "fs.oss.read.cache.type";
  public static final String OSS_READ_CACHE_TYPE_DEFAULT = "disk";
  // oss write cache parameters
  public static final String OSS_WRITE_CACHE_TYPE = "fs.oss.write.cache.type";
  public static final String OSS_WRITE_CACHE_TYPE_DEFAULT = "disk";
  // oss multipart threshold
  public static final String OSS_MULTIPART_SPLIT_MAX_BYTE = "fs.oss.multipart.split.max.byte";
  /**
   * 5*1024*1024L = 5,242,880 bytes. The L makes the whole product long.
   */
  public static final long OSS_MULTIPART_SPLIT_MAX_BYTE_DEFAULT = 5 * 1024 * 1024L;
  public static final String OSS_MULTIPART_SPLIT_NUMBER = "fs.oss.multipart.split.number";
  public static final int OSS_MULTIPART_SPLIT_NUMBER_DEFAULT = 10;

  public static final String OSS_METADATA_CACHE_SIZE = "fs.oss.metadata.cache.size";
  public static final int OSS_METADATA_CACHE_SIZE_DEFAULT = 4096;
  public static final String OSS_METADATA_CACHE_ENABLE = "fs.oss.metadata.cache.enable";
  public static final boolean OSS_METADATA_CACHE_ENABLE_DEFAULT = false;

  // Oss client configuration: timeouts, connections, retries.
  public static final String OSS_CLIENT_CONNECTION_TIMEOUT =
      "fs.oss.client.connection.timeout";
  public static final int OSS_CLIENT_CONNECTION_TIMEOUT_DEFAULT = 3000;
  public static final String OSS_CLIENT_SOCKET_TIMEOUT = "fs.oss.client.socket.timeout";
  public static final int OSS_CLIENT_SOCKET_TIMEOUT_DEFAULT = 50000;
  /**
   * The TTL default is a long -1, while the request timeout default below is an int -1.
   */
  public static final String OSS_CLIENT_CONNECTION_TTL =
      "fs.oss.client.connection.ttl";
  public static final long OSS_CLIENT_CONNECTION_TTL_DEFAULT = -1;
  public static final String OSS_CLIENT_CONNECTION_MAX =
      "fs.oss.client.connection.max";
  public static final int OSS_CLIENT_CONNECTION_MAX_DEFAULT = 1024;
  public static final String OSS_CLIENT_CONNECTION_REQUEST_TIMEOUT =
      "fs.oss.client.connection.request.timeout";
  public static final int OSS_CLIENT_CONNECTION_REQUEST_TIMEOUT_DEFAULT = -1;
  public static final String OSS_CLIENT_IDLE_CONNECTION_TIME =
      "fs.oss.client.idle.connection.time";
  /**
   * 60*1000 = 60,000.
   */
  public static final long OSS_CLIENT_IDLE_CONNECTION_TIME_DEFAULT = 60 * 1000;
  public static final String OSS_CLIENT_MAX_RETRIES = "fs.oss.client.max.retries";
  public static final int OSS_CLIENT_MAX_RETRIES_DEFAULT = 3;
  public static final String OSS_CLIENT_REQUEST_TIMEOUT =
      "fs.oss.client.request.timeout";
  /**
   * 5*60*1000 = 300,000, computed in int. The slow-request threshold below is the same 300,000,
   * widened to long.
   */
  public static final int OSS_CLIENT_REQUEST_TIMEOUT_DEFAULT = 5 * 60 * 1000;
  public static final String OSS_CLIENT_REQUEST_TIME_ENABLED =
      "fs.oss.client.request.timeout.enabled";
  public static final boolean OSS_CLIENT_REQUEST_TIME_ENABLED_DEFAULT = false;
  public static final String OSS_CLIENT_SLOW_REQUESTS_THRESHOLD =
      "fs.oss.client.slow.requests.threshold";
  public static final long OSS_CLIENT_SLOW_REQUESTS_THRESHOLD_DEFAULT = 5 * 60 * 1000;
  public static final String OSS_CLIENT_CNAME_SUPPORT_ENABLE =
      "fs.oss.client.cname.support.enable";
  public static final boolean OSS_CLIENT_CNAME_SUPPORT_ENABLE_DEFAULT = true;
  public static final String OSS_CLIENT_WARNING_LOG_ENABLE =
      "fs.oss.client.warning.log.enable";
  public static final boolean OSS_CLIENT_WARNING_LOG_ENABLE_DEFAULT = false;
  public static final String OSS_CLIENT_CRC_CHECK_ENABLE =
      "fs.oss.client.crc.check.enable";
  public static final boolean OSS_CLIENT_CRC_CHECK_ENABLE_DEFAULT = false;

  public static final String MAX_PAGING_KEYS_KEY = "fs.oss.paging.maximum";
  public static final int MAX_PAGING_KEYS_DEFAULT = 1000;

  /**
   * This is the only key in this group that has no paired default constant.
   */
  public static final String OSS_METADATA_STORE_IMPL = "fs.oss.metadatastore.impl";

  // Cache configuration.
  public static final String CACHE_BLOCK_SIZE = "smartdata.cache.block.size";
  /**
   * Cache sizes live under "smartdata.cache.", outside both file system prefixes. 32*1024*1024 =
   * 33,554,432 bytes, and the buffer default 8*1024*1024 = 8,388,608 bytes.
   */
  public static final int CACHE_BLOCK_SIZE_DEFAULT = 32 * 1024 * 1024;
  public static final String CACHE_BUFFER_SIZE = "smartdata.cache.buffer.size";
  public static final int CACHE_BUFFER_SIZE_DEFAULT = 8 * 1024 * 1024;

  public static final String OSS_DEBUG_MODE = "fs.oss.debug.enable";
  /**
   * Unlike most enable flags here, which default to false, debug mode defaults to true.
   */
  public static final boolean OSS_DEBUG_MODE_DEFAULT = true;
}
