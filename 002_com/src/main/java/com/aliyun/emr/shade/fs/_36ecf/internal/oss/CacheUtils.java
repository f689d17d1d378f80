/*
 * Maps cache storage type names to CacheStorage classes, builds configured instances from a Hadoop
 * Configuration, derives cache directory names for object paths, and turns cached block inputs
 * into InputStreams. The static registry starts with "off-heap" and "disk", and
 * registerStorageType adds or replaces entries. A read cache is built only when
 * fs.oss.read.cache.enable is true, but a write cache is always attempted, and both default to the
 * "disk" type.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.cache.CacheBlockInput;
import com.aliyun.emr.cache.CacheStorage;
import com.aliyun.emr.cache.common.BufferCacheBlockInput;
import com.aliyun.emr.cache.common.FileCacheInput;
import com.aliyun.emr.cache.common.LocalCacheStorage;
import com.aliyun.emr.cache.common.MemoryCacheStorage;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.util.ReflectionUtils;

public class CacheUtils {

    static Map<String, Class<? extends CacheStorage>> storageTypes = new HashMap<String, Class<? extends CacheStorage>>();
    static {
        storageTypes.put("off-heap", MemoryCacheStorage.class);
        storageTypes.put("disk", LocalCacheStorage.class);
    }

    public static void registerStorageType(String storageType, Class<? extends CacheStorage> storageClass) {
        // A name that is already registered, including a built-in one, gets the new class.
        storageTypes.put(storageType, storageClass);
    }

    public static CacheStorage getReadCacheStorage(Configuration conf) {
        CacheStorage result = null;
        // The setting defaults to false, so the method returns null unless the cache is enabled.
        boolean cacheEnabled = conf.getBoolean("fs.oss.read.cache.enable", false);
        if (cacheEnabled) {
            String storageType = conf.getTrimmed("fs.oss.read.cache.type", "disk");
            result = getCacheStorage(storageType, conf);
        }

        return result;
    }

    public static CacheStorage getWriteCacheStorage(Configuration conf) {
        CacheStorage result = null;

        // There is no enable flag here, so the result is null only for an empty or unknown type or
        // a failed instantiation.
        String storageType = conf.getTrimmed("fs.oss.write.cache.type", "disk");
        result = getCacheStorage(storageType, conf);

        return result;
    }

    /**
     * A storage that is Configurable gets conf before it is returned.
     */
    static CacheStorage getCacheStorage(String storageType, Configuration conf) {
        // Null is returned for a missing type, for a name not in the registry (with a warning),
        // and for a failed instantiation (logged).
        if (storageType == null || storageType.isEmpty()) {
            return null;
        }

        Class<? extends CacheStorage> cacheStorageClass
                = storageTypes.get(storageType);
        if (cacheStorageClass == null) {
            OssUtils.LOG.warn(
                    "Cache is enabled but cache storage isn't properly set");
            return null;
        }
        CacheStorage cacheStorage = null;
        try {
            // newInstance needs an accessible no-argument constructor; otherwise the error is
            // logged and null is returned.
            cacheStorage = cacheStorageClass.newInstance();
            ReflectionUtils.setConf(cacheStorage, conf);
        } catch (InstantiationException | IllegalAccessException e) {
            OssUtils.LOG.error("Creating cache storage failed", e);
        }
        return cacheStorage;
    }

    // using etag here to guaranteed validation of locally cached oss object.
    public static String getReadCacheFileDir(Path ossFile, OssFileMeta metadata) {
        // The object's length and etag go into the directory name together with the hashed path.
        String fileLength = String.valueOf(metadata.getLength());
        String etag = metadata.geteTag();
        String filePath = OssUtils.hashFilePath("oss-read", ossFile);
        String cacheFileDir = OssUtils.convertToCacheDir(filePath,
                fileLength, etag);
        return cacheFileDir;
    }

    public static String getWriteCacheFileDir(Path ossFile) {
        // Write cache directories use an "oss-write" hash prefix and no length or etag.
        String filePath = OssUtils.hashFilePath("oss-write", ossFile);
        String cacheFileDir = OssUtils.convertToCacheDir(filePath);
        return cacheFileDir;
    }

    static InputStream convert(BufferCacheBlockInput
                                           bufferCacheBlockInput) throws IOException {
        // Each SmartBuffer is wrapped over bytes 0 to remaining() of its array form, in iteration
        // order.
        Vector<ByteArrayInputStream> inputStreamVector = new Vector();
        Iterator<SmartBuffer> cacheBufferIterator =
                bufferCacheBlockInput.getBlockBuffers().iterator();
        while (cacheBufferIterator.hasNext()) {
            SmartBuffer currentChunkBuffer = cacheBufferIterator.next();
            int remaining = currentChunkBuffer.buffer().remaining();
            inputStreamVector.add(new ByteArrayInputStream(
                    currentChunkBuffer.asArrayBuffer(), 0, remaining));
        }
        // The streams are read back to back, so an empty buffer list gives a stream that is at end
        // of data at once.
        return new SequenceInputStream(inputStreamVector.elements());
    }

    static InputStream convert(FileCacheInput fileCacheInput)
            throws FileNotFoundException {
        // Throws FileNotFoundException if the cached file cannot be opened.
        return new FileInputStream(fileCacheInput.getInputFile());
    }

    public static InputStream convert(CacheBlockInput cacheDataInput) throws IOException {
        // A null input fails both instanceof checks and ends in the IOException naming null.
        if (cacheDataInput instanceof FileCacheInput) {
            return convert((FileCacheInput) cacheDataInput);
        } else if (cacheDataInput instanceof BufferCacheBlockInput) {
            return convert((BufferCacheBlockInput) cacheDataInput);
        } else {
            throw new IOException("No support to the cache input type:" +
                    cacheDataInput);
        }
    }

}
