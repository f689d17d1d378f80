/*
 * Stores cache blocks as files on local disks. setConf reads the directory list, and init keeps
 * only the directories that pass DiskChecker. Each block maps to usageDir/cacheDir/blockId, and
 * the parent directory is created on every lookup. Reads either stream through a FileCacheInput or
 * fill a SmartBuffer in one call.
 */
package com.aliyun.emr.cache.common;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockInput;
import com.aliyun.emr.cache.CacheBlockOutput;
import com.aliyun.emr.cache.FileBasedCacheStorage;
import com.aliyun.emr.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

import org.apache.hadoop.conf.Configurable;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.util.DiskChecker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Local-disk cache under the directories in fs.oss.buffer.dirs, default /tmp/oss-cache, read from
 * the configuration that setConf hands in before init.
 */
public class LocalCacheStorage extends FileBasedCacheStorage implements Configurable {

  private final static Logger LOG = LoggerFactory.getLogger(LocalCacheStorage.class);
  private final static String OSS_WRITE_LOCALCACHE_DIR = "fs.oss.buffer.dirs";
  private Configuration conf;

  @Override
  public void setConf(Configuration conf) {
    this.conf = conf;
    // Each trimmed entry goes through Hadoop Path so that a URI form keeps only its path part; for
    // example, file:/data/c becomes /data/c.
    String[] rawDirs = conf.getTrimmedStrings(OSS_WRITE_LOCALCACHE_DIR, new String[] {
        "/tmp/oss-cache"
    });
    cacheRoots = new String[rawDirs.length];
    for (int index = 0; index < rawDirs.length; ++index) {
      cacheRoots[index] = new Path(rawDirs[index]).toUri().getPath();
    }
    // An empty list is only logged here; init then throws because no usable directory remains.
    if (cacheRoots.length <= 0) {
      LOG.error("Local Cache init error, cache root " + cacheRoots.length
          + " conf length " + rawDirs.length);
    } else {
      LOG.info("Local Cache init with " + cacheRoots.length + " cache dir(s), " + rawDirs[0] + "...");
    }
  }

  @Override
  public Configuration getConf() {
    return conf;
  }

  @Override
  public void init() throws IOException {
    // Unlike the parent's init, each root is checked by DiskChecker, which creates a missing
    // directory and tests its access. Roots that fail are skipped with a warning instead of
    // aborting.
    for (String cacheRoot : cacheRoots) {
      File cacheDir = new File(cacheRoot);
      try {
        DiskChecker.checkDir(cacheDir);
        cacheUsageDirs.add(cacheDir);
      } catch (DiskChecker.DiskErrorException e) {
        LOG.warn("LocalDiskStorage skipped using {} as cache dir, cause by: {}.", cacheDir, e.getMessage());
      }
    }
    if (cacheUsageDirs.isEmpty()) {
      throw new IOException("Oss LocalDiskStorage init failed, no available directory in " +
          OSS_WRITE_LOCALCACHE_DIR + ": " + conf.get(OSS_WRITE_LOCALCACHE_DIR));
    }
    cacheUsageNum = cacheUsageDirs.size();

    LOG.info("LocalDiskStorage init successfully with {}/{} cache dir(s) ", cacheUsageNum, cacheRoots.length);
  }

  @Override
  public CacheBlockInput readCache(CacheBlock cacheBlock) throws IOException {
    File blockFilePath = makeBlockFilePath(cacheBlock);
    FileCacheInput result = new FileCacheInput(cacheBlock, blockFilePath);
    return result;
  }

  @Override
  public void readCache(CacheBlock cacheBlock, SmartBuffer buffer) throws IOException {
    // Fills the caller's buffer in one call through SmartBuffer.readFrom, and the try block closes
    // the stream afterwards.
    LOG.info("readCache#Read start. pos/limit: {}/{}, file: {}.",
        buffer.buffer().position(), buffer.buffer().limit(), cacheBlock.getCacheDir());
    File blockFilePath = makeBlockFilePath(cacheBlock);
    try(InputStream inputStream = new FileInputStream(blockFilePath)) {
      buffer.readFrom(inputStream);
    }
    LOG.info("readCache#Read end. pos/limit: {}/{}, file: {}.",
        buffer.buffer().position(), buffer.buffer().limit(), cacheBlock.getCacheDir());
  }

