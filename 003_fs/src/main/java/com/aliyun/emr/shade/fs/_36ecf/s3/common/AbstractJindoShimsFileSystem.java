/*
 * Provides a base Hadoop FileSystem that routes each operation in one of two ways. Most public
 * operations first ask the path resolver whether the path maps onto another file system, and if so
 * forward the call there, rewriting returned paths back under this URI for status and listing
 * results. Otherwise they qualify the path against this URI and the working directory, time the
 * call with a StopWatch, hand it to an abstract or store-backed Core hook, and log stats in a
 * finally block so failures are recorded too. initialize must run first, since it sets the URI,
 * working directory, umask and resolver that the other methods read. Static atomic counters,
 * shared by all instances, feed the read-time average and percentage helpers.
 */
package com.aliyun.emr.shade.fs._36ecf.s3.common;

import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;

import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;
import com.aliyun.emr.shade.fs._36ecf.common.Utils;
import com.aliyun.emr.shade.fs._36ecf.common.WrappedRemoteIterator;
import com.aliyun.emr.shade.fs._36ecf.internal.AbstractFileSystemStore;
import com.aliyun.emr.shade.fs._36ecf.internal.JindoCryptoPolicy;
import com.aliyun.emr.shade.fs._36ecf.internal.JindoPathResolver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.EnumSet;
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
   * Set to true in a finally block after the first attempt, whether or not it succeeded, and
   * rechecked under the class lock, so the stack scan in initLogLevel runs at most once for this
   * loaded class.
   */
  private static boolean logLevelInitialized = false;
  /**
   * The four counters are static, so every instance in the JVM adds to the same totals. Time and
   * count are separate atomics, so a reader can see a time and a count taken at slightly different
   * moments.
   */
  public static AtomicLong totalS3ReadTime = new AtomicLong(0);
  public static AtomicLong s3ReadCount = new AtomicLong(0);
  public static AtomicLong totalCacheReadTime = new AtomicLong(0);
  public static AtomicLong cacheReadCount = new AtomicLong(0);

  /**
   * Returns the mean store read time using integer division, or -1 when no reads are counted. For
   * example, a total of 1000 over 3 reads gives 333.
   */
  public static long getS3Average() {
    long time = totalS3ReadTime.get();
    long count = s3ReadCount.get();
    if (count <= 0) {
      return -1;
    }

    return time / count;
  }

  /**
   * Same calculation as getS3Average but over the cache counters. It also returns -1 when the
   * count is zero or negative, so callers can tell "no data" apart from a mean of 0.
   */
  public static long getCacheAverage() {
    long time = totalCacheReadTime.get();
    long count = cacheReadCount.get();
    if (count <= 0) {
      return -1;
    }

    return time / count;
  }

  /**
   * Returns the share of reads counted against the store rather than the cache, as a whole percent
   * rounded down. With 3 store reads and 1 cache read, the result is 3 * 100 / 4 = 75, and with no
   * reads at all it is 0.
   */
  public static long getS3Percent() {
    long s3Count = s3ReadCount.get();
    long cacheCount = cacheReadCount.get();
    long totalCount = s3Count + cacheCount;
    if (totalCount <= 0) {
      return 0;
    }

    return s3Count * 100 / totalCount;
  }

  /**
   * Backing store used by the default checksum, atomic cache and crypto hooks and by the located
   * listing. close() closes it and clears the reference, so those paths need it to be non-null.
   */
  protected AbstractFileSystemStore store;
  /**
   * Base used by Utils.qualifyPath to resolve relative paths. initialize sets it to
   * /user/<user.name> from the JVM system property, not from the Hadoop user that getHomeDirectory
   * uses.
   */
  protected Path workingDir;
  /**
   * Holds only the scheme and authority of the URI passed to initialize; any path part is dropped.
   */
  protected URI uri;
  /**
   * Built in initialize; the forwarding operations call it before anything else, so they cannot
   * run on an uninitialized instance.
   */
  private JindoPathResolver pathResolver;
  protected Configuration conf;
  protected String logName;
  /**
   * Read from fs.jfs.isCmd with a default of false.
   */
  protected boolean isCmd;

  /**
   * Read once in initialize from the configuration, then applied by create and mkdirs through
   * applyUMask.
   */
  private FsPermission uMask;

  /**
   * Stores the configuration and reduces the URI to its scheme and authority. It then runs the
   * base FileSystem setup, adjusts log levels once per class, and builds the working directory,
   * umask and path resolver that the other methods depend on.
   */
  @Override
  public void initialize(URI uri, Configuration conf) throws IOException {
    this.conf = conf;
    if (uri.getAuthority() != null) {
      this.uri = URI.create(uri.getScheme() + "://" + uri.getAuthority());
    } else {
      this.uri = URI.create(uri.getScheme() + ":///");
    }
    // The base class receives the original URI, not the reduced one kept in this.uri.
    super.initialize(uri, conf);

    initLogLevel();

    workingDir
        = new Path("/user", System.getProperty("user.name")).makeQualified(this.uri, getWorkingDirectory());

    setConf(conf);

    uMask = FsPermission.getUMask(conf);

    isCmd = conf.getBoolean("fs.jfs.isCmd", false);

    // The resolver gets the authority of the original URI together with the configuration. Its
    // answers decide, for most operations, whether a call is forwarded or handled locally.
    pathResolver = new JindoPathResolver(conf, uri.getAuthority());
  }

  /**
   * Walks the current thread's stack looking for Hadoop's FsShell. If FsShell is found, the call
   * came from the command-line shell, so the two package loggers named below are raised to WARN to
   * reduce console output. Any Throwable is only printed, so logging setup can never make
   * initialize fail.
   */
  private static void initLogLevel() {
    if (!logLevelInitialized) {
      // Double-checked: the unsynchronized test skips the lock once the flag is set, and the
      // second test inside the lock stops two threads that both passed the first test from
      // scanning twice.
      synchronized (AbstractJindoShimsFileSystem.class) {
        if (!logLevelInitialized) {
          try {
            boolean interactive = false;
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            for (StackTraceElement e : stacks) {
              if (e.getClassName().equals("org.apache.hadoop.fs.FsShell")) {
                interactive = true;
                break;
              }
            }
            if (interactive) {
              LogManager.getLogger("com.aliyun.emr").setLevel(Level.WARN);
              LogManager.getLogger("com.alibaba.jboot").setLevel(Level.WARN);
            }
          } catch (Throwable t) {
            t.printStackTrace();
          } finally {
            logLevelInitialized = true;
          }
        }
      }
    }
  }

  /**
   * These Core hooks do the work for paths the resolver does not map. open, create, getFileStatus,
   * rename, delete, listStatus, mkdirs and getContentSummary pass their hooks a path already
   * qualified with this URI and working directory.
   */
  protected abstract FSDataInputStream openCore(Path path, int bufferSize) throws IOException;

  protected abstract FSDataOutputStream createCore(
      Path path, FsPermission permission, boolean overwrite,
      int bufferSize, short replication, long blockSize,
      Progressable progress) throws IOException;

  protected abstract FileStatus getFileStatusCore(Path path) throws IOException;

  protected abstract boolean renameCore(Path src, Path dst) throws IOException;

  protected abstract boolean deleteCore(Path path, boolean recursive, boolean deleteVersions) throws IOException;

  protected abstract FileStatus[] listStatusCore(Path path) throws IOException;

  protected abstract boolean mkdirsCore(Path path, FsPermission permission) throws IOException;

  /**
   * Receives the FileStatus as the caller passed it. If this returns null or an empty array, or
   * throws IOException, getFileBlockLocations falls back to the FileSystem default.
   */
  protected abstract BlockLocation[] getFileBlockLocationsCore(
      FileStatus file, long start, long len
  ) throws IOException;

  /**
   * The extended-attribute hooks receive the path exactly as the caller gave it, without
   * qualification. If a hook throws UnsupportedOperationException, the public method falls back to
   * the FileSystem default implementation.
   */
  protected abstract byte[] getXAttrCore(Path path, String name) throws IOException;

  protected abstract Map<String, byte[]> getXAttrsCore(Path path) throws IOException;

  protected abstract Map<String, byte[]> getXAttrsCore(Path path, List<String> names) throws IOException;

  protected abstract void setXAttrCore(Path path, String name, byte[] value) throws IOException;

  protected abstract List<String> listXAttrsCore(Path path) throws IOException;

  protected abstract void removeXAttrCore(Path path, String name) throws IOException;

  /**
   * Receives the unqualified path from access(). Unlike the XAttr hooks it has no fallback, so any
   * exception reaches the caller.
   */
  protected abstract void checkPermissionCore(Path path, FsAction mode) throws IOException;

  /**
   * By default the three checksum hooks delegate straight to the store; subclasses may override
   * them.
   */
  protected FileChecksum getFileChecksumCore(Path path) throws IOException {
    return store.getFileChecksum(path);
  }

  protected FileChecksum getFileChecksum2Core(Path path) throws IOException {
    return store.getFileChecksum2(path);
  }

  protected FileChecksum getFileChecksum2Core(Path path, long blockSize) throws IOException {
    return store.getFileChecksum2(path, blockSize);
  }

  /**
   * A mapped path goes straight to the target's create, so it is neither timed nor logged here.
   * For other paths the umask is applied before createCore, and the stats line records a size of 0
   * whether creation succeeds or throws.
   */
  @Override
  public FSDataOutputStream create(
      Path f, FsPermission permission, boolean overwrite, int bufferSize,
      short replication, long blockSize, Progressable progress
  ) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().create(jindoPath.getTargetPath(), permission, overwrite, bufferSize, replication, blockSize, progress);
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(f, uri, workingDir);

    try {
      // A null permission becomes the file default before masking; see applyUMask.
      FsPermission masked = applyUMask(permission);
      return createCore(qualifiedPath, masked, overwrite, bufferSize, replication, blockSize, progress);
    } finally {
      FsStats.logStats("create", qualifiedPath, null, 0,
          null, sw.stop().now(), "3.7.2");
    }

  }

  /**
   * For an unmapped path, the flags only decide the overwrite argument, and the call then goes
   * through create, including its umask and stats. Overwrite is true only when the flags hold both
   * CREATE and OVERWRITE: {CREATE} gives false, {CREATE, OVERWRITE} gives true, and {OVERWRITE}
   * alone gives false.
   */
  @Override
  public FSDataOutputStream createNonRecursive(Path f, FsPermission permission, EnumSet<CreateFlag> flags,
      int bufferSize, short replication, long blockSize, Progressable progress) throws IOException {

    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().create(jindoPath.getTargetPath(), permission, flags, bufferSize, replication, blockSize, progress);
    }

    EnumSet<CreateFlag> createflags = EnumSet.of(CreateFlag.CREATE, CreateFlag.OVERWRITE);
    boolean overwrite = flags.containsAll(createflags);
    return create(f, permission, overwrite, bufferSize, replication, blockSize, progress);
  }

  /**
   * The stats size is the stream's available() count after a successful openCore, or -1 when
   * openCore threw and inputStream is still null.
   */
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
          inputStream != null ? inputStream.available() : -1, null,
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Append works only through a mapped target. Any unmapped path gets an IOException.
   */
  @Override
  public FSDataOutputStream append(Path f, int bufferSize, Progressable progress) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().append(jindoPath.getTargetPath(), bufferSize, progress);
    }

    // TODO: support append
    throw new IOException("Not supported append operation");
  }

  /**
   * Both paths must be resolved before deciding. If both are mapped, their targets must share an
   * authority, and the rename runs on the source target. If neither is mapped, renameCore handles
   * it locally. If exactly one is mapped, UnsupportedOperationException is thrown, so a rename can
   * never move data between the local store and a target.
   */
  @Override
  public boolean rename(Path src, Path dst) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPathSrc = pathResolver.getJindoShimsPath(src);
    JindoPathResolver.JindoShimsPath jindoPathDst = pathResolver.getJindoShimsPath(dst);
    if (jindoPathSrc != null && jindoPathDst != null) {
      // Only the authorities are compared, not the schemes. Objects.equals treats two null
      // authorities as equal.
      if (!Objects.equals(jindoPathSrc.getTargetFS().getUri().getAuthority(), jindoPathDst.getTargetFS().getUri().getAuthority())) {
        throw new UnsupportedOperationException("can not support rename acrs3 filesystem. srcfs: "
            + jindoPathSrc.getTargetFS().getUri() + ", dstfs: " + jindoPathDst.getTargetFS().getUri()
        );
      }

      return jindoPathSrc.getTargetFS().rename(jindoPathSrc.getTargetPath(), jindoPathDst.getTargetPath());
    } else if (jindoPathSrc == null && jindoPathDst == null) {
      // continue
    } else {
      throw new UnsupportedOperationException("can not support rename acrs3 filesystem");
    }

    // Both paths are qualified separately, and both are logged, so the stats line shows the source
    // and the destination.
    StopWatch sw = new StopWatch().start();
    Path srcQualifyPath = Utils.qualifyPath(src, uri, workingDir);
    Path dstQualifyPath = Utils.qualifyPath(dst, uri, workingDir);

    try {
      return renameCore(srcQualifyPath, dstQualifyPath);
    } finally {
      FsStats.logStats("rename", srcQualifyPath, dstQualifyPath,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * The standard two-argument delete always passes deleteVersions as false to deleteCore.
   */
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
      FsStats.logStats("delete", qualifyPath, null,
          0, "recurse:" + recursive,
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Passes deleteVersions through to deleteCore for unmapped paths, and logs under a separate
   * operation name so these calls can be told apart in stats. For mapped paths the target's
   * standard delete receives only the recursive flag.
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
      FsStats.logStats("deleteVersions", qualifyPath, null,
          0, "recurse:" + recursive,
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Statuses from a target are changed in place so their paths appear under this file system's
   * URI, which lets callers pass them back into this instance. The stats count is the listing
   * length, or 0 if listStatusCore threw.
   */
  @Override
  public FileStatus[] listStatus(Path f) throws FileNotFoundException, IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      FileStatus[] fileStatuses = jindoPath.getTargetFS().listStatus(jindoPath.getTargetPath());
      for (int i = 0; i < fileStatuses.length; i++) {
        fileStatuses[i].setPath(
            jindoPath.rewriteToSrcPath(fileStatuses[i].getPath(), this.getUri()));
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
      FsStats.logStats("listStatus", qualifyPath, null,
          filelist != null ? filelist.length : 0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  @Override
  public FileStatus getFileStatus(Path f) throws IOException {

    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
    if (jindoPath != null) {
      FileStatus fileStatus = jindoPath.getTargetFS().getFileStatus(jindoPath.getTargetPath());
      // As in listStatus, the target path is mapped back under this file system's URI.
      fileStatus.setPath(jindoPath.rewriteToSrcPath(fileStatus.getPath(), this.getUri())); // change result to source path
      return fileStatus;
    }

    // The stats size is the file length on success and -1 when getFileStatusCore threw.
    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(f, uri, workingDir);
    FileStatus status = null;

    try {
      status = getFileStatusCore(qualifiedPath);
      return status;
    } finally {
      FsStats.logStats("getFileStatus", qualifiedPath, null,
          status == null ? -1 : status.getLen(), null,
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * The masked permission goes to mkdirsCore, but the stats line records the permission as the
   * caller passed it, before the umask.
   */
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
      FsStats.logStats("mkdirs", qualifiedPath, null,
          0,
          "FsPermission:" + permission,
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * A mapped file is looked up by its target path through the target's Path-based overload.
   * Otherwise the hook's result is used only when it is non-empty. The stats count reflects only
   * the hook's result: -1 when the hook threw or returned null, and 0 when it returned an empty
   * array, even if the fallback then supplied locations.
   */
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
      if (locations != null && locations.length > 0) {
        return locations;
      }

      // Used when the hook returns nothing, so the caller still gets locations from the FileSystem
      // default.
      return super.getFileBlockLocations(file, start, len);
    } catch (IOException e) {
      return super.getFileBlockLocations(file, start, len);
    } finally {
      FsStats.logStats("getFileBlockLocations", file.getPath(), null,
          locations == null ? -1 : locations.length, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Get the value of the <code>name</code> XAttr for <code>path</code>.
   *
   * @param path The path of a file or directory.
   * @param name The name of an extended attribute
   * @return The value of the XAttr.
   * @throws IOException If an I/O error occurs or unknown I/O error.
   *                     FileNotFoundException occurs if the path does
   *                     not exist.
   */
  @Override
  public byte[] getXAttr(Path path, String name) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().getXAttr(jindoPath.getTargetPath(), name);
    }

    // The unqualified path goes both to the hook and to the stats line. The fallback is Hadoop's
    // FileSystem default, which itself throws UnsupportedOperationException, so the caller still
    // sees that exception when neither side supports XAttrs.
    StopWatch sw = new StopWatch().start();
    try {
      return getXAttrCore(path, name);
    } catch (UnsupportedOperationException e) {
      return super.getXAttr(path, name);
    } finally {
      FsStats.logStats("getXAttr", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }

  }

  /**
   * Get all of the XAttrs for <code>path</code>.
   *
   * @param path The path of a file or directory.
   * @return All XAttrs for that path mapping XAttr names to values.
   * @throws IOException If an I/O error occurs or unknown I/O error.
   *                     FileNotFoundException occurs if the path does
   *                     not exist.
   */
  @Override
  public Map<String, byte[]> getXAttrs(Path path) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().getXAttrs(jindoPath.getTargetPath());
    }

    // Same pattern as getXAttr: raw path, fallback to the FileSystem default on
    // UnsupportedOperationException, and stats logged in the finally block.
    StopWatch sw = new StopWatch().start();
    try {
      return getXAttrsCore(path);
    } catch (UnsupportedOperationException e) {
      return super.getXAttrs(path);
    } finally {
      FsStats.logStats("getXAttrs", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * @param path The path of a file or directory.
   * @param names XAttr names.
   * @return The specific XAttrs for that path mapping XAttr names to values.
   * @throws IOException If an I/O error occurs or unknown I/O error.
   *                     FileNotFoundException occurs if the path does
   *                     not exist.
   */
  @Override
  public Map<String, byte[]> getXAttrs(Path path, List<String> names) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().getXAttrs(jindoPath.getTargetPath(), names);
    }

    // The names list is passed unchanged to the hook and to the fallback. Both getXAttrs overloads
    // log under the same operation name.
    StopWatch sw = new StopWatch().start();
    try {
      return getXAttrsCore(path, names);
    } catch (UnsupportedOperationException e) {
      return super.getXAttrs(path, names);
    } finally {
      FsStats.logStats("getXAttrs", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Set an XAttr for <code>path</code>.
   *
   * @param path The path of a file or directory.
   * @param name The name of the XAttr.
   * @param value The value of the XAttr.
   * @throws IOException If an I/O error occurs or unknown I/O error.
   *                     FileNotFoundException occurs if the path does
   *                     not exist.
   */
  @Override
  public void setXAttr(Path path, String name, byte[] value) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      jindoPath.getTargetFS().setXAttr(jindoPath.getTargetPath(), name, value);
      return;
    }

    // If setXAttrCore reports UnsupportedOperationException, the default setXAttr is tried
    // instead, and the stats line is written either way.
    StopWatch sw = new StopWatch().start();
    try {
      setXAttrCore(path, name, value);
    } catch (UnsupportedOperationException e) {
      super.setXAttr(path, name, value);
    } finally {
      FsStats.logStats("setXAttr", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Get the xattrs names.
   *
   * @param path The path of a file or directory.
   * @return List<String> of the XAttr names of the file or directory
   * @throws IOException If an I/O error occurs or unknown I/O error.
   *                     FileNotFoundException occurs if the path does
   *                     not exist.
   */
  @Override
  public List<String> listXAttrs(Path path) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      return jindoPath.getTargetFS().listXAttrs(jindoPath.getTargetPath());
    }

    // Both the hook and the stats line see the caller's unqualified path.
    StopWatch sw = new StopWatch().start();
    try {
      return listXAttrsCore(path);
    } catch (UnsupportedOperationException e) {
      return super.listXAttrs(path);
    } finally {
      FsStats.logStats("listXAttrs", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Remove an XAttr for <code>path</code>.
   *
   * @param path The path of a file or directory.
   * @param name The name of the XAttr.
   * @throws IOException If an I/O error occurs or unknown I/O error.
   *                     FileNotFoundException occurs if the path does
   *                     not exist.
   */
  @Override
  public void removeXAttr(Path path, String name) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      jindoPath.getTargetFS().removeXAttr(jindoPath.getTargetPath(), name);
      return;
    }

    // The fallback and the logging follow the same order as setXAttr.
    StopWatch sw = new StopWatch().start();
    try {
      removeXAttrCore(path, name);
    } catch (UnsupportedOperationException e) {
      super.removeXAttr(path, name);
    } finally {
      FsStats.logStats("removeXAttr", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Mapped paths get the target's summary unchanged, because a ContentSummary carries no path that
   * would need rewriting.
   */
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
      FsStats.logStats("getContentSummary", qualifyPath, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * This method does not consult the resolver, so mapped paths also go to the local hook. The hook
   * gets the qualified path, while the fallback and the stats line use the caller's path.
   */
  @Override
  public FileChecksum getFileChecksum(Path path) throws IOException {
    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

    try {
      return getFileChecksumCore(qualifiedPath);
    } catch (UnsupportedOperationException e) {
      return super.getFileChecksum(path);
    } finally {
      FsStats.logStats("getFileChecksum", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Also bypasses the resolver. When the hook is unsupported, the result falls back to the
   * standard FileSystem checksum.
   */
  public FileChecksum getFileChecksum2(Path path) throws IOException {
    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

    try {
      return getFileChecksum2Core(qualifiedPath);
    } catch (UnsupportedOperationException e) {
      return super.getFileChecksum(path);
    } finally {
      FsStats.logStats("getFileChecksum2", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * The blockSize value reaches only the store hook; the standard getFileChecksum fallback takes
   * no block size.
   */
  public FileChecksum getFileChecksum2(Path path, long blockSize) throws IOException {
    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

    try {
      return getFileChecksum2Core(qualifiedPath, blockSize);
    } catch (UnsupportedOperationException e) {
      return super.getFileChecksum(path);
    } finally {
      FsStats.logStats("getFileChecksum2", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Checks if the user can access a path. Mounted paths are checked on their
   * target filesystem, all others through {@link #checkPermissionCore(Path, FsAction)}.
   *
   * @param path The path to check.
   * @param mode The type of access to check.
   * @throws IOException if access is denied or the check fails
   */
  @Override
  public void access(Path path, FsAction mode) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      jindoPath.getTargetFS().access(jindoPath.getTargetPath(), mode);
      return;
    }

    // The hook receives the unqualified path, and the stats line names this operation
    // checkPermission rather than access.
    StopWatch sw = new StopWatch().start();
    try {
      checkPermissionCore(path, mode);
    } finally {
      FsStats.logStats("checkPermission", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Return an iterator over the located statuses of the files under a path.
   * Mounted paths are listed on their target filesystem and mapped back to
   * the source path.
   *
   * @param f a path
   * @param filter to apply to filter path before apply map function
   * @return iterator that traverses statuses of the files
   * @throws IOException           if any I/O error occurs
   */
  @Override
  protected RemoteIterator<LocatedFileStatus> listLocatedStatus(Path f, PathFilter filter) throws IOException {
    // Unmapped paths use the store's located listing unless fs.jfs.list-located.enable is set to
    // false, in which case the FileSystem default builds the listing from listStatus and block
    // locations.
    JindoPathResolver.JindoShimsPath newPath = pathResolver.getJindoShimsPath(f);
    if (newPath == null) {
      if (!conf.getBoolean("fs.jfs.list-located.enable", true)) {
        return super.listLocatedStatus(f, filter);
      }

      return store.listLocatedStatus(f, filter);
    }

    // listLocatedStatus is protected in FileSystem, so it is called reflectively
    Class classType = newPath.getTargetFS().getClass();
    Method method = null;
    try {
      // getDeclaredMethod searches only the target's own concrete class, not its superclasses. A
      // target whose class does not itself declare listLocatedStatus therefore leads to
      // UnsupportedOperationException.
      method = classType.getDeclaredMethod("listLocatedStatus", Path.class, PathFilter.class);
    } catch (NoSuchMethodException e) {
      throw new UnsupportedOperationException("Not implemented listLocatedStatus(Path p, final PathFilter filter)", e);
    }

    // Needed because listLocatedStatus is protected, so it cannot be invoked from this package
    // without lifting the access check.
    method.setAccessible(true);

    try {
      // The target's iterator is wrapped with a function that rewrites each status's path back
      // under this URI and returns the same, now changed, object.
      return new WrappedRemoteIterator<>(
          (RemoteIterator<LocatedFileStatus>) method.invoke(newPath.getTargetFS(),
              newPath.getTargetPath(), filter),
          locatedFileStatus -> {
            Path originPath = newPath.rewriteToSrcPath(locatedFileStatus.getPath(), this.getUri());
            locatedFileStatus.setPath(originPath);
            return locatedFileStatus;
          });

    } catch (IllegalAccessException e) {
      throw new UnsupportedOperationException("Not implemented listLocatedStatus(Path p, final PathFilter filter)", e);
    } catch (InvocationTargetException e) {
      // IOExceptions thrown inside the target are unwrapped so callers see the original type.
      // Anything else becomes UnsupportedOperationException, with the reflection exception as its
      // cause.
      if (e.getTargetException() instanceof IOException) {
        throw (IOException) e.getTargetException();
      } else {
        throw new UnsupportedOperationException("Not implemented listLocatedStatus(Path p, final PathFilter filter)", e);
      }
    }
  }

  /**
   * Builds /user/<short name of the current Hadoop user>, qualified with this file system. If the
   * user lookup throws IOException, a warning is logged and the FileSystem default is returned
   * instead.
   */
  @Override
  public Path getHomeDirectory() {
    try {
      UserGroupInformation ugi = UserGroupInformation.getCurrentUser();
      return makeQualified(new Path("/user/" + ugi.getShortUserName()));
    } catch (IOException ex) {
      LOG.warn("", ex);
      return super.getHomeDirectory();
    }
  }

  /**
   * Apply the uMask set in the config to the passed permission.
   *
   * @param permission permission
   * @return Permission with the uMask applied.
   */
  private FsPermission applyUMask(FsPermission permission) {
    // For example, with a null permission and the common umask 022, the file default 0666 becomes
    // 0644.
    if (permission == null) {
      permission = FsPermission.getFileDefault();
    }
    return permission.applyUMask(uMask);
  }

  /**
   * Like moveToAppropriateTrash and deleteFiles, this bypasses the resolver and path
   * qualification: the hook receives the paths as given, and only timing and stats are added.
   */
  public boolean renameFiles(Path srcFolder, Path destFolder, boolean errorOnExists) throws IOException {
    StopWatch sw = new StopWatch().start();
    try {
      return renameFilesCore(srcFolder, destFolder, errorOnExists);
    } finally {
      FsStats.logStats("renameFiles", srcFolder, destFolder, 0,
          "errorOnExists:" + Boolean.toString(errorOnExists),
          sw.stop().now(), "3.7.2");
    }
  }

  public boolean moveToAppropriateTrash(Path path) throws IOException {
    StopWatch sw = new StopWatch().start();
    try {
      return moveToAppropriateTrashCore(path);
    } finally {
      FsStats.logStats("moveToAppropriateTrash", path, null,
          0, null,
          sw.stop().now(), "3.7.2");
    }
  }

  public boolean deleteFiles(Path path) throws IOException {
    StopWatch sw = new StopWatch().start();
    try {
      return deleteFilesCore(path);
    } finally {
      FsStats.logStats("deleteFiles", path, null,
          0, null,
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * These three hooks are public, so callers can also reach them directly and skip the stats
   * wrapper.
   */
  public abstract boolean renameFilesCore(Path srcFolder, Path destFolder, boolean errorOnExists) throws IOException;

  public abstract boolean moveToAppropriateTrashCore(Path path) throws IOException;

  public abstract boolean deleteFilesCore(Path path) throws IOException;

  protected abstract ContentSummary getContentSummaryCore(Path path) throws IOException;

  @Override
  public abstract String getScheme();

  /**
   * Returns the scheme-and-authority URI built in initialize; it is null before initialize runs.
   */
  @Override
  public URI getUri() {
    return uri;
  }

  /**
   * The new directory is stored as given, without qualification, and becomes the base for every
   * later Utils.qualifyPath call.
   */
  public void setWorkingDirectory(Path newDir) {
    workingDir = newDir;
  }

  public Path getWorkingDirectory() {
    return workingDir;
  }

  /**
   * The base close runs first. The store is then closed once and cleared, so a second close skips
   * it, but later calls that need the store will find it null.
   */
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

  /**
   * Forwards to the store, so this must be called between initialize and close.
   */
  public void setStatistics(Statistics statistics) {
    store.setStatistics(statistics);
  }

  /**
   * Defaults to false; subclasses may override it.
   */
  public Boolean isBatchIOSupported() {
    return false;
  }

  public abstract Boolean isCacheMode();

  public abstract Boolean isMagicCommitEnabled();

  protected abstract void unCacheCore(Path path) throws IOException;

  /**
   * Mutable set of options passed by reference to cacheCore and atomicCacheCore. The fields are
   * public, and callers change the defaults below before making the call.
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
   * By default atomic caching is delegated directly to the store.
   */
  protected void atomicCacheCore(Path path, CacheOpContext opContext) throws IOException {
    store.atomicCache(path, opContext);
  }

  protected abstract FileletStatus[] checkProgressCore(Path path, boolean detailed) throws IOException;

  /**
   * The two crypto hooks pass the qualified path straight to the store.
   */
  protected void setCryptoPolicyCore(Path path, String keyIdName, byte cipherSuite) throws IOException {
    store.setCryptoPolicy(path, keyIdName, cipherSuite);
  }

  protected JindoCryptoPolicy getCryptoPolicyCore(Path path) throws IOException {
    return store.getCryptoPolicy(path);
  }

  /**
   * A mapped path is handled only when its target is another instance of this abstract class,
   * where the target's own public method resolves and qualifies the target path again. Any
   * IOException from the target is rethrown as UnsupportedOperationException with the original as
   * its cause, so callers catching only IOException will not catch it.
   */
  public void setCryptoPolicy(Path path, String keyIdName, byte cipherSuite) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("setCryptoPolicy only support for JindoFS, the target path is " + jindoPath.getTargetPath());
        }

        ((AbstractJindoShimsFileSystem) targetFS).setCryptoPolicy(jindoPath.getTargetPath(), keyIdName, cipherSuite);
        return;
      } catch (IOException e) {
        throw new UnsupportedOperationException("setCryptoPolicy only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
      }
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

    try {
      setCryptoPolicyCore(qualifiedPath, keyIdName, cipherSuite);
    } finally {
      FsStats.logStats("setCryptoPolicy", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Forwarding and exception wrapping mirror setCryptoPolicy. Unmapped paths go to the store with
   * the qualified path, while stats log the caller's path.
   */
  public JindoCryptoPolicy getCryptoPolicy(Path path) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("getCryptoPolicy only support for JindoFS, the target path is " + jindoPath.getTargetPath());
        }

        return ((AbstractJindoShimsFileSystem) targetFS).getCryptoPolicy(jindoPath.getTargetPath());
      } catch (IOException e) {
        throw new UnsupportedOperationException("getCryptoPolicy only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
      }
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

    try {
      return getCryptoPolicyCore(qualifiedPath);
    } finally {
      FsStats.logStats("getCryptoPolicy", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }


  /**
   * For a mapped path, the target's public unCache is called, so the target applies its own
   * resolver, qualification and stats.
   */
  public void unCache(Path path) throws IOException {
    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("unCache only support for JindoFS, the target path is " + jindoPath.getTargetPath());
        }

        ((AbstractJindoShimsFileSystem) targetFS).unCache(jindoPath.getTargetPath());
        return;
      } catch (IOException e) {
        throw new UnsupportedOperationException("unCache only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
      }
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

    try {
      unCacheCore(qualifiedPath);
    } finally {
      FsStats.logStats("unCache", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * For a mapped path this calls the target's cacheCore directly, unlike unCache and atomicCache.
   * The target's resolver, qualification and stats are therefore skipped, and the opContext object
   * is shared with the target as is.
   */
  public void cache(Path path, CacheOpContext opContext) throws IOException {

    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath.getTargetPath());
        }

        ((AbstractJindoShimsFileSystem) targetFS).cacheCore(jindoPath.getTargetPath(), opContext);
        return;
      } catch (IOException e) {
        throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
      }
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

    try {
      cacheCore(qualifiedPath, opContext);
    } finally {
      FsStats.logStats("cache", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * Goes through the target's public atomicCache, so the target repeats resolution and logging.
   * Its error messages use the word "cache", the same as the plain cache method.
   */
  public void atomicCache(Path path, CacheOpContext opContext) throws IOException {

    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath.getTargetPath());
        }

        ((AbstractJindoShimsFileSystem) targetFS).atomicCache(jindoPath.getTargetPath(), opContext);
        return;
      } catch (IOException e) {
        throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
      }
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

    try {
      atomicCacheCore(qualifiedPath, opContext);
    } finally {
      FsStats.logStats("atomicCache", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }

  /**
   * For a mapped path, the target's checkProgressCore is called directly, without the target's
   * stats. Unmapped paths are qualified, passed to the hook with the detailed flag, and logged.
   */
  public FileletStatus[] checkProgress(Path path, boolean detailed) throws IOException {

    JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
    if (jindoPath != null) {
      try {
        FileSystem targetFS = jindoPath.getTargetFS();
        if (!(targetFS instanceof AbstractJindoShimsFileSystem)) {
          throw new UnsupportedOperationException("checkProgress only support for JindoFS, the target path is " + jindoPath.getTargetPath());
        }

        return ((AbstractJindoShimsFileSystem) targetFS).checkProgressCore(jindoPath.getTargetPath(), detailed);
      } catch (IOException e) {
        throw new UnsupportedOperationException("checkProgress only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
      }
    }

    StopWatch sw = new StopWatch().start();
    Path qualifiedPath = Utils.qualifyPath(path, uri, workingDir);

    try {
      return checkProgressCore(qualifiedPath, detailed);
    } finally {
      FsStats.logStats("checkProgress", path, null,
          0, "",
          sw.stop().now(), "3.7.2");
    }
  }
}
