/*
 * Wraps another Hadoop FileSystem, chosen per URI scheme from the configuration, and forwards
 * nearly every call to it. initialize must run first: it creates and initializes the wrapped
 * instance, reads the stream limits and builds the stream cache that open hands to each
 * JindoInputStream. open is the only method that changes reading behaviour: it swaps the wrapped
 * stream for a JindoDataInputStream when caching is enabled and the process-wide stream counter is
 * below the limit. A set of calls (open, create, one append, rename, delete, listStatus, mkdirs,
 * getFileStatus, getContentSummary, getFileBlockLocations) is timed and reported to FsStats in a
 * finally block, so failed calls are recorded too.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy;

import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.compatibility.StopWatch;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsStreamCache;
import com.aliyun.emr.shade.fs._36ecf.common.FsStats;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.BlockStoragePolicySpi;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FSInputStream;
import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.FileChecksum;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.FsServerDefaults;
import org.apache.hadoop.fs.FsStatus;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.ParentNotDirectoryException;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathFilter;
import org.apache.hadoop.fs.QuotaUsage;
import org.apache.hadoop.fs.RemoteIterator;
import org.apache.hadoop.fs.StorageStatistics;
import org.apache.hadoop.fs.UnsupportedFileSystemException;
import org.apache.hadoop.fs.XAttrSetFlag;
import org.apache.hadoop.fs.permission.AclEntry;
import org.apache.hadoop.fs.permission.AclStatus;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.io.IOUtils;
import org.apache.hadoop.security.AccessControlException;
import org.apache.hadoop.util.Progressable;
import org.apache.hadoop.util.ReflectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Overrides are plain pass-throughs unless they wrap the call in a StopWatch; overloads such as
 * append(Path), mkdirs(Path) and listStatus with a filter call fsImpl directly rather than the
 * logged overload, so they write no stats.
 */
public class JindoProxyFileSystem extends FileSystem {

    public static final Logger LOG =
        LoggerFactory.getLogger(JindoProxyFileSystem.class);

    /**
     * Upper bound on the shared inputCounter; once the counter reaches it, open returns the plain
     * stream. Overwritten from fs.proxy.cache.input.count in initialize, with the same default of
     * 40.
     */
    private int inputStreamMaxCount = 40;

    /**
     * Passed unchanged to each JindoInputStream init call; read from
     * fs.proxy.cache.input.write-cache.count with a default of 10.
     */
    private int writeCacheMaxCount = 10;

    /**
     * Static, so one count is shared by every proxy instance in the JVM; each instance compares it
     * against its own inputStreamMaxCount, so instances with different limits still see the same
     * total.
     */
    private static AtomicInteger inputCounter = new AtomicInteger(0);

    /**
     * Target of every delegating override; null until initialize runs, so calling getUri or any
     * forwarded method first throws NullPointerException.
     */
    private FileSystem fsImpl;

    @Override
    public void initialize(URI uri, Configuration conf) throws IOException {
        // JPFS builds this file system without a configuration; open and the streams read it.
        setConf(conf);
        // setUsePool is a static call on JbootBufferFactory, so this setting is not scoped to this
        // instance.
        boolean usePool = conf.getBoolean("fs.jfs.buffer.pool", false);
        JbootBufferFactory.setUsePool(usePool);

        //1. initialize real fs
        final String fsImplConf = String.format("fs.acc.%s.impl", uri.getScheme());
        Class<?> clazz = conf.getClass(fsImplConf, null);
        if (clazz == null) {
            throw new UnsupportedFileSystemException(String.format(
                "%s=null: %s: %s",
                fsImplConf,
                "No FileSystem configured for scheme",
                uri.getScheme()));
        }
        // ReflectionUtils.newInstance builds the class with its no-argument constructor and hands
        // it conf if it is Configurable; the cast throws ClassCastException if the class is not a
        // FileSystem. The instance does not come from the FileSystem cache, so this proxy owns it
        // and closes it in close.
        fsImpl = (FileSystem) ReflectionUtils.newInstance(clazz, conf);
        fsImpl.initialize(uri, conf);

        //2. input stream cache limits
        inputStreamMaxCount = conf.getInt("fs.proxy.cache.input.count", 40);
        // Both limits are read with getInt, so a non-numeric value throws NumberFormatException;
        // the stream cache is created after them, so open must not run before initialize has
        // finished.
        writeCacheMaxCount = conf.getInt("fs.proxy.cache.input.write-cache.count", 10);

        //3. stream cache shared by the input streams
        streamCache =  new JfsStreamCache();
    }

