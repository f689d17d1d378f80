/*
 * Spreads cache blocks over a set of root directories. Subclasses fill cacheRoots before init, and
 * init turns each root into a usage directory. Each block is then mapped to one usage directory by
 * hashing its cache-dir name.
 */
package com.aliyun.emr.cache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FileBasedCacheStorage extends AbstractCacheStorage {

  private final static Logger LOG = LoggerFactory.getLogger(FileBasedCacheStorage.class);

  protected String[] cacheRoots; //cache root path
  protected List<File> cacheUsageDirs = new ArrayList<>();
  /**
   * Number of usage directories and the modulus used in getCacheUsageDir; it is set by init.
   */
  protected int cacheUsageNum;

  @Override
  public void init() throws IOException {
    super.init();

    //init cache dir
    for (String cacheRoot : cacheRoots) {
      cacheUsageDirs.add(new File(cacheRoot));
    }
    cacheUsageNum = cacheUsageDirs.size();
    LOG.info("FileBasedCacheStorage cache dir " + cacheUsageDirs.size()
        + " root " + cacheRoots.length);
    return;
  }

  public String[] getCacheRoots() {
    return cacheRoots;
  }

  public List<File> getCacheUsageDirs() {
    return cacheUsageDirs;
  }

  protected File getCacheUsageDir(CacheBlock cacheBlock) throws IOException {
    if (cacheUsageDirs.isEmpty()) {
      throw new IOException("Cache dir is not initialized properly");
    }
    int hash = cacheBlock.getCacheDir().hashCode();
    // Math.abs(Integer.MIN_VALUE) is still negative, so that single hash is mapped to 0 to keep
    // the index in range. For example, hash -7 with 3 dirs gives 7 and index 1.
    if (Integer.MIN_VALUE != hash) {
      hash = Math.abs(hash);
    } else {
      hash = 0;
    }
    int index = hash % cacheUsageNum;
    return cacheUsageDirs.get(index);
  }

  public File makeCacheBlockDir(CacheBlock cacheBlock) throws IOException {
    File cacheBlockDir = new File(getCacheUsageDir(cacheBlock), cacheBlock.getCacheDir());
    return cacheBlockDir;
  }
}
