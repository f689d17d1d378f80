/*
 * Holds the configuration key names, all under the fs.jfs. prefix, that the jfs file system reads,
 * each paired with the default used when the key is absent. The class only defines constants; it
 * is final and declares no methods.
 */
package com.aliyun.emr.shade.fs._36ecf.jfs;

public final class Constants {

    public static final String FS_JFS = "jfs";
    public static final String JFS_CONF_PREFIX_KEY = "fs.jfs.";
    /**
     * JindoFileSystem.initialize reads this key and passes its value, which is null when unset, to
     * the namespace lookup as the RPC address list.
     */
    public static final String JFS_RPC_ADDRESS = "fs.jfs.namespace.rpc-address";
    public static final String JFS_ENDPOINT = "fs.jfs.endpoint";
    public static final String JFS_ACCESS_KEY_ID = "fs.jfs.accessKeyId";
    public static final String JFS_ACCESS_KEY_SECRET = "fs.jfs.accessKeySecret";
    public static final String JFS_SECURITY_TOKEN = "fs.jfs.securityToken";
    public static final String JFS_CREDENTIALS_PROVIDER = "fs.jfs.credentials.provider";
    public static final String FS_JFS_NAMESPACE_PREFIX = "fs.jfs.ns.";
    /**
     * -1 is the Hadoop convention for "no default port", so a URI without a port is not given one;
     * JFS.getUriDefaultPort and JindoFileSystem.getDefaultPort both return it.
     */
    public static final int FS_JFS_DEFAULT_PORT = -1;
    public static final String FS_JFS_LOGIC_BLOCKSIZE = "fs.jfs.blocksize";
    /**
     * 128 * 1024 * 1024 bytes = 134,217,728 (128 MiB); the L suffix makes the product a long.
     */
    public static long FS_JFS_BLOCKSIZE_DEFAULT = 128 * 1024 * 1024L;
    /**
     * The value is in seconds: 600 is ten minutes, and the summary timeout below defaults to 3600,
     * one hour.
     */
    public static final String JINDO_FILESYSTEM_TIMEOUT = "fs.jfs.timeout.second";
    public static final int JINDO_FILESYSTEM_TIMEOUT_DEFAULT = 600;
    public static final String JINDO_FILESYSTEM_SUMMARY_TIMEOUT = "fs.jfs.summary.timeout.second";
    public static final int JINDO_FILESYSTEM_SUMMARY_TIMEOUT_DEFAULT = 3600;
    public static final String JINDO_BLOCK_LOCATION_ENABLE = "fs.jfs.block.location.enable";
    public static final boolean JINDO_BLOCK_LOCATION_ENABLE_DEFAULT = true;
    public static final String JINDO_JBOOT_WRITER_BUFFER_SIZE = "fs.jfs.write.buffer.size";
    /**
     * 1024 * 1024 = 1,048,576 bytes, the same default as the read buffer below.
     */
    public static final int JINDO_JBOOT_WRITER_BUFFER_SIZE_DEFAULT = 1024 * 1024;
    public static final String JINDO_DATA_VERIFY_ENABLE = "fs.jfs.data.verify.enable";
    public static final boolean JINDO_DATA_VERIFY_ENABLE_DEFAULT = true;
    public static final String JINDO_JBOOT_READER_BUFFER_SIZE = "fs.jfs.read.buffer.size";
    public static final int JINDO_JBOOT_READER_BUFFER_SIZE_DEFAULT = 1024 * 1024;
    public static final String JINDO_JBOOT_READER_OSS_ONLY = "fs.jfs.read.oss-only";
    public static final boolean JINDO_JBOOT_READER_OSS_ONLY_DEFAULT = false;
    public static final String JINDO_DIRECT_UPLOAD_ENABLE = "fs.jfs.direct.upload.enable";
    public static final boolean JINDO_DIRECT_UPLOAD_ENABLE_DEFAULT = false;
    public static final String JINDO_ASYNC_UPLOAD_ENABLE = "fs.jfs.async.upload.enable";
    public static final boolean JINDO_ASYNC_UPLOAD_ENABLE_DEFAULT = false;
    public static final String JINDO_LIST_LOCATED_ENABLE = "fs.jfs.list-located.enable";
    public static final boolean JINDO_LIST_LOCATED_ENABLE_DEFAULT = true;
    public static final String JINDO_LIST_LOCATED_RECACHE_ENABLE = "fs.jfs.list-located.recache.enable";
    public static final boolean JINDO_LIST_LOCATED_RECACHE_ENABLE_DEFAULT = true;
    public static final String JINDO_READ_OSS_PERCENT = "fs.jfs.read.oss.percent";
    /**
     * The key names a percentage; the default of 0 stays within a 0 to 100 range.
     */
    public static final int JINDO_READ_OSS_PERCENT_DEFAULT = 0;
    public static final String JINDO_BUFFER_POOL = "fs.jfs.buffer.pool";
    public static final boolean JINDO_BUFFER_POOL_DEFAULT = false;
    public static final String JINDO_IS_FROM_CMD = "fs.jfs.isCmd";
    public static final boolean JINDO_IS_FROM_CMD_DEFAULT = false;
    public static final String JINDO_ENABLE_FLUSH = "fs.jfs.flush.enable";
    public static final boolean JINDO_ENABLE_FLUSH_DEFAULT = true;
    public static final String JINDO_CHECKSUM_COMBINE_MODE = "fs.jfs.checksum.combine.mode";
    /**
     * The two accepted values for the checksum combine mode key, with the MD5 form as the default.
     */
    public static final String JINDO_CHECKSUM_COMBINE_MODE_MD5 = "MD5MD5CRC";
    public static final String JINDO_CHECKSUM_COMBINE_MODE_COMPOSITE = "COMPOSITE_CRC";
    public static final String JINDO_CHECKSUM_COMBINE_MODE_DEFAULT = JINDO_CHECKSUM_COMBINE_MODE_MD5;

}
