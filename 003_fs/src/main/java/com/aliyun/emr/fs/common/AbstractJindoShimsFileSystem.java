/*
 * Implements a Hadoop FileSystem base that sends each operation one of two ways. If the path
 * resolver maps the path to another file system, the call is forwarded to that target. Otherwise
 * the path is usually qualified against the normalized URI and working directory, and the call
 * goes to an abstract or store-backed *Core hook that subclasses supply. Most local calls are
 * timed with a StopWatch and reported through FsStats.logStats in a finally block, so a line is
 * logged whether the hook returns or throws. initialize must run first, because it sets the URI,
 * configuration, working directory, umask and resolver that every later call reads. Static atomic
 * counters are shared by all instances, and static helpers turn them into averages and a
 * percentage.
 */
package com.aliyun.emr.fs.common;

import valbenia.protocol.type.CltArchiveDirReply;
import valbenia.protocol.type.CltRecoverReply;
import valbenia.protocol.type.CltRestoreDirReply;
import valbenia.protocol.type.CltUnarchiveDirReply;
import valbenia.protocol.type.FileletStatus;
import valbenia.protocol.type.NssFileletDiffReply;

import com.alibaba.jboot.JbootNative;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.fs.internal.AbstractFileSystemStore;
import com.aliyun.emr.fs.internal.JindoCryptoPolicy;
import com.aliyun.emr.fs.internal.JindoPathResolver;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.CreateFlag;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileChecksum;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathFilter;
import org.apache.hadoop.fs.RemoteIterator;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.util.Progressable;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractJindoShimsFileSystem extends FileSystem {
  static final Logger LOG = LoggerFactory.getLogger(AbstractJindoShimsFileSystem.class);
  /**
   * Read and set only by initLogLevel. Once true, later instances in the same class loader skip
   * the stack scan.
   */
  private static boolean logLevelInitialized = false;
  /**
   * These counters are static, so they hold totals across every instance. This class only reads
   * them; nothing here increments them.
   */
  public static AtomicLong totalOssReadTime = new AtomicLong(0);
  public static AtomicLong ossReadCount = new AtomicLong(0);
  public static AtomicLong totalCacheReadTime = new AtomicLong(0);
  public static AtomicLong cacheReadCount = new AtomicLong(0);

  /**
   * Returns the integer mean of the oss read time per oss read, or -1 when no read has been
   * counted. For example, a time of 900 over 4 reads gives 225, and 10 over 4 gives 2 because the
   * remainder is dropped.
   */
  public static long getOssAverage() {
    long time = totalOssReadTime.get();
    long count = ossReadCount.get();
    if (count <= 0) {
      return -1;
    } else {
      return time / count;
    }
  }

  /**
   * Same rule as getOssAverage, applied to the cache counters: -1 when the count is zero or less,
   * otherwise time divided by count, truncated.
   */
  public static long getCacheAverage() {
    long time = totalCacheReadTime.get();
    long count = cacheReadCount.get();
    if (count <= 0) {
      return -1;
    } else {
      return time / count;
    }
  }

  /**
   * Returns the oss share of all counted reads as a whole percent. Multiplying by 100 before
   * dividing keeps precision: 3 oss and 1 cache read give 300 / 4 = 75, and 1 of 3 gives 33. With
   * no reads it returns 0, not -1 as the averages do.
   */
  public static long getOssPercent() {
    long ossCount = ossReadCount.get();
    long cacheCount = cacheReadCount.get();
    long totalCount = ossCount + cacheCount;
    if (totalCount <= 0) {
      return 0;
    }
    return 100 * ossCount / totalCount;
  }

  /**
   * This class never assigns store; it only reads it. close() sets it to null, and the
   * store-backed *Core defaults as well as setStatistics dereference it.
   */
  protected AbstractFileSystemStore store;
  /**
   * Paths that are not absolute are qualified against this directory by Utils.qualifyPath before
   * they reach a *Core hook.
   */
  protected Path workingDir;
  protected URI uri;
  /**
   * Built in initialize. It returns a non-null JindoShimsPath only for paths that should be served
   * by another file system.
   */
  private JindoPathResolver pathResolver;
  protected Configuration conf;
  protected String logName;
  /**
   * Read from fs.jfs.isCmd, which defaults to false. Nothing in this class reads the field
   * afterwards.
   */
  protected boolean isCmd;
  /**
   * Read once from the configuration in initialize. Later configuration changes do not affect it.
   */
  private FsPermission uMask;

  @Override
  public void initialize(URI uri, Configuration conf) throws IOException {
    this.conf = conf;
    if (uri.getAuthority() != null) {
      this.uri = URI.create(uri.getScheme() + "://" + uri.getAuthority());
    } else {
      this.uri = URI.create(uri.getScheme() + ":///");
    }

    // Native settings are pushed before super.initialize and before the logging and path setup
    // below.
    loadNativeConf(conf);

    super.initialize(uri, conf);
    initLogLevel();
    // The working directory comes from the JVM user.name property, while getHomeDirectory uses the
    // UGI short user name, so the two can differ. Because the path is absolute, makeQualified does
    // not consult the working directory argument, which has not yet been set on the first
    // initialize.
    this.workingDir = new Path("/user", System.getProperty("user.name")).makeQualified(this.uri, this.getWorkingDirectory());
    setConf(conf);
    uMask = FsPermission.getUMask(conf);

    isCmd = conf.getBoolean("fs.jfs.isCmd", false);
    pathResolver = new JindoPathResolver(conf, uri.getAuthority());
  }

  /**
   * Load native configuration from JVM to C++ SDK.
   */
  private void loadNativeConf(Configuration conf) {
    // Copies only the keys listed in Constants.NATIVE_CONF_LIST that have a non-null value in
    // conf, and serializes them as one flat JSON object. If, say, two listed keys are set, the
    // JSON holds those two entries. It runs on every initialize; when no key is set the native
    // loader is not called at all.
    Map<String, String> confMap = new HashMap<>();
    for (String confKey : Constants.NATIVE_CONF_LIST) {
      String value = conf.get(confKey);
      if (value != null) {
        confMap.put(confKey, value);
      }
    }

    if (confMap.isEmpty()) {
      return;
    }

    Gson gson = new Gson();
    String confJson = gson.toJson(confMap);
    JbootNative.instance().loadConfig(confJson);
  }

  /**
   * Double-checked, once per class. The first instance to initialize decides for all later ones.
   * If the current thread's stack contains org.apache.hadoop.fs.FsShell, two logger hierarchies
   * are lowered to WARN. Any Throwable is printed, and the flag is still set in finally, so a
   * failed attempt is never retried.
   */
  private static void initLogLevel() {
    if (!logLevelInitialized) {
      synchronized (AbstractJindoShimsFileSystem.class) {
        if (!logLevelInitialized) {
          try {
            boolean interactive = false;
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            // Quieter logging when invoked from the hadoop shell.
            for (StackTraceElement caller : stacks) {
              // The match is on the exact class name, so a subclass of FsShell on the stack does
              // not count as interactive.
              if (caller.getClassName().equals("org.apache.hadoop.fs.FsShell")) {
                interactive = true;
                break;
              }
            }

            if (interactive) {
              LogManager.getLogger("com.aliyun.emr").setLevel(Level.WARN);
              LogManager.getLogger("com.alibaba.jboot").setLevel(Level.WARN);
            }
          } catch (Throwable e) {
            e.printStackTrace();
          } finally {
            logLevelInitialized = true;
          }
        }
      }
    }
  }

  /**
   * These hooks are what subclasses implement. The public wrappers pass most of them a path
   * already qualified by Utils.qualifyPath, but the xattr hooks and checkPermissionCore receive
   * the caller's path as given.
   */
  protected abstract FSDataInputStream openCore(Path path, int bufferSize) throws IOException;

  protected abstract FSDataOutputStream createCore(
      Path path, FsPermission permission, boolean overwrite, int bufferSize, short replication,
      long blockSize, Progressable progress) throws IOException;

  protected abstract FileStatus getFileStatusCore(Path path) throws IOException;

  protected abstract boolean renameCore(Path src, Path dst) throws IOException;

  /**
   * The standard two-argument delete always passes deleteVersions as false. Only the
   * three-argument overload forwards the caller's value.
   */
  protected abstract boolean deleteCore(Path path, boolean recurse, boolean deleteVersions) throws IOException;

  protected abstract FileStatus[] listStatusCore(Path path) throws IOException;

  protected abstract boolean mkdirsCore(Path path, FsPermission permission) throws IOException;

  protected abstract BlockLocation[] getFileBlockLocationsCore(
      FileStatus file, long start, long len) throws IOException;

  protected abstract byte[] getXAttrCore(Path path, String name) throws IOException;

  protected abstract Map<String, byte[]> getXAttrsCore(Path path) throws IOException;

  protected abstract Map<String, byte[]> getXAttrsCore(Path path, List<String> names) throws IOException;

  protected abstract void setXAttrCore(Path path, String name, byte[] value) throws IOException;

  protected abstract List<String> listXAttrsCore(Path path) throws IOException;

  protected abstract void removeXAttrCore(Path path, String name) throws IOException;

  protected abstract void checkPermissionCore(Path path, FsAction mode) throws IOException;

  /**
   * The default delegates to the store, so the store must be set before any checksum call.
   */
  protected FileChecksum getFileChecksumCore(Path path) throws IOException {
    return store.getFileChecksum(path);
  }

  protected FileChecksum getFileChecksum2Core(Path path) throws IOException {
    return store.getFileChecksum2(path);
  }

  protected FileChecksum getFileChecksum2Core(Path path, long length) throws IOException {
    return store.getFileChecksum2(path, length);
  }

  @Override
  public FSDataOutputStream create(
      Path f, FsPermission permission, boolean overwrite, int bufferSize, short replication,
      long blockSize, Progressable progress) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().create(jindoPath.getTargetPath(),
          permission, overwrite, bufferSize, replication, blockSize, progress);
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(f, uri, workingDir);
    try {
      // A null permission becomes FsPermission's file default before the umask is applied. For
      // example, 0666 with umask 022 yields 0644.
      FsPermission masked = applyUMask(permission);
      return createCore(qualifiedPath, masked, overwrite, bufferSize,
          replication, blockSize, progress);
    } finally {
      FsStats.logStats("create", qualifiedPath, null, 0L, null, sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public FSDataOutputStream createNonRecursive(
      Path f, FsPermission permission, EnumSet<CreateFlag> flags, int bufferSize, short replication,
      long blockSize, Progressable progress) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().create(jindoPath.getTargetPath(),
          permission, flags, bufferSize, replication, blockSize, progress);
    }

    // Overwrite is true only when the flags contain both CREATE and OVERWRITE. {CREATE} gives
    // false, and {CREATE, OVERWRITE, APPEND} gives true. Other flags are not passed on. The local
    // branch then goes through create, so it gets create's resolver check, umask and stats line.
    EnumSet<CreateFlag> createflags = EnumSet.of(CreateFlag.CREATE, CreateFlag.OVERWRITE);
    boolean overwrite = flags.containsAll(createflags);
    return create(f, permission, overwrite, bufferSize, replication, blockSize, progress);
  }

  @Override
  public FSDataInputStream open(Path path, int bufferSize) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().open(jindoPath.getTargetPath(), bufferSize);
    }

    StopWatch sw = new StopWatch().start();
    Path qualifyPath = Utils.qualifyPath(path, uri, workingDir);
    FSDataInputStream inputStream = null;
    try {
      inputStream = openCore(qualifyPath, bufferSize);
      return inputStream;
    } finally {
      FsStats.logStats("open", qualifyPath, null,
          inputStream != null ? inputStream.available() : -1L, null, sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public FSDataOutputStream append(Path f, int bufferSize, Progressable progress) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().append(jindoPath.getTargetPath(), bufferSize, progress);
    }

    // Append is available only for paths the resolver redirects. Every local path fails here,
    // before any stats are logged.
    throw new IOException("Not supported append operation");
  }

  @Override
  public boolean rename(Path src, Path dst) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPathSrc = pathResolver.getJindoShimsPath(src);
    JindoPathResolver.JindoShimsPath jindoPathDst = pathResolver.getJindoShimsPath(dst);
    if (jindoPathSrc != null && jindoPathDst != null) {
      if (!Objects.equals(jindoPathSrc.getTargetFS().getUri().getAuthority(), jindoPathDst.getTargetFS().getUri().getAuthority())) {
        throw new UnsupportedOperationException("can not support rename across filesystem. srcfs: " +
            jindoPathSrc.getTargetFS().getUri() + ", dstfs: " + jindoPathDst.getTargetFS().getUri());
      }

      return jindoPathSrc.getTargetFS().rename(jindoPathSrc.getTargetPath(), jindoPathDst.getTargetPath());
    }

    if (jindoPathSrc != null || jindoPathDst != null) {
      throw new UnsupportedOperationException("can not support rename across filesystem");
    }

    StopWatch sw = new StopWatch().start();
    Path srcQualifyPath = Utils.qualifyPath(src, uri, workingDir);
    Path dstQualifyPath = Utils.qualifyPath(dst, uri, workingDir);
    try {
      return renameCore(srcQualifyPath, dstQualifyPath);
    } finally {
      FsStats.logStats("rename", srcQualifyPath, dstQualifyPath, 0L, "", sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public boolean delete(Path f, boolean recursive) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().delete(jindoPath.getTargetPath(), recursive);
    }

    StopWatch sw = new StopWatch().start();
    Path qualifyPath = Utils.qualifyPath(f, uri, workingDir);
    try {
      return deleteCore(qualifyPath, recursive, false);
    } finally {
      FsStats.logStats("delete", qualifyPath, null, 0L, "recurse:" + recursive, sw.stop().now(), "3.7.2");
    }
  }


  /**
   * For redirected paths, only recursive reaches the target's delete, because the standard
   * FileSystem delete takes no versions flag. The local branch forwards deleteVersions to
   * deleteCore and logs under deleteVersions.
   */
  public boolean delete(Path f, boolean recursive, boolean deleteVersions) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().delete(jindoPath.getTargetPath(), recursive);
    }

    StopWatch sw = new StopWatch().start();
    Path qualifyPath = Utils.qualifyPath(f, uri, workingDir);
    try {
      return deleteCore(qualifyPath, recursive, deleteVersions);
    } finally {
      FsStats.logStats("deleteVersions", qualifyPath, null, 0L, "recurse:" + recursive, sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public FileStatus[] listStatus(Path f) throws FileNotFoundException,
      IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      FileStatus[] fileStatuses = jindoPath.getTargetFS().listStatus(jindoPath.getTargetPath());
      for (int i = 0; i < fileStatuses.length; i++) {
        fileStatuses[i].setPath(jindoPath.rewriteToSrcPath(fileStatuses[i].getPath(), getUri()));
      }
      return fileStatuses;
    }

    StopWatch sw = new StopWatch().start();
    Path qualifyPath = Utils.qualifyPath(f, uri, workingDir);
    FileStatus[] filelist = null;
    try {
      filelist = listStatusCore(qualifyPath);
      return filelist;
    } finally {
      FsStats.logStats("listStatus", qualifyPath, null, filelist != null ? filelist.length : 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }


  @Override
  public FileStatus getFileStatus(Path f) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      FileStatus fileStatus = jindoPath.getTargetFS().getFileStatus(jindoPath.getTargetPath());
      // As in listStatus, the target path is mapped back under this file system's URI.
      fileStatus.setPath(jindoPath.rewriteToSrcPath(fileStatus.getPath(), getUri()));
      return fileStatus;
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(f, uri, workingDir);
    FileStatus status = null;
    try {
      status = getFileStatusCore(qualifiedPath);
      return status;
    } finally {
      FsStats.logStats("getFileStatus", qualifiedPath, null, status == null ? -1L : status.getLen(), null,
          sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public boolean mkdirs(Path f, FsPermission permission) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().mkdirs(jindoPath.getTargetPath(), permission);
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(f, uri, workingDir);
    try {
      FsPermission masked = applyUMask(permission);
      return mkdirsCore(qualifiedPath, masked);
    } finally {
      FsStats.logStats("mkdirs", qualifiedPath, null, 0L, "FsPermission:" + permission, sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public BlockLocation[] getFileBlockLocations(FileStatus file, long start, long len) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(file.getPath());
    if (jindoPath != null) {
      return jindoPath.getTargetFS().getFileBlockLocations(jindoPath.getTargetPath(), start, len);
    }

    StopWatch sw = new StopWatch().start();
    BlockLocation[] locations = null;
    try {
      locations = getFileBlockLocationsCore(file, start, len);
      if (null == locations || locations.length <= 0) {
        return super.getFileBlockLocations(file, start, len);
      }
      return locations;
    } catch (IOException ioe) {
      return super.getFileBlockLocations(file, start, len);
    } finally {
      // The count logged is from getFileBlockLocationsCore, not from the value returned. If the
      // hook returns an empty array and the fallback is used, the log says 0. If the hook throws,
      // it says -1.
      FsStats.logStats("getFileBlockLocations", file.getPath(), null,
          locations == null ? -1L : locations.length, "", sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public byte[] getXAttr(Path path, String name) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().getXAttr(jindoPath.getTargetPath(), name);
    }

    StopWatch sw = new StopWatch().start();
    try {
      return getXAttrCore(path, name);
    } catch(UnsupportedOperationException e) {
      return super.getXAttr(path, name);
    } finally {
      FsStats.logStats("getXAttr", path, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path path) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().getXAttrs(jindoPath.getTargetPath());
    }

    StopWatch sw = new StopWatch().start();
    try {
      return getXAttrsCore(path);
    } catch(UnsupportedOperationException e) {
      return super.getXAttrs(path);
    } finally {
      FsStats.logStats("getXAttrs", path, null, 0L, "", sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path path, List<String> names) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().getXAttrs(jindoPath.getTargetPath(), names);
    }

    StopWatch sw = new StopWatch().start();
    try {
      return getXAttrsCore(path, names);
    } catch(UnsupportedOperationException e) {
      return super.getXAttrs(path, names);
    } finally {
      FsStats.logStats("getXAttrs", path, null, 0L, "", sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public void setXAttr(Path path, String name, byte[] value) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
       jindoPath.getTargetFS().setXAttr(jindoPath.getTargetPath(), name, value);
       return;
    }

    StopWatch sw = new StopWatch().start();
    try {
      setXAttrCore(path, name, value);
    } catch (UnsupportedOperationException e) {
      super.setXAttr(path, name, value);
    } finally {
      FsStats.logStats("setXAttr", path, null, 0L, "", sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public List<String> listXAttrs(Path path) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().listXAttrs(jindoPath.getTargetPath());
    }

    StopWatch sw = new StopWatch().start();
    try {
      return listXAttrsCore(path);
    } catch (UnsupportedOperationException e) {
      return super.listXAttrs(path);
    } finally {
      FsStats.logStats("listXAttrs", path, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public void removeXAttr(Path path, String name) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      jindoPath.getTargetFS().removeXAttr(jindoPath.getTargetPath(), name);
      return;
    }

    StopWatch sw = new StopWatch().start();
    try {
      removeXAttrCore(path, name);
    } catch (UnsupportedOperationException e) {
      super.removeXAttr(path, name);
    } finally {
      FsStats.logStats("removeXAttr", path, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public ContentSummary getContentSummary(Path path) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().getContentSummary(jindoPath.getTargetPath());
    }

    StopWatch sw = new StopWatch().start();
    Path qualifyPath = Utils.qualifyPath(path, uri, workingDir);
    try {
      return getContentSummaryCore(qualifyPath);
    } finally {
      FsStats.logStats("getContentSummary", qualifyPath, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public FileChecksum getFileChecksum(Path path) throws IOException {
    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
    try {
      return getFileChecksumCore(qualifiedPath);
    } catch (UnsupportedOperationException e) {
      return super.getFileChecksum(path);
    } finally {
      FsStats.logStats("getFileChecksum", path, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Its fallback is FileSystem's plain getFileChecksum, not a second-variant checksum. Callers can
   * therefore get whatever that default returns when the hook is unsupported.
   */
  public FileChecksum getFileChecksum2(Path path) throws IOException {
    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
    try {
      return getFileChecksum2Core(qualifiedPath);
    } catch (UnsupportedOperationException e) {
      return super.getFileChecksum(path);
    } finally {
      FsStats.logStats("getFileChecksum2", path, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * The length argument reaches only the hook. The fallback path ignores it and asks for the plain
   * checksum of the whole path.
   */
  public FileChecksum getFileChecksum2(Path path, long length) throws IOException {
    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
    try {
      return getFileChecksum2Core(qualifiedPath, length);
    } catch (UnsupportedOperationException e) {
      return super.getFileChecksum(path);
    } finally {
      FsStats.logStats("getFileChecksum2", path, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public void access(Path path, FsAction mode) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      jindoPath.getTargetFS().access(jindoPath.getTargetPath(), mode);
      return;
    }

    StopWatch sw = new StopWatch().start();
    try {
      checkPermissionCore(path, mode);
    } finally {
      FsStats.logStats("checkPermission", path, null, 0L, "", sw.stop().now(), "3.7.2");
    }
  }


  @Override
  protected RemoteIterator<LocatedFileStatus> listLocatedStatus(Path f, PathFilter filter)
      throws IOException {
    JindoPathResolver.JindoShimsPath newPath = pathResolver.getJindoShimsPath(f);
    if (newPath == null) {
      if (!conf.getBoolean("fs.jfs.list-located.enable", true)) {
        return super.listLocatedStatus (f, filter);
      }

      return store.listLocatedStatus(f, filter);
    }

    // Reflection is needed because FileSystem declares listLocatedStatus(Path, PathFilter) as
    // protected. getDeclaredMethod finds it only when the target's exact runtime class declares
    // it. An inherited method yields NoSuchMethodException, which is reported as unsupported.
    Class<?> classType = newPath.getTargetFS().getClass();
    Method method = null;
    try {
      method = classType.getDeclaredMethod("listLocatedStatus", Path.class, PathFilter.class);
    } catch (NoSuchMethodException e) {
      throw new UnsupportedOperationException("Not implemented listLocatedStatus(Path p, final PathFilter filter)", e);
    }

    method.setAccessible(true);
    try {
      // The iterator is wrapped so that each LocatedFileStatus has its path rewritten back under
      // this URI as it is consumed. The rewrite happens lazily, one entry per next call, not up
      // front.
      return new WrappedRemoteIterator<>((RemoteIterator<LocatedFileStatus>) method.invoke(newPath.getTargetFS(), newPath.getTargetPath(), filter),
          (locatedFileStatus) -> {
            Path originPath = newPath.rewriteToSrcPath(locatedFileStatus.getPath(), getUri());
            locatedFileStatus.setPath(originPath);
            return locatedFileStatus;
          });
    } catch (IllegalAccessException e) {
      throw new UnsupportedOperationException("Not implemented listLocatedStatus(Path p, final PathFilter filter)", e);
    } catch (InvocationTargetException e) {
      // An IOException thrown by the target's method is unwrapped and rethrown as is. Any other
      // cause becomes UnsupportedOperationException with the reflection exception attached.
      if (e.getTargetException() instanceof IOException) {
        throw (IOException) e.getTargetException();
      }

      throw new UnsupportedOperationException("Not implemented listLocatedStatus(Path p, final PathFilter filter)", e);
    }
  }

  @Override
  public Path getHomeDirectory() {
    try {
      UserGroupInformation ugi = UserGroupInformation.getCurrentUser();
      return makeQualified(new Path("/user/" + ugi.getShortUserName()));
    } catch (IOException ioe) {
      LOG.warn("", ioe);
      return super.getHomeDirectory();
    }
  }

  /**
   * Null is replaced by FsPermission's file default before masking. For example, a requested 0777
   * with umask 022 yields 0755, and null with umask 022 yields 0644.
   */
  private FsPermission applyUMask(FsPermission permission) {
    if (permission == null) {
      permission = FsPermission.getFileDefault();
    }
    return permission.applyUMask(uMask);
  }

  // additional api
  public boolean renameFiles(Path srcFolder, Path destFolder, boolean errorOnExists) throws IOException {
    StopWatch sw = new StopWatch().start();
    try {
      return renameFilesCore(srcFolder, destFolder, errorOnExists);
    } finally {
      FsStats.logStats("renameFiles", srcFolder, destFolder, 0L, "errorOnExists:" + errorOnExists, sw.stop().now(), "3.7.2");
    }
  }

  public boolean moveToAppropriateTrash(Path p) throws IOException {
    StopWatch sw = new StopWatch().start();
    try {
      return moveToAppropriateTrashCore(p);
    } finally {
      FsStats.logStats("moveToAppropriateTrash", p, null, 0L, null, sw.stop().now(), "3.7.2");
    }
  }

  public boolean deleteFiles(Path p) throws IOException {
    StopWatch sw = new StopWatch().start();
    try {
      return deleteFilesCore(p);
    } finally {
      FsStats.logStats("deleteFiles", p, null, 0L, null, sw.stop().now(), "3.7.2");
    }
  }

  public abstract boolean renameFilesCore(Path srcFolder, Path destFolder, boolean errorOnExists) throws IOException;
  public abstract boolean moveToAppropriateTrashCore(Path p) throws IOException;
  public abstract boolean deleteFilesCore(Path p) throws IOException;
  protected abstract ContentSummary getContentSummaryCore(Path path) throws IOException;


  // other api
  @Override
  public abstract String getScheme();

  @Override
  public URI getUri() {
    return uri;
  }

  /**
   * The directory is stored exactly as given, with no qualification or existence check. Later
   * relative paths are resolved against it.
   */
  public void setWorkingDirectory(Path newDir) {
    workingDir = newDir;
  }

  public Path getWorkingDirectory() {
    return workingDir;
  }

  @Override
  public void close() throws IOException {
    super.close();
    if (store != null) {
      store.close();
      store = null;
    }
  }

  public AbstractFileSystemStore getStore() {
    return store;
  }

  public void setStatistics(FileSystem.Statistics statistics) {
    // Forwards to the store, so it requires a store that is set and not yet closed.
    store.setStatistics(statistics);
  }

  /**
   * The base class reports false. A subclass must override this to report support.
   */
  public Boolean isBatchMetaSupported() {
    return false;
  }

  public abstract Boolean isCacheMode();

  public abstract Boolean isMagicCommitEnabled();

  protected abstract void unCacheCore(Path path) throws IOException;

  /**
   * Public, mutable options passed unchanged to cacheCore or atomicCacheCore. Their meaning is
   * given by those hooks and the store, not by this class. The defaults are: no pinning, no memory
   * loading, asynchronous, not small-file, batch size 2000000, one replica, recursive, data
   * caching on.
   */
  public static class CacheOpContext {
    public boolean shouldPin = false;
    public boolean shouldLoadMemory = false;
    public boolean sync = false;
    public boolean smallfile = false;
    public int fileBatchSize = 2000000;

    public int replica = 1;
    public boolean recursive = true;
    public boolean dataCache = true;
  }

  protected abstract void cacheCore(Path path, CacheOpContext opContext) throws IOException;
  /**
   * Unlike cacheCore, which is abstract, the atomic variant has a default that delegates to the
   * store.
   */
  protected void atomicCacheCore(Path path, CacheOpContext opContext) throws IOException {
    store.atomicCache(path, opContext);
  }
  protected NssFileletDiffReply metaDiffCore(Path path, boolean recursive) throws IOException {
    return store.metaDiff(path, recursive);
  }

  protected void metaSyncCore(Path path, boolean recursive, boolean progressable) throws IOException {
    store.metaSync(path, recursive, progressable);
  }

  protected abstract void archiveCore(Path path, Byte cache) throws IOException;

  protected abstract void unArchiveCore(Path path, Byte cache) throws IOException;

  protected abstract FileletStatus[] checkProgressCore(Path path, boolean isRecursive) throws IOException;

  protected void setCryptoPolicyCore(Path path, String policyName, byte cryptoType) throws IOException {
    this.store.setCryptoPolicy(path, policyName, cryptoType);
  }

  protected JindoCryptoPolicy getCryptoPolicyCore(Path path) throws IOException {
    return this.store.getCryptoPolicy(path);
  }

  /**
   * For redirected paths, the target must itself be a subclass of this class. Its public
   * setCryptoPolicy then runs its own resolver and stats. Any IOException from that call,
   * including a real I/O failure, is rethrown as UnsupportedOperationException with the cause
   * attached. The UnsupportedOperationException thrown for a foreign target is not an IOException,
   * so it passes the catch unchanged.
   */
  public void setCryptoPolicy(Path path, String policyName, byte cryptoType) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("setCryptoPolicy only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        ((AbstractJindoShimsFileSystem) targetFS).setCryptoPolicy(jindoPath.getTargetPath(), policyName, cryptoType);
      } catch (IOException e) {
        throw new UnsupportedOperationException("setCryptoPolicy only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

      try {
        // The hook receives the qualified path, while the stats line records the caller's original
        // path.
        setCryptoPolicyCore(qualifiedPath, policyName, cryptoType);
      } finally {
        FsStats.logStats("setCryptoPolicy", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }

  /**
   * Follows the same redirect and exception-wrapping rules as setCryptoPolicy, but returns the
   * policy read by the target or by getCryptoPolicyCore.
   */
  public JindoCryptoPolicy getCryptoPolicy(Path path) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("getCryptoPolicy only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        return ((AbstractJindoShimsFileSystem) targetFS).getCryptoPolicy(jindoPath.getTargetPath());
      } catch (IOException e) {
        throw new UnsupportedOperationException("getCryptoPolicy only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

      try {
        return getCryptoPolicyCore(qualifiedPath);
      } finally {
        FsStats.logStats("getCryptoPolicy", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }

  /**
   * For redirected paths, the target's public unCache is called, so the target applies its own
   * resolver and logging before reaching its unCacheCore.
   */
  public void unCache(Path path) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("unCache only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        ((AbstractJindoShimsFileSystem) targetFS).unCache(jindoPath.getTargetPath());
      } catch (IOException e) {
        throw new UnsupportedOperationException("unCache only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
      try {
        unCacheCore(qualifiedPath);
      } finally {
        FsStats.logStats("unCache", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }


  /**
   * For redirected paths, the target's cacheCore is called directly with the mapped path. That
   * skips the target's own resolver, qualification and stats, unlike unCache and atomicCache,
   * which call the target's public method.
   */
  public void cache(Path path, CacheOpContext opContext) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        ((AbstractJindoShimsFileSystem) targetFS).cacheCore(jindoPath.getTargetPath(), opContext);
      } catch (IOException e) {
        throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
      try {
        cacheCore(qualifiedPath, opContext);
      } finally {
        FsStats.logStats("cache", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }

  /**
   * For redirected paths, the target's public atomicCache is called. Its I/O failures are wrapped
   * as UnsupportedOperationException, like the other extension operations.
   */
  public void atomicCache(Path path, CacheOpContext opContext) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        ((AbstractJindoShimsFileSystem) targetFS).atomicCache(jindoPath.getTargetPath(), opContext);
      } catch (IOException e) {
        throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
      try {
        atomicCacheCore(qualifiedPath, opContext);
      } finally {
        FsStats.logStats("atomicCache", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }

  /**
   * For redirected paths, archiveCore on the target is called directly. The optional Byte is
   * passed through untouched, including null, and this class never inspects it.
   */
  public void archive(Path path, Byte cache) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("archive only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        ((AbstractJindoShimsFileSystem) targetFS).archiveCore(jindoPath.getTargetPath(), cache);
      } catch (IOException e) {
        throw new UnsupportedOperationException("archive only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
      try {
        archiveCore(qualifiedPath, cache);
      } finally {
        FsStats.logStats("archive", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }

  /**
   * This mirrors archive. A redirected path reaches the target's unArchiveCore directly, while a
   * local path is qualified, timed and logged.
   */
  public void unArchive(Path path, Byte cache) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("unArchive only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        ((AbstractJindoShimsFileSystem) targetFS).unArchiveCore(jindoPath.getTargetPath(), cache);
      } catch (IOException e) {
        throw new UnsupportedOperationException("unArchive only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
      try {
        unArchiveCore(qualifiedPath, cache);
      } finally {
        FsStats.logStats("unArchive", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }

  /**
   * A redirected path is answered by the target's checkProgressCore directly. A local path is
   * answered by this instance's hook with the qualified path. The recursion flag is forwarded in
   * both cases.
   */
  public FileletStatus[] checkProgress(Path path, boolean isRecursive) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("checkProgress only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        return ((AbstractJindoShimsFileSystem) targetFS).checkProgressCore(jindoPath.getTargetPath(), isRecursive);
      } catch (IOException e) {
        throw new UnsupportedOperationException("checkProgress only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
      try {
        return checkProgressCore(qualifiedPath, isRecursive);
      } finally {
        FsStats.logStats("checkProgress", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }

  /**
   * The default delegates to the store, so overriding it is optional, unlike the abstract archive
   * hooks.
   */
  protected CltRecoverReply recoverCore(Path path, boolean isRecursive) throws IOException {
    return this.store.recoverCore(path, isRecursive);
  }

  /**
   * The stats line for a local recover records the qualified path and the recursion flag. The
   * redirect branch calls the target's recoverCore directly and wraps its IOExceptions as
   * UnsupportedOperationException.
   */
  public CltRecoverReply recover(final Path f, final boolean recursive) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("recover only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        return ((AbstractJindoShimsFileSystem) targetFS).recoverCore(jindoPath.getTargetPath(), recursive);
      } catch (IOException e) {
        throw new UnsupportedOperationException("recover only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifyPath = Utils.qualifyPath(f, uri, workingDir);
      try {
        return recoverCore(qualifyPath, recursive);
      } finally {
        FsStats.logStats("recover", qualifyPath, null, 0L, "recurse:" + recursive, sw.stop().now(), "3.7.2");
      }
    }
  }

  protected abstract CltArchiveDirReply archiveDirCore(final Path path, final Byte xattr) throws IOException;

  protected abstract CltUnarchiveDirReply unarchiveDirCore(final Path path, final Byte xattr) throws IOException;

  protected abstract CltRestoreDirReply restoreDirCore(final Path path) throws IOException;

  /**
   * There is no resolver check. The qualified path is used only for the stats line, and
   * archiveDirCore receives the caller's path as given. unarchiveDir and restoreDir below follow
   * the same pattern.
   */
  public CltArchiveDirReply archiveDir(final Path path, final Byte xattr) throws IOException {
    StopWatch sw = new StopWatch().start();
    Path qualifyPath = Utils.qualifyPath(path, uri, workingDir);
    try {
      return archiveDirCore(path, xattr);
    } finally {
      FsStats.logStats("archiveDir", qualifyPath, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }

  public CltUnarchiveDirReply unarchiveDir(final Path path, final Byte xattr) throws IOException {
    StopWatch sw = new StopWatch().start();
    Path qualifyPath = Utils.qualifyPath(path, uri, workingDir);
    try {
      return unarchiveDirCore(path, xattr);
    } finally {
      FsStats.logStats("unarchiveDir", qualifyPath, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }

  public CltRestoreDirReply restoreDir(Path path) throws IOException {
    StopWatch sw = new StopWatch().start();
    Path qualifyPath = Utils.qualifyPath(path, uri, workingDir);
    try {
      return restoreDirCore(path);
    } finally {
      FsStats.logStats("restoreDir", qualifyPath, null, 0L, "",
          sw.stop().now(), "3.7.2");
    }
  }


  /**
   * For redirected paths, the target's public metaDiff is called, so the target repeats the
   * resolver lookup and logs its own stats. For local paths, metaDiffCore, which delegates to the
   * store by default, receives the qualified path.
   */
  public NssFileletDiffReply metaDiff(Path path, boolean recursive) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        return ((AbstractJindoShimsFileSystem) targetFS).metaDiff(jindoPath.getTargetPath(), recursive);
      } catch (IOException e) {
        throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
      try {
        return metaDiffCore(qualifiedPath, recursive);
      } finally {
        FsStats.logStats("metaDiff", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }

  /**
   * This mirrors metaDiff. The progressable flag is forwarded unchanged to the target's metaSync
   * or to metaSyncCore, which passes it to the store by default.
   */
  public void metaSync(Path path, boolean recursive, boolean progressable) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath
              .getTargetPath());
        }
        ((AbstractJindoShimsFileSystem) targetFS).metaSync(jindoPath.getTargetPath(), recursive, progressable);
      } catch (IOException e) {
        throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath
            .getTargetPath(), e);
      }
    } else {
      StopWatch sw = new StopWatch().start();
      Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);
      try {
        metaSyncCore(qualifiedPath, recursive, progressable);
      } finally {
        FsStats.logStats("metaSync", path, null, 0L, "", sw.stop().now(), "3.7.2");
      }
    }
  }

  /**
   * An abstract factory hook with no caller in this class. Subclasses decide how the committer
   * factory is built.
   */
  protected abstract AbstractJindoCommitterFactory createFileOutputCommitterFactory() throws IOException;
}