  @Override
  public boolean checkExist(CacheBlock cacheBlock) {
    try {
      // makeBlockFilePath creates the block's directory, so even checking a missing block leaves
      // that directory behind. An IOException is treated as absent.
      File blockFilePath = makeBlockFilePath(cacheBlock);
      return blockFilePath.exists();
    } catch (IOException e) {
      return false;
    }
  }

  @Override
  public CacheBlockOutput writeCache(CacheBlock cacheBlock) throws IOException {
    File blockFilePath = makeBlockFilePath(cacheBlock);

    return new LocalFileCacheOuput(cacheBlock, blockFilePath);
  }

  @Override
  public void cleanCache(CacheBlock cacheBlock) throws IOException {
    File blockFilePath = makeBlockFilePath(cacheBlock);
    FileUtils.deleteQuietly(blockFilePath);
  }

  @Override
  public void cleanCacheDir(String cacheDir) throws IOException {
    // A cacheDir hashes to one usage dir, but every usage dir is swept, so it is removed whichever
    // root holds it.
    List<File> cacheUsageDirs = getCacheUsageDirs();
    for (File cacheUsageDir : cacheUsageDirs) {
      FileUtils.deleteQuietly(new File(cacheUsageDir, cacheDir));
    }
  }

  /**
   * With roots /a and /b, a cacheDir d hashing to index 1 and block index 3 give /b/d/block_3.
   */
  private File makeBlockFilePath(CacheBlock cacheBlock) throws IOException {
    File cacheBlockDir = makeCacheBlockDir(cacheBlock);
    checkAndCreate(cacheBlockDir);

    File blockFilePath = new File(cacheBlockDir, cacheBlock.getBlockId());

    return blockFilePath;
  }

  private void checkAndCreate(File dir) throws IOException {
    FileUtils.forceMkdir(dir);
    dir.setWritable(true);
  }

  /**
   * Writes to a temp file that close renames to the block's name only after the writes
   * succeeded, so a failed or missing write never leaves a block that checkExist accepts.
   */
  class LocalFileCacheOuput extends FileCacheOutput {
    private final File blockFilePath;
    private final File tmpFilePath;
    private boolean written;

    public LocalFileCacheOuput(CacheBlock block, File blockFilePath) throws IOException {
      super(block, makeTempFilePath(blockFilePath));
      this.blockFilePath = blockFilePath;
      this.tmpFilePath = getOutputFile();
    }

    private static File makeTempFilePath(File blockFilePath) {
      File parentPath = blockFilePath.getParentFile();
      // A random UUID suffix keeps temp names distinct, so concurrent writers of the same block
      // use separate temp files.
      String tmpPath = blockFilePath.getName() + ".tmp." + UUID.randomUUID();
      return new File(parentPath, tmpPath);
    }

    @Override
    public void write(SmartBuffer buffer) throws IOException {
      // The flag is cleared before each write and set only if the write returns. A throwing last
      // write therefore leaves it false, and close skips the rename even after earlier writes
      // succeeded.
      written = false;
      super.write(buffer);
      written = true;
    }

    @Override
    public void close() throws IOException {
      super.close();

      try {
        if (written) {
          tmpFilePath.renameTo(blockFilePath);
        }
      } catch (Exception e) {
        LOG.error("Failed to rename temp block cache file from {} to {}",
            tmpFilePath, blockFilePath, e);
      } finally {
        try {
          // After a successful rename the temp path is gone, so this delete only removes a file
          // left by a skipped or failed rename.
          FileUtils.deleteQuietly(tmpFilePath);
        } catch (Exception e) {
          LOG.error("Failed to clean temp block cache file {}", tmpFilePath, e);
        }
      }
    }
  }
}
