/*
 * Implements a Hadoop FileSystem base that sends most operations down one of two routes. If
 * JindoPathResolver maps the path onto another FileSystem, the call goes to that target. Otherwise
 * it goes to an abstract *Core hook that subclasses implement, timed by a StopWatch and reported
 * through FsStats.logStats in a finally block so failures are logged too. initialize must run
 * before any routed method, because it builds the resolver and sets uri, workingDir and uMask.
 * Statuses that come back from a target are rewritten under getUri(), so callers stay in this
 * filesystem's namespace. Static counters pool OSS and cache read timings for the whole JVM.
 */
package com.aliyun.emr.shade.fs._36ecf.common;

import com.alibaba.jboot._36ecf.JbootSupport;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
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
import org.apache.hadoop.fs.QuotaUsage;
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
    /**
     * Shared by every instance; in this class it is written only when getHomeDirectory cannot
     * resolve the current user.
     */
    static final Logger LOG = LoggerFactory.getLogger(AbstractJindoShimsFileSystem.class);
    /**
     * Checked once without the lock and again inside the class lock, so only the first initialize
     * in the JVM walks the stack. It is set in a finally block, so a failed probe is never
     * retried.
     */
    private static boolean logLevelInitialized = false;

    /**
     * Static, so every instance and thread in the JVM adds to the same totals. This class only
     * reads the four counters, in the three static getters below.
     */
    public static AtomicLong totalOssReadTime = new AtomicLong(0);
    public static AtomicLong ossReadCount = new AtomicLong(0);
    public static AtomicLong totalCacheReadTime = new AtomicLong(0);
    public static AtomicLong cacheReadCount = new AtomicLong(0);

    /**
     * Integer mean of the OSS read times, truncated. For example, a total of 1000 over 3 reads
     * returns 333.
     */
    public static long getOssAverage() {
        long time = totalOssReadTime.get();
        long count = ossReadCount.get();
        // Returns -1 instead of dividing by zero before any OSS read has been counted; callers
        // must treat a negative value as "no data".
        if (count <= 0) {
            return -1;
        }
        return time / count;
    }

    public static long getCacheAverage() {
        long time = totalCacheReadTime.get();
        long count = cacheReadCount.get();
        if (count <= 0) {
            return -1;
        }
        return time / count;
    }

    /**
     * Share of reads that went to OSS rather than cache, as a truncated whole percentage.
     * Multiplying by 100 before dividing keeps the precision. For example, 1 OSS read and 2 cache
     * reads give 100 / 3 = 33.
     */
    public static long getOssPercent() {
        long ossCount = ossReadCount.get();
        long cacheCount = cacheReadCount.get();
        long totalCount = ossCount + cacheCount;
        // With no reads at all this returns 0, not -1 as the averages do, so a zero percent is
        // ambiguous between "none yet" and "all cache".
        if (totalCount <= 0) {
            return 0;
        }
        return 100 * ossCount / totalCount;
    }

    protected static JbootSupport jbootSupport = null;
    /**
     * Never assigned in this class. It backs the default checksum, crypto, recover and
     * located-listing paths, and close() releases it and sets it to null.
     */
    protected AbstractFileSystemStore store;
    /**
     * Relative paths are resolved against this by Utils.qualifyPath before they reach the local
     * *Core hooks.
     */
    protected Path workingDir;
    /**
     * Holds only scheme and authority; initialize drops any path, query or fragment from the URI
     * it was given.
     */
    protected URI uri;
    /**
     * Consulted first by nearly every public operation, so it must be built by initialize before
     * those operations are called.
     */
    private JindoPathResolver pathResolver;
    protected Configuration conf;
    protected String logName;
    protected boolean isCmd;

    /**
     * Fields are set in this order: conf, the normalized uri, the working directory, the umask and
     * the resolver. The resolver is last, so nothing routed can run before the rest is in place.
     */
    @Override
    public void initialize(URI uri, Configuration conf) throws IOException {
        this.conf = conf;

        if (uri.getAuthority() != null) {
            this.uri = URI.create(uri.getScheme() + "://" + uri.getAuthority());
        } else {
            this.uri = URI.create(uri.getScheme() + ":///");
        }
        // The parent receives the caller's original URI, not the normalized one kept in this.uri.
        super.initialize(uri, conf);

        initLogLevel();

        // The working directory comes from the JVM "user.name" property, while getHomeDirectory
        // uses the UGI short user name, so the two can differ. Because "/user/..." is absolute,
        // the directory passed as the second argument does not change the qualified result.
        workingDir =
                new Path("/user", System.getProperty("user.name"))
                        .makeQualified(this.uri, getWorkingDirectory());

        setConf(conf);
        // Cached here because applyUMask reads it on every local create and mkdirs.
        uMask = FsPermission.getUMask(conf);
        isCmd = conf.getBoolean("fs.jfs.isCmd", false);

        // Built from the authority of the caller's URI, so redirections are configured per bucket
        // or host.
        pathResolver = new JindoPathResolver(conf, uri.getAuthority());
    }

    // Lowers logging to WARN once per JVM when invoked from the Hadoop FsShell.
    private static void initLogLevel() {
        // Only frames on the calling thread's own stack are seen, so the level is lowered only
        // when FsShell is on the same thread's call chain that reaches initialize.
        if (!logLevelInitialized) {
            synchronized (AbstractJindoShimsFileSystem.class) {
                if (!logLevelInitialized) {
                    try {
                        boolean interactive = false;
                        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
                        for (StackTraceElement caller : stacks) {
                            if (caller.getClassName().equals("org.apache.hadoop.fs.FsShell")) {
                                interactive = true;
                                break;
                            }
                        }

                        if (interactive) {
                            LogManager.getLogger("com.aliyun.emr").setLevel(Level.WARN);
                            LogManager.getLogger("com.alibaba.jboot._36ecf").setLevel(Level.WARN);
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
     * The path-based hooks for open, create, status, rename, delete, list, mkdirs and
     * contentSummary receive paths already qualified against uri and workingDir. Some other hooks,
     * such as xattr, permission, crypto and cache, receive the caller's path unchanged.
     */
    protected abstract FSDataInputStream openCore(Path path, int bufferSize) throws IOException;

    protected abstract FSDataOutputStream createCore(
            Path path, FsPermission permission, boolean overwrite, int bufferSize,
            short replication, long blockSize, Progressable progress) throws IOException;

    protected abstract FileStatus getFileStatusCore(Path path) throws IOException;

    protected abstract boolean renameCore(Path src, Path dst) throws IOException;

    protected abstract boolean deleteCore(Path path, boolean recursive, boolean deleteVersions) throws IOException;

    protected abstract FileStatus[] listStatusCore(Path path) throws IOException;

    protected abstract boolean mkdirsCore(Path path, FsPermission permission) throws IOException;

    protected abstract BlockLocation[] getFileBlockLocationsCore(
            FileStatus file, long start, long len) throws IOException;

    /**
     * The xattr hooks may throw UnsupportedOperationException; the public wrappers catch it and
     * fall back to the inherited FileSystem behaviour.
     */
    protected abstract byte[] getXAttrCore(Path path, String name) throws IOException;

    protected abstract Map<String, byte[]> getXAttrsCore(Path path) throws IOException;

    protected abstract Map<String, byte[]> getXAttrsCore(Path path, List<String> names) throws IOException;

    protected abstract void setXAttrCore(Path path, String name, byte[] value) throws IOException;

    protected abstract List<String> listXAttrsCore(Path path) throws IOException;

    protected abstract void removeXAttrCore(Path path, String name) throws IOException;

    protected abstract void checkPermissionCore(Path path, FsAction mode) throws IOException;

    /**
     * Default checksum hooks forward to the store. Subclasses can override them; the public
     * getFileChecksum methods catch UnsupportedOperationException from these hooks.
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
     * Redirected paths go straight to the target with the caller's permission, unmasked and
     * without a stats entry. Local paths are qualified and get the umask applied before
     * createCore.
     */
    @Override
    public FSDataOutputStream create(Path f, FsPermission permission, boolean overwrite, int bufferSize, short replication, long blockSize, Progressable progress) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
        if (jindoPath != null) {
            return jindoPath.getTargetFS().create(jindoPath.getTargetPath(), permission, overwrite, bufferSize, replication, blockSize, progress);
        }
        StopWatch sw = new StopWatch().start();
        Path qualifiedPath = Utils.qualifyPath(f, uri, workingDir);
        try {
            // A null permission becomes the file default before masking, so createCore always
            // receives a non-null permission.
            FsPermission masked = applyUMask(permission);
            return createCore(qualifiedPath, masked, overwrite, bufferSize, replication, blockSize, progress);
        } finally {
            // Runs whether createCore returns or throws, so failed creates are still logged with
            // their elapsed time.
            FsStats.logStats("create", qualifiedPath, null, 0, null, sw.stop().now(), "3.5.0");
        }
    }

    /**
     * The redirected branch passes the full flag set to the target's create overload.
     */
    @Override
    public FSDataOutputStream createNonRecursive(Path f, FsPermission permission, EnumSet<CreateFlag> flags, int bufferSize, short replication, long blockSize, Progressable progress) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
        if (jindoPath != null) {
            return jindoPath.getTargetFS().create(jindoPath.getTargetPath(), permission, flags, bufferSize, replication, blockSize, progress);
        }
        // Locally, overwrite is true only when the flags contain both CREATE and OVERWRITE. For
        // example, {CREATE} alone gives false and {CREATE, OVERWRITE} gives true. Any other flags
        // are not passed on.
        EnumSet<CreateFlag> createflags =
                EnumSet.of(CreateFlag.CREATE, CreateFlag.OVERWRITE);
        boolean overwrite = flags.containsAll(createflags) ;
        // Delegates to create, which resolves the path again and does the qualification, masking
        // and logging.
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

        // Declared outside the try so the finally block can log the stream's available() byte
        // count, or -1 when openCore threw.
        FSDataInputStream inputStream = null;
        try {
            inputStream = openCore(qualifyPath, bufferSize);
            return inputStream;
        } finally {
            FsStats.logStats("open", qualifyPath, null,
                    inputStream != null ? inputStream.available() : -1L, null,
                    sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public FSDataOutputStream append(Path f, int bufferSize, Progressable progress) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
        if (jindoPath != null) {
            return jindoPath.getTargetFS().append(jindoPath.getTargetPath(), bufferSize, progress);
        }
        // Only redirected paths can be appended to; every local path is rejected with an
        // IOException.
        throw new IOException("Not supported append operation");
    }

    @Override
    public boolean rename(Path src, Path dst) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPathSrc = pathResolver.getJindoShimsPath(src);
        JindoPathResolver.JindoShimsPath jindoPathDst = pathResolver.getJindoShimsPath(dst);

        if (jindoPathSrc != null && jindoPathDst != null) {
            if (!Objects.equals(jindoPathSrc.getTargetFS().getUri().getAuthority(), jindoPathDst.getTargetFS().getUri().getAuthority())) {
                throw new UnsupportedOperationException("can not support rename across filesystem. srcfs: " + jindoPathSrc.getTargetFS().getUri()
                        + ", dstfs: " + jindoPathDst.getTargetFS().getUri());
            }
            return jindoPathSrc.getTargetFS().rename(
                    jindoPathSrc.getTargetPath(), jindoPathDst.getTargetPath());
        } else if (jindoPathSrc == null && jindoPathDst == null) {

            StopWatch sw = new StopWatch().start();

            Path srcQualifyPath = Utils.qualifyPath(src, uri, workingDir);
            Path dstQualifyPath = Utils.qualifyPath(dst, uri, workingDir);

            try {
                return renameCore(srcQualifyPath, dstQualifyPath);
            } finally {
                FsStats.logStats("rename", srcQualifyPath, dstQualifyPath, 0, "", sw.stop().now(), "3.5.0");
            }
        } else {
            throw new UnsupportedOperationException("can not support rename across filesystem");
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
            // The standard Hadoop delete never asks the hook to remove versions.
            return deleteCore(qualifyPath, recursive, false);
        } finally {
            FsStats.logStats("delete", qualifyPath, null, 0, "recurse:" + recursive, sw.stop().now(), "3.5.0");
        }
    }

    /**
     * On redirected paths deleteVersions is dropped, because the target is called through the
     * plain two-argument FileSystem.delete.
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
            FsStats.logStats("deleteVersions", qualifyPath, null, 0, "recurse:" + recursive, sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public FileStatus[] listStatus(Path f) throws FileNotFoundException, IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
        if (jindoPath != null) {
            FileStatus[] fileStatuses = jindoPath.getTargetFS().listStatus(jindoPath.getTargetPath());
            for (int i = 0; i < fileStatuses.length; ++i) {
                // Results come back in the target's namespace, so each path is mapped back under
                // getUri(). Callers can then feed the returned paths to this filesystem again. The
                // copy keeps what a target status reads lazily from its own path (local files).
                fileStatuses[i] = new FileStatus(fileStatuses[i]);
                fileStatuses[i].setPath(jindoPath.rewriteToSrcPath(fileStatuses[i].getPath(), getUri()));
            }
            return fileStatuses;
        }

        StopWatch sw = new StopWatch().start();
        Path qualifyPath = Utils.qualifyPath(f, uri, workingDir);

        // Kept outside the try so the finally block can log how many entries came back, or 0 on
        // failure.
        FileStatus[] filelist = null;
        try {
            filelist = listStatusCore(qualifyPath);
            return filelist;
        } finally {
            FsStats.logStats("listStatus", qualifyPath, null, filelist != null ? filelist.length : 0, "", sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public FileStatus getFileStatus(Path f) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
        if (jindoPath != null) {
            FileStatus fileStatus = new FileStatus(jindoPath.getTargetFS().getFileStatus(jindoPath.getTargetPath()));
            // As in listStatus, the target path is mapped back under getUri(), so the status
            // carries a qualified path in this filesystem's namespace.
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
            // A length of -1 in the log marks a lookup that threw, for example when the file is
            // missing.
            FsStats.logStats("getFileStatus", qualifiedPath, null, status == null ? -1 : status.getLen(), null, sw.stop().now(), "3.5.0");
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
            // The log line records the caller's permission, not the masked value passed to
            // mkdirsCore.
            FsPermission masked = applyUMask(permission);
            return mkdirsCore(qualifiedPath, masked);
        } finally {
            FsStats.logStats("mkdirs", qualifiedPath, null, 0,
                    "FsPermission:" + permission, sw.stop().now(), "3.5.0");
        }
    }

    /**
     * The local path never qualifies file.getPath(); the hook receives the FileStatus as given.
     * The redirected branch calls the target's Path-based overload with the mapped path.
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
            // A null or empty hook result, or an IOException from it, falls back to FileSystem's
            // generic implementation. The logged count still reflects the hook result: -1 when the
            // hook threw or returned null, and 0 when it returned an empty array.
            if (locations != null && locations.length > 0) {
                return locations;
            }
            return super.getFileBlockLocations(file, start, len);
        } catch (IOException e) {
            return super.getFileBlockLocations(file, start, len);
        } finally {
            FsStats.logStats("getFileBlockLocations", file.getPath(), null, locations == null ? -1 : locations.length, "", sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public byte[] getXAttr(Path path, String name) throws IOException {
        // Like the other xattr wrappers, this passes the unqualified caller path to the hook and
        // logs it. An UnsupportedOperationException from the hook hands the call to the inherited
        // FileSystem method.
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
        if (jindoPath != null) {
            return jindoPath.getTargetFS().getXAttr(jindoPath.getTargetPath(), name);
        } else {
            StopWatch sw = new StopWatch().start();
            try {
                return getXAttrCore(path, name);
            } catch (UnsupportedOperationException e) {
                return super.getXAttr(path, name);
            } finally {
                FsStats.logStats("getXAttr", path, null, 0, "", sw.stop().now(), "3.5.0");
            }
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
        } catch (UnsupportedOperationException e) {
            return super.getXAttrs(path);
        } finally {
            FsStats.logStats("getXAttrs", path, null, 0, "", sw.stop().now(), "3.5.0");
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
        } catch (UnsupportedOperationException e) {
            return super.getXAttrs(path, names);
        } finally {
            FsStats.logStats("getXAttrs", path, null, 0, "", sw.stop().now(), "3.5.0");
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
            // Logged in finally, so one entry is written whether the hook or the fallback handled
            // the call.
            FsStats.logStats("setXAttr", path, null, 0, "", sw.stop().now(), "3.5.0");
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
            FsStats.logStats("listXAttrs", path, null, 0, "", sw.stop().now(), "3.5.0");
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
            FsStats.logStats("removeXAttr", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public ContentSummary getContentSummary(Path path) throws IOException {

        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
        if (jindoPath != null) {
            return jindoPath.getTargetFS().getContentSummary(jindoPath.getTargetPath());
        }

        // Unlike the xattr wrappers, this qualifies the path before calling the hook.
        StopWatch sw = new StopWatch().start();
        Path qualifyPath = Utils.qualifyPath(path, uri, workingDir);
        try {
            return getContentSummaryCore(qualifyPath);
        } finally {
            FsStats.logStats("getContentSummary", qualifyPath, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }


    /**
     * The path resolver is not consulted here, so every path, redirected or not, goes to
     * getFileChecksumCore and the store as given.
     */
    @Override
    public FileChecksum getFileChecksum(Path path) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return getFileChecksumCore(path);
        } catch (UnsupportedOperationException e) {
            return super.getFileChecksum(path);
        } finally {
            FsStats.logStats("getFileChecksum", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    /**
     * Both getFileChecksum2 overloads fall back to the inherited single-argument getFileChecksum
     * when the hook is unsupported. They share one log name, so the stats do not show which
     * overload ran.
     */
    public FileChecksum getFileChecksum2(Path path) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return getFileChecksum2Core(path);
        } catch (UnsupportedOperationException e) {
            return super.getFileChecksum(path);
        } finally {
            FsStats.logStats("getFileChecksum2", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    public FileChecksum getFileChecksum2(Path path, long blockSize) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return getFileChecksum2Core(path, blockSize);
        } catch (UnsupportedOperationException e) {
            return super.getFileChecksum(path);
        } finally {
            FsStats.logStats("getFileChecksum2", path, null, 0, "", sw.stop().now(), "3.5.0");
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
            FsStats.logStats("checkPermission", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public QuotaUsage getQuotaUsage(Path f) throws IOException {
        JindoPathResolver.JindoShimsPath newPath = pathResolver.getJindoShimsPath(f);
        if (newPath == null) {
            return super.getQuotaUsage(f);
        }
        return newPath.getTargetFS().getQuotaUsage(newPath.getTargetPath());
    }

    @Override
    protected RemoteIterator<LocatedFileStatus> listLocatedStatus(Path f, PathFilter filter) throws IOException {
        JindoPathResolver.JindoShimsPath newPath = pathResolver.getJindoShimsPath(f);
        if (newPath == null) {
            if (!conf.getBoolean("fs.jfs.list-located.enable", true)) {
                return super.listLocatedStatus(f, filter);
            }
            return store.listLocatedStatus(f, filter);
        }
        // listLocatedStatus is protected on the target filesystem, so it is invoked reflectively.
        Class<?> classType = newPath.getTargetFS().getClass();
        Method method = null;
        try {
            // getDeclaredMethod looks only at the target's own class. A target that inherits
            // listLocatedStatus without redeclaring it fails here and is reported as unsupported.
            method = classType.getDeclaredMethod("listLocatedStatus", Path.class, PathFilter.class);
        } catch (NoSuchMethodException e) {
            throw new UnsupportedOperationException(
                    "Not implemented listLocatedStatus(Path p, final PathFilter filter)",
                    e);
        }

        method.setAccessible(true);
        try {
            // The wrapper rewrites each status lazily as the caller pulls it from the iterator.
            // Unlike listStatus, it changes the target's LocatedFileStatus in place instead of
            // copying it. The filter is applied by the target, so it sees target-side paths.
            return new WrappedRemoteIterator<>((RemoteIterator)method.invoke(newPath.getTargetFS(), newPath.getTargetPath(), filter), locatedFileStatus -> {
                Path originPath = newPath.rewriteToSrcPath(locatedFileStatus.getPath(), getUri());
                locatedFileStatus.setPath(originPath);
                return locatedFileStatus;
            });
        } catch (IllegalAccessException e) {
            throw new UnsupportedOperationException(
                    "Not implemented listLocatedStatus(Path p, final PathFilter filter)",
                    e);
        } catch (InvocationTargetException e) {
            // An IOException thrown inside the target is unwrapped and rethrown as is; any other
            // cause is wrapped in UnsupportedOperationException.
            if (e.getTargetException() instanceof IOException) {
                throw (IOException)e.getTargetException();
            }
            throw new UnsupportedOperationException(
                    "Not implemented listLocatedStatus(Path p, final PathFilter filter)",
                    e);
        }
    }

    @Override
    public Path getHomeDirectory() {
        try {
            UserGroupInformation ugi = UserGroupInformation.getCurrentUser();
            return makeQualified(new Path("/user/" + ugi.getShortUserName()));
        } catch (IOException e) {
            LOG.warn("", e);
            return super.getHomeDirectory();
        }
    }

    /**
     * Set once in initialize; create and mkdirs both mask through it.
     */
    private FsPermission uMask;
    /**
     * A null permission becomes FsPermission's file default (0666), which mkdirs also uses. The
     * bits are then cleared by the umask; for example, 0666 with umask 022 gives 0644.
     */
    private FsPermission applyUMask(FsPermission permission) {
        if (permission == null) {
            permission = FsPermission.getFileDefault();
        }
        return permission.applyUMask(uMask);
    }

    /**
     * These three batch and trash operations skip the path resolver and qualification. They only
     * time the call and forward the raw paths to the public abstract hooks declared below.
     */
    public boolean renameFiles(Path srcFolder, Path destFolder, boolean errorOnExists) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return renameFilesCore(srcFolder, destFolder, errorOnExists);
        } finally {
            FsStats.logStats("renameFiles", srcFolder, destFolder, 0,
                    "errorOnExists:" + errorOnExists, sw.stop().now(), "3.5.0");
        }
    }

    public boolean moveToAppropriateTrash(Path p) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return moveToAppropriateTrashCore(p);
        } finally {
            FsStats.logStats("moveToAppropriateTrash", p, null, 0,
                    null, sw.stop().now(), "3.5.0");
        }
    }

    public boolean deleteFiles(Path p) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return deleteFilesCore(p);
        } finally {
            FsStats.logStats("deleteFiles", p, null, 0,
                    null, sw.stop().now(), "3.5.0");
        }
    }

    public abstract boolean renameFilesCore(Path srcFolder, Path destFolder, boolean errorOnExists) throws IOException;
    public abstract boolean moveToAppropriateTrashCore(Path p) throws IOException;
    public abstract boolean deleteFilesCore(Path p) throws IOException;
    protected abstract ContentSummary getContentSummaryCore(Path path) throws IOException;
    @Override
    public abstract String getScheme();

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setWorkingDirectory(Path newDir) {
        workingDir = newDir;
    }

    @Override
    public Path getWorkingDirectory() {
        return this.workingDir;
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

    /**
     * Forwards to the store without a null check, so the store must already be set when this is
     * called.
     */
    public void setStatistics(Statistics statistics) {
        store.setStatistics(statistics);
    }

    /**
     * Reports false by default; as a non-final method, subclasses can override it.
     */
    public Boolean isBatchIOSupported() {
        return false;
    }

    public abstract Boolean isCacheMode();
    public abstract Boolean isMagicCommitEnabled();
    protected abstract void unCacheCore(Path path) throws IOException;
    protected abstract void cacheCore(Path path, boolean shouldPin, boolean shouldLoadMemory, boolean sync, boolean smallfile) throws IOException;
    protected abstract void archiveCore(Path path, Byte storePolicy) throws IOException;
    protected abstract void unArchiveCore(Path path, Byte storePolicy) throws IOException;
    protected abstract FileletStatus[] checkProgressCore(Path path, boolean detailed) throws IOException;


    /**
     * Default crypto hooks forward to the store with the caller's unqualified path.
     */
    protected void setCryptoPolicyCore(Path path, String keyName, byte cipherSuite) throws IOException {
        store.setCryptoPolicy(path, keyName, cipherSuite);
    }

    protected JindoCryptoPolicy getCryptoPolicyCore(Path path) throws IOException {
        return store.getCryptoPolicy(path);
    }

    /**
     * A redirected path is accepted only if the target is itself one of these filesystems; the
     * target's public method then does its own routing and logging. A target IOException is
     * rethrown as UnsupportedOperationException carrying the cause. The "only support" exception
     * thrown for other targets is not an IOException, so the catch does not wrap it a second time.
     */
    public void setCryptoPolicy(Path path, String keyName, byte cipherSuite) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
        if (jindoPath != null) {
            try {
                FileSystem targetFS = jindoPath.getTargetFS();
                if (targetFS instanceof AbstractJindoShimsFileSystem) {
                    ((AbstractJindoShimsFileSystem) targetFS)
                            .setCryptoPolicy(jindoPath.getTargetPath(), keyName, cipherSuite);
                } else {
                    throw new UnsupportedOperationException("setCryptoPolicy only support for JindoFS, the target path is " + jindoPath.getTargetPath());
                }
            } catch (IOException e) {
                throw new UnsupportedOperationException("setCryptoPolicy only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
            }
            return;
        }

        StopWatch sw = new StopWatch().start();
        try {
            setCryptoPolicyCore(path, keyName, cipherSuite);
        } finally {
            FsStats.logStats("setCryptoPolicy", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    /**
     * Same redirect rules as setCryptoPolicy, but the target's policy is returned instead of
     * ending with a void return.
     */
    public JindoCryptoPolicy getCryptoPolicy(Path path) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
        if (jindoPath != null) {
            try {
                FileSystem targetFS = jindoPath.getTargetFS();
                if (targetFS instanceof AbstractJindoShimsFileSystem) {
                    return ((AbstractJindoShimsFileSystem) targetFS).getCryptoPolicy(jindoPath.getTargetPath());
                } else {
                    throw new UnsupportedOperationException("getCryptoPolicy only support for JindoFS, the target path is " + jindoPath.getTargetPath());
                }
            } catch (IOException e) {
                throw new UnsupportedOperationException("getCryptoPolicy only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
            }
        }

        StopWatch sw = new StopWatch().start();
        try {
            return getCryptoPolicyCore(path);
        } finally {
            FsStats.logStats("getCryptoPolicy", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    /**
     * Redirected calls use the target's public unCache, so the target applies its own resolver and
     * logging.
     */
    public void unCache(Path path) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
        if (jindoPath != null) {
            try {
                FileSystem targetFS = jindoPath.getTargetFS();
                if (targetFS instanceof AbstractJindoShimsFileSystem) {
                    ((AbstractJindoShimsFileSystem) targetFS)
                            .unCache(jindoPath.getTargetPath());
                } else {
                    throw new UnsupportedOperationException("unCache only support for JindoFS, the target path is " + jindoPath.getTargetPath());
                }
            } catch (IOException e) {
                throw new UnsupportedOperationException("unCache only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
            }
            return;
        }


        StopWatch sw = new StopWatch().start();
        try {
            unCacheCore(path);
        } finally {
            FsStats.logStats("unCache", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    /**
     * Unlike unCache, a redirected call goes straight to the target's cacheCore, bypassing the
     * target's resolver and stats logging. The same holds for archive, unArchive, checkProgress
     * and recover.
     */
    public void cache(Path path, boolean shouldPin, boolean shouldLoadMemory, boolean sync, boolean smallfile) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
        if (jindoPath != null) {
            try {
                FileSystem targetFS = jindoPath.getTargetFS();
                if (targetFS instanceof AbstractJindoShimsFileSystem) {
                    ((AbstractJindoShimsFileSystem) targetFS).cacheCore(jindoPath.getTargetPath(), shouldPin, shouldLoadMemory, sync, smallfile);
                } else {
                    throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath.getTargetPath());
                }
            } catch (IOException e) {
                throw new UnsupportedOperationException("cache only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
            }
            return;
        }


        StopWatch sw = new StopWatch().start();
        try {
            cacheCore(path, shouldPin, shouldLoadMemory, sync, smallfile);
        } finally {
            FsStats.logStats("cache", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    /**
     * storePolicy is a boxed Byte passed through unchanged to archiveCore, locally or on the
     * target.
     */
    public void archive(Path path, Byte storePolicy) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
        if (jindoPath != null) {
            try {
                FileSystem targetFS = jindoPath.getTargetFS();
                if (targetFS instanceof AbstractJindoShimsFileSystem) {
                    ((AbstractJindoShimsFileSystem) targetFS).archiveCore(jindoPath.getTargetPath(), storePolicy);
                } else {
                    throw new UnsupportedOperationException("archive only support for JindoFS, the target path is " + jindoPath.getTargetPath());
                }
            } catch (IOException e) {
                throw new UnsupportedOperationException("archive only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
            }
            return;
        }

        StopWatch sw = new StopWatch().start();
        try {
            archiveCore(path, storePolicy);
        } finally {
            FsStats.logStats("archive", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    public void unArchive(Path path,  Byte storePolicy) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
        if (jindoPath != null) {
            try {
                FileSystem targetFS = jindoPath.getTargetFS();
                if (targetFS instanceof AbstractJindoShimsFileSystem) {
                    ((AbstractJindoShimsFileSystem) targetFS).unArchiveCore(jindoPath.getTargetPath(), storePolicy);
                } else {
                    throw new UnsupportedOperationException("unArchive only support for JindoFS, the target path is " + jindoPath.getTargetPath());
                }
            } catch (IOException e) {
                throw new UnsupportedOperationException("unArchive only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
            }
            return;
        }

        StopWatch sw = new StopWatch().start();
        try {
            unArchiveCore(path, storePolicy);
        } finally {
            FsStats.logStats("unArchive", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    /**
     * The target's checkProgressCore result is returned directly, with no path rewriting.
     */
    public FileletStatus[] checkProgress(Path path, boolean detailed) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(path);
        if (jindoPath != null) {
            try {
                FileSystem targetFS = jindoPath.getTargetFS();
                if (targetFS instanceof AbstractJindoShimsFileSystem) {
                    return ((AbstractJindoShimsFileSystem) targetFS).checkProgressCore(jindoPath.getTargetPath(), detailed);
                } else {
                    throw new UnsupportedOperationException("checkProgress only support for JindoFS, the target path is " + jindoPath.getTargetPath());
                }
            } catch (IOException e) {
                throw new UnsupportedOperationException("checkProgress only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
            }
        }

        StopWatch sw = new StopWatch().start();
        try {
            return checkProgressCore(path, detailed);
        } finally {
            FsStats.logStats("checkProgress", path, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    /**
     * Default recovery hook; forwards to the store's recoverCore.
     */
    protected CltRecoverReply recoverCore(Path path, boolean recursive) throws IOException {
        return store.recoverCore(path, recursive);
    }

    /**
     * Of the redirect-aware extension operations, only recover qualifies the local path before
     * calling its hook and logs the recursive flag.
     */
    public CltRecoverReply recover(Path f, boolean recursive) throws IOException {
        JindoPathResolver.JindoShimsPath jindoPath = pathResolver.getJindoShimsPath(f);
        if (jindoPath != null) {
            try {
                FileSystem targetFS = jindoPath.getTargetFS();
                if (targetFS instanceof AbstractJindoShimsFileSystem) {
                    return ((AbstractJindoShimsFileSystem) targetFS).recoverCore(jindoPath.getTargetPath(), recursive);
                } else {
                    throw new UnsupportedOperationException("recover only support for JindoFS, the target path is " + jindoPath.getTargetPath());
                }
            } catch (IOException e) {
                throw new UnsupportedOperationException("recover only support for JindoFS, the target path is " + jindoPath.getTargetPath(), e);
            }
        }

        StopWatch sw = new StopWatch().start();
        Path qualifyPath = Utils.qualifyPath(f, uri, workingDir);
        try {
            return recoverCore(qualifyPath, recursive);
        } finally {
            FsStats.logStats("recover", qualifyPath, null, 0, "recurse:" + recursive, sw.stop().now(), "3.5.0");
        }
    }
}