    @Override
    public URI getUri() {
        // Reports the wrapped file system's URI, which open also uses to qualify the path it
        // passes to JindoInputStream.
        return fsImpl.getUri();
    }

    @Override
    public FSDataInputStream open(final Path f, final int bufferSize)
         throws IOException {
        // The watch starts before the underlying open, so the logged time covers the open, the
        // status lookup and stream setup.
        StopWatch sw = new StopWatch().start();
        // Declared outside the try so the finally block can report its available() bytes; it stays
        // null if the underlying open throws, and the log then gets -1.
        FSDataInputStream originInputStream = null;

        try {
            originInputStream = fsImpl.open(f, bufferSize);

            FileStatus status;
            // This is the class's own getFileStatus override, so the lookup is logged as a
            // separate getFileStatus entry besides the open entry.
            try {
                status = getFileStatus(f);
            } catch (IOException | RuntimeException e) {
                // The caller never receives this stream on failure, so it must be closed here or
                // it leaks; nulling it makes the finally log -1 instead of calling available() on
                // a closed stream.
                IOUtils.closeStream(originInputStream);
                originInputStream = null;
                throw e;
            }
            // Read from the configuration on every call, so the switch can differ between opens;
            // default true.
            boolean enableInputStream = getConf().getBoolean("fs.proxy.cache.input", true);
            // All three conditions must hold: caching on, fewer counted streams than the limit
            // (with the default of 40, opens fall back once the counter reaches 40), and a wrapped
            // stream that is an FSInputStream, because JindoInputStream is initialized from that
            // raw stream rather than the FSDataInputStream wrapper.
            if (enableInputStream && inputCounter.get() < inputStreamMaxCount &&
                    originInputStream.getWrappedStream() instanceof FSInputStream) {
                FSInputStream fsInputStream = (FSInputStream) originInputStream.getWrappedStream();

                JindoInputStream input = new JindoInputStream();
                input.setNamenode(getUri());
                // Qualifying makes the source absolute: a relative path such as data/x is resolved
                // against the wrapped file system's working directory and URI.
                input.setSrc(f.makeQualified(getUri(), getWorkingDirectory()).toString());
                input.setConf(getConf());

                // The shared counter and this instance's stream cache are handed to init; if it
                // returns false, control falls through and the original stream is returned
                // unchanged.
                if (input.init(fsInputStream, status,
                        inputStreamMaxCount, writeCacheMaxCount, inputCounter, streamCache)) {
                    LOG.debug("Open file {} with JindoInputStream, current have {}/{} stream.",
                            f, inputCounter.get(), inputStreamMaxCount);
                    return new JindoDataInputStream(input);
                }
            }

            LOG.debug("Open file {} with FSDataInputStream, JindoInput has {}/{} stream",
                    f, inputCounter.get(), inputStreamMaxCount);
            // Fallback path: callers get the wrapped file system's own stream as is.
            return originInputStream;
        } finally {
            // Runs on success and on failure alike; the size field is the stream's available() at
            // that moment, or -1 when the open or the status lookup failed.
            FsStats.logStats("open", f, null, originInputStream != null ? originInputStream.available() : -1, null,
                            sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public FSDataOutputStream create(Path f, FsPermission permission,
            boolean overwrite, int bufferSize, short replication, long blockSize,
            Progressable progress) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            // Write and namespace calls log 0 as the size and an empty extra field, so only the
            // operation, paths and elapsed time vary between entries.
            return fsImpl.create(f, permission, overwrite, bufferSize, replication, blockSize, progress);
        } finally {
            FsStats.logStats("create", f, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public FSDataOutputStream append(Path f, int bufferSize,
            Progressable progress) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return fsImpl.append(f, bufferSize, progress);
        } finally {
            FsStats.logStats("append", f, null, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public boolean rename(Path src, Path dst) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return fsImpl.rename(src, dst);
        } finally {
            // Both source and destination are logged, so a rename entry is the only one here with
            // a second path.
            FsStats.logStats("rename", src, dst, 0, "", sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public boolean delete(Path f, boolean recursive) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return fsImpl.delete(f, recursive);
        } finally {
            // The recursion flag goes into the extra field, for example recurse:true.
            FsStats.logStats("delete", f, null, 0, "recurse:"+recursive, sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public FileStatus[] listStatus(Path f) throws FileNotFoundException, IOException {
        StopWatch sw = new StopWatch().start();
        // Null until the listing succeeds; the finally logs the entry count, or 0 on failure, so
        // an empty directory and a failed listing log the same count.
        FileStatus[] filelist = null;
        try {
            filelist = fsImpl.listStatus(f);
            return filelist;
        } finally {
            FsStats.logStats("listStatus", f, null, filelist != null ? filelist.length : 0, "", sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public void setWorkingDirectory(Path new_dir) {
        // The working directory lives in the wrapped file system; getWorkingDirectory reads it
        // back from there, and open uses it to qualify relative paths.
        fsImpl.setWorkingDirectory(new_dir);
    }

    @Override
    public Path getWorkingDirectory() {
        return fsImpl.getWorkingDirectory();
    }

    @Override
    public boolean mkdirs(Path f, FsPermission fsPermission) throws IOException {
        StopWatch sw = new StopWatch().start();
        try {
            return fsImpl.mkdirs(f, fsPermission);
        } finally {
            // The permission is logged as text in the extra field.
            FsStats.logStats("mkdirs", f, null, 0, "FsPermission:" + fsPermission, sw.stop().now(), "3.5.0");
        }
    }

    /**
     * Closes this file system and then the wrapped file system.
     */
    @Override
    public void close() throws IOException {
        try {
            // super.close runs first; the finally closes the wrapped instance even if that throws,
            // and an exception from fsImpl.close would replace one from super.close.
            super.close();
        } finally {
            fsImpl.close();
        }
    }

    @Override
    public FileStatus getFileStatus(Path f) throws IOException {
        StopWatch sw = new StopWatch().start();
        FileStatus status = null;
        try {
            status = fsImpl.getFileStatus(f);
            return status;
        } finally {
            // Logs the file length, or -1 when the lookup failed; open's own status lookup lands
            // here too.
            FsStats.logStats("getFileStatus", f, null, status == null ? -1 : status.getLen(), null, sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public ContentSummary getContentSummary(Path f) throws IOException {
        StopWatch sw = new StopWatch().start();
        ContentSummary summary = null;
        try {
            summary = fsImpl.getContentSummary(f);
            return summary;
        } finally {
            // Logs 1 on success and -1 on failure in the size field, with the summary's text as
            // the extra field.
            FsStats.logStats("getContentSummary", f, null, summary == null ? -1 : 1, summary == null ? "" : summary.toString(), sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public BlockLocation[] getFileBlockLocations(Path p, long start, long len) throws IOException {
        StopWatch sw = new StopWatch().start();
        BlockLocation[] locations = null;
        try {
            locations = fsImpl.getFileBlockLocations(p, start, len);
            return locations;
        } finally {
            // Logs how many locations came back, or -1 when the call failed.
            FsStats.logStats("getFileBlockLocations", p, null, locations == null ? -1 : locations.length, "", sw.stop().now(), "3.5.0");
        }
    }

    @Override
    public FsServerDefaults getServerDefaults(Path p) throws IOException {
        return fsImpl.getServerDefaults(p);
    }

    @Override
    public Path resolvePath(Path p) throws IOException {
        return fsImpl.resolvePath(p);
    }

    /**
     * Unlike the three-argument append, these overloads go straight to fsImpl and write no stats.
     */
    @Override
    public FSDataOutputStream append(Path f) throws IOException {
        return fsImpl.append(f);
    }

    @Override
    public FSDataOutputStream append(Path f, int bufferSize) throws IOException {
      return fsImpl.append(f, bufferSize);
    }

    @Override
    public void concat(Path trg, Path[] psrcs) throws IOException {
        fsImpl.concat(trg, psrcs);
    }

    @Override
    public short getReplication(Path src) throws IOException {
        return fsImpl.getReplication(src);
    }

    @Override
    public boolean setReplication(Path src, short replication) throws IOException {
        return fsImpl.setReplication(src, replication);
    }

    @Override
    public boolean truncate(Path f, long newLength) throws IOException {
        return fsImpl.truncate(f, newLength);
    }

    @Override
    public boolean deleteOnExit(Path f) throws IOException {
        return fsImpl.deleteOnExit(f);
    }

    @Override
    public boolean cancelDeleteOnExit(Path f) {
        return fsImpl.cancelDeleteOnExit(f);
    }

    @Override
    public boolean exists(Path f) throws IOException {
        // Calls the wrapped instance's exists, so it does not pass through this class's logged
        // getFileStatus.
        return fsImpl.exists(f);
    }

    @Override
    public QuotaUsage getQuotaUsage(Path f) throws IOException {
        return fsImpl.getQuotaUsage(f);
    }

    @Override
    public RemoteIterator<Path> listCorruptFileBlocks(Path path) throws IOException {
        return fsImpl.listCorruptFileBlocks(path);
    }

    @Override
    public FileStatus[] listStatus(Path f, PathFilter filter)
            throws FileNotFoundException, IOException {
        // Filtered and multi-path listings go straight to fsImpl, so they bypass the logged
        // listStatus(Path).
        return fsImpl.listStatus(f, filter);
    }

    @Override
    public FileStatus[] listStatus(Path[] files)
            throws FileNotFoundException, IOException {
        return fsImpl.listStatus(files);
    }

    @Override
    public FileStatus[] listStatus(Path[] files, PathFilter filter)
            throws FileNotFoundException, IOException {
        return fsImpl.listStatus(files, filter);
    }

    @Override
    public FileStatus[] globStatus(Path pathPattern) throws IOException {
        return fsImpl.globStatus(pathPattern);
    }

    @Override
    public FileStatus[] globStatus(Path pathPattern, PathFilter filter) throws IOException {
      return fsImpl.globStatus(pathPattern, filter);
    }

    @Override
    public RemoteIterator<LocatedFileStatus> listLocatedStatus(Path f) throws FileNotFoundException, IOException {
        // Iterators are returned from the wrapped instance unchanged; nothing is logged when they
        // are created or consumed.
        return fsImpl.listLocatedStatus(f);
    }

    @Override
    public RemoteIterator<FileStatus> listStatusIterator(Path p) throws FileNotFoundException, IOException {
        return fsImpl.listStatusIterator(p);
    }

    @Override
    public RemoteIterator<LocatedFileStatus> listFiles(
            Path f, boolean recursive) throws FileNotFoundException, IOException {
        return fsImpl.listFiles(f, recursive);
    }

    @Override
    public Path getHomeDirectory() {
        return fsImpl.getHomeDirectory();
    }

    @Override
    public boolean mkdirs(Path f) throws IOException {
        // Delegates directly, so unlike mkdirs(Path, FsPermission) nothing is logged.
        return fsImpl.mkdirs(f);
    }

    @Override
    public void copyFromLocalFile(Path src, Path dst) throws IOException {
        // Local copies run entirely inside the wrapped file system, so any create or open calls it
        // makes internally never reach this proxy's logged methods.
        fsImpl.copyFromLocalFile(src, dst);
    }

    @Override
    public void moveFromLocalFile(Path[] srcs, Path dst) throws IOException {
        fsImpl.moveFromLocalFile(srcs, dst);
    }

    @Override
    public void moveFromLocalFile(Path src, Path dst) throws IOException {
        fsImpl.moveFromLocalFile(src, dst);
    }

    @Override
    public void copyFromLocalFile(boolean delSrc, Path src, Path dst) throws IOException {
        fsImpl.copyFromLocalFile(delSrc, src, dst);
    }

    @Override
    public void copyFromLocalFile(boolean delSrc, boolean overwrite,
            Path[] srcs, Path dst)
                    throws IOException {
        fsImpl.copyFromLocalFile(delSrc, overwrite, srcs, dst);
    }

    @Override
    public void copyFromLocalFile(boolean delSrc, boolean overwrite,
            Path src, Path dst)
                    throws IOException {
        fsImpl.copyFromLocalFile(delSrc, overwrite, src, dst);
    }

    @Override
    public void copyToLocalFile(Path src, Path dst) throws IOException {
        fsImpl.copyToLocalFile(src, dst);
    }

    @Override
    public void moveToLocalFile(Path src, Path dst) throws IOException {
        fsImpl.moveToLocalFile(src, dst);
    }

    @Override
    public void copyToLocalFile(boolean delSrc, Path src, Path dst) throws IOException {
        fsImpl.copyToLocalFile(delSrc, src, dst);
    }

    @Override
    public void copyToLocalFile(boolean delSrc, Path src, Path dst, boolean useRawLocalFileSystem) throws IOException {
        fsImpl.copyToLocalFile(delSrc, src, dst, useRawLocalFileSystem);
    }

    @Override
    public Path startLocalOutput(Path fsOutputFile, Path tmpLocalFile) throws IOException {
        return fsImpl.startLocalOutput(fsOutputFile, tmpLocalFile);
    }

    @Override
    public void completeLocalOutput(Path fsOutputFile, Path tmpLocalFile) throws IOException {
        fsImpl.completeLocalOutput(fsOutputFile, tmpLocalFile);
    }

    @Override
    public long getUsed() throws IOException {
        return fsImpl.getUsed();
    }

    @Override
    public long getUsed(Path path) throws IOException {
        // The only override that calls super instead of fsImpl; the base implementation runs on
        // this proxy, so any overridable methods it calls dispatch back into this class and from
        // there to fsImpl.
        return super.getUsed(path);
    }

    @Override
    public long getBlockSize(Path f) throws IOException {
        return fsImpl.getBlockSize(f);
    }

    @Override
    public long getDefaultBlockSize() {
        return fsImpl.getDefaultBlockSize();
    }

    @Override
    public long getDefaultBlockSize(Path f) {
        return fsImpl.getDefaultBlockSize(f);
    }

    @Override
    public short getDefaultReplication() {
        return fsImpl.getDefaultReplication();
    }

    @Override
    public short getDefaultReplication(Path path) {
        return fsImpl.getDefaultReplication(path);
    }

    @Override
    public void access(Path path, FsAction mode)
            throws AccessControlException, FileNotFoundException, IOException {
        fsImpl.access(path, mode);
    }

    @Override
    public void createSymlink(final Path target, final Path link,
            final boolean createParent) throws AccessControlException,
                    FileAlreadyExistsException, FileNotFoundException,
                    ParentNotDirectoryException, UnsupportedFileSystemException,
                    IOException {
        fsImpl.createSymlink(target, link, createParent);
    }

    @Override
    public FileStatus getFileLinkStatus(final Path f)
            throws AccessControlException, FileNotFoundException,
            UnsupportedFileSystemException, IOException {
        return fsImpl.getFileLinkStatus(f);
    }

    @Override
    public boolean supportsSymlinks() {
        return fsImpl.supportsSymlinks();
    }

    @Override
    public Path getLinkTarget(Path f) throws IOException {
        return fsImpl.getLinkTarget(f);
    }

    @Override
    public FileChecksum getFileChecksum(Path f) throws IOException {
        return fsImpl.getFileChecksum(f);
    }

    @Override
    public FileChecksum getFileChecksum(Path f, long length) throws IOException {
        return fsImpl.getFileChecksum(f, length);
    }

    @Override
    public void setVerifyChecksum(boolean verifyChecksum) {
        // Checksum flags are set on the wrapped instance, the one that creates the streams.
        fsImpl.setVerifyChecksum(verifyChecksum);
    }

    @Override
    public void setWriteChecksum(boolean writeChecksum) {
        fsImpl.setWriteChecksum(writeChecksum);
    }

    @Override
    public FsStatus getStatus() throws IOException {
        return fsImpl.getStatus();
    }

    @Override
    public FsStatus getStatus(Path p) throws IOException {
        return fsImpl.getStatus(p);
    }

    @Override
    public void setPermission(Path p, FsPermission permission) throws IOException {
        fsImpl.setPermission(p, permission);
    }

    @Override
    public void setOwner(Path p, String username, String groupname) throws IOException {
        fsImpl.setOwner(p, username, groupname);
    }

    @Override
    public void setTimes(Path p, long mtime, long atime) throws IOException {
        fsImpl.setTimes(p, mtime, atime);
    }

    @Override
    public Path createSnapshot(Path path, String snapshotName) throws IOException {
        // Snapshot, ACL, extended attribute and storage policy calls below are plain forwards with
        // no stats.
        return fsImpl.createSnapshot(path, snapshotName);
    }

    @Override
    public void renameSnapshot(Path path, String snapshotOldName, String snapshotNewName)
            throws IOException {
        fsImpl.renameSnapshot(path, snapshotOldName, snapshotNewName);
    }

    @Override
    public void deleteSnapshot(Path path, String snapshotName) throws IOException {
        fsImpl.deleteSnapshot(path, snapshotName);
    }

    @Override
    public void modifyAclEntries(Path path, List<AclEntry> aclSpec) throws IOException {
        fsImpl.modifyAclEntries(path, aclSpec);
    }

    @Override
    public void removeAclEntries(Path path, List<AclEntry> aclSpec) throws IOException {
        fsImpl.removeAclEntries(path, aclSpec);
    }

    @Override
    public void removeDefaultAcl(Path path) throws IOException {
        fsImpl.removeDefaultAcl(path);
    }

    @Override
    public void removeAcl(Path path) throws IOException {
        fsImpl.removeAcl(path);
    }

    @Override
    public void setAcl(Path path, List<AclEntry> aclSpec) throws IOException {
        fsImpl.setAcl(path, aclSpec);
    }

    @Override
    public AclStatus getAclStatus(Path path) throws IOException {
        return fsImpl.getAclStatus(path);
    }

    @Override
    public void setXAttr(Path path, String name, byte[] value) throws IOException {
        fsImpl.setXAttr(path, name, value);
    }

    @Override
    public void setXAttr(Path path, String name, byte[] value, EnumSet<XAttrSetFlag> flag) throws IOException {
        fsImpl.setXAttr(path, name, value, flag);
    }

    @Override
    public byte[] getXAttr(Path path, String name) throws IOException {
        return fsImpl.getXAttr(path, name);
    }

    @Override
    public Map<String, byte[]> getXAttrs(Path path) throws IOException {
        return fsImpl.getXAttrs(path);
    }

    @Override
    public Map<String, byte[]> getXAttrs(Path path, List<String> names) throws IOException {
        return fsImpl.getXAttrs(path, names);
    }

    @Override
    public List<String> listXAttrs(Path path) throws IOException {
        return fsImpl.listXAttrs(path);
    }

    @Override
    public void removeXAttr(Path path, String name) throws IOException {
        fsImpl.removeXAttr(path, name);
    }

    @Override
    public void setStoragePolicy(Path src, String policyName) throws IOException {
        fsImpl.setStoragePolicy(src, policyName);
    }

    @Override
    public void unsetStoragePolicy(Path src) throws IOException {
        fsImpl.unsetStoragePolicy(src);
    }

    @Override
    public BlockStoragePolicySpi getStoragePolicy(Path src) throws IOException {
        return fsImpl.getStoragePolicy(src);
    }

    @Override
    public Collection<? extends BlockStoragePolicySpi> getAllStoragePolicies()
            throws IOException {
        return fsImpl.getAllStoragePolicies();
    }

    @Override
    public Path getTrashRoot(Path path){
        return fsImpl.getTrashRoot(path);
    }

    @Override
    public Collection<FileStatus> getTrashRoots(boolean allUsers) {
        return fsImpl.getTrashRoots(allUsers);
    }

    @Override
    public StorageStatistics getStorageStatistics() {
        // Returns the wrapped instance's statistics, which do not include the timings sent to
        // FsStats.
        return fsImpl.getStorageStatistics();
    }

    /**
     * Created in initialize and passed to every JindoInputStream this instance opens; unlike
     * inputCounter it belongs to one instance.
     */
    private JfsStreamCache streamCache;
}
