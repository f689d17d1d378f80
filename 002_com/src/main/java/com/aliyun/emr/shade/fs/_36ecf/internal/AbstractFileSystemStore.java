/*
 * Defines the base type for a store that carries out the file operations of a Hadoop FileSystem.
 * Subclasses supply the core operations: streams, status, rename, delete, listing, extended
 * attributes, permissions, ownership, checksums, caching, archiving, and the calls addressed by
 * JindoRequestPath. The base keeps the owning FileSystem, the Configuration and a shared Context
 * object, all taken as given by the constructor. A few optional operations throw
 * UnsupportedOperationException unless a subclass overrides them. The create overload with a
 * checksum option and atomicCache only forward to abstract methods, so subclasses implement just
 * the shorter form.
 */
package com.aliyun.emr.shade.fs._36ecf.internal;

import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileIdsRange;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.ContentSummary;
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
import org.apache.hadoop.util.Progressable;

public abstract class AbstractFileSystemStore {
  protected Configuration conf;
  protected FileSystem fs;

  /**
   * Upper bound for aligned buffer sizes, 8 MiB = 8388608 bytes; any aligned size divides it
   * evenly.
   */
  protected static final int BLOCKLET_SIZE = 8 * 1024 * 1024;
  /**
   * The constructor keeps this reference, not a copy, so setStatistics changes the object every
   * other holder of the same Context sees.
   */
  private Context context;

  /**
   * Mutable holder with public fields, shared by reference between the store and whoever built it.
   */
  public static class Context {
    public URI uri;
    public Path workingDir;
    public FileSystem.Statistics statistics;
    public String logName;
  }

  public AbstractFileSystemStore(FileSystem fs, Configuration conf, Context context) {
    this.fs = fs;
    this.conf = conf;
    this.context = context;
  }

  /**
   * Opening by inode id is optional; the default refuses it so only stores that override it accept
   * the call.
   */
  public FSDataInputStream open2(Path f, String inodeId, long size) throws IOException {
    throw new UnsupportedOperationException("Open2 interface is not supported");
  }

  /**
   * Maps any requested size to a power of two between 65536 and 8388608. Sizes above 8 MiB are
   * clamped down and sizes below 64 KiB are raised. Because 8 MiB is 2^23, only powers of two
   * divide it, so the modulo test passes exactly for powers of two already in range.
   */
  protected int allignBufferSize(int bufferSize) {
    if (bufferSize > BLOCKLET_SIZE) {
      bufferSize = BLOCKLET_SIZE;
    } else if (bufferSize < 64 * 1024) {
      bufferSize = 64 * 1024;
    } else if ((BLOCKLET_SIZE % bufferSize) != 0) {
      // round down to a power of two so it divides the blocklet size
      int exp = (int) (Math.log(bufferSize) / Math.log(2));
      bufferSize = 1 << exp;
    }

    return bufferSize;
  }

  public abstract FSDataInputStream open(Path f, int bufferSize) throws IOException;

  /**
   * Creating by inode id is optional and refused unless a subclass overrides it.
   */
  public FSDataOutputStream create2(Path f, String inodeId) throws IOException {
    throw new UnsupportedOperationException("Create2 interface is not supported");
  }

  public abstract FSDataOutputStream create(Path f, FsPermission permission,
                                            boolean overwrite, int bufferSize, short replication, long blockSize, Progressable progress,
                                            String hint) throws IOException;

  /**
   * The checksum option is ignored, and the call always ends in the eight-argument abstract
   * create.
   */
  public FSDataOutputStream create(Path qualifiedPath, FsPermission permission, boolean overwrite,
                                   int bufferSize, short replication, long blockSize, Progressable progress, String hint,
                                   @SuppressWarnings("unused") String checksumOption) throws IOException {
    return create(qualifiedPath, permission, overwrite, bufferSize, replication, blockSize, progress, hint);
  }

  public abstract FileStatus getFileStatus(Path path) throws IOException;

  public abstract boolean rename(Path src, Path dst, boolean overwrite, boolean createParent) throws IOException;

  public abstract boolean delete(Path path, boolean recursive, boolean skipTrash, boolean permanentDelete) throws IOException;

  public abstract FileStatus[] listStatus(Path f, boolean needLocation, boolean needBlockLocation) throws IOException;

  public abstract RemoteIterator<LocatedFileStatus> listLocatedStatus(Path f, PathFilter filter) throws IOException;

  public abstract boolean mkdirs(Path path, FsPermission permission) throws IOException;

  public abstract BlockLocation[] getFileBlockLocations(FileStatus file, long start, long len) throws IOException;

  public abstract byte[] getXAttr(Path path, String name) throws java.io.IOException;

  public abstract Map<String, byte[]> getXAttrs(Path path) throws java.io.IOException;

  public abstract Map<String, byte[]> getXAttrs(Path path, List<String> names) throws java.io.IOException;

  public abstract void setXAttr(Path path, String name, byte[] value) throws java.io.IOException;

  public abstract List<String> listXAttrs(Path path) throws java.io.IOException;

  public abstract void removeXAttr(Path path, String name) throws java.io.IOException;

  public abstract void checkPermission(Path path, FsAction action) throws java.io.IOException;

  public abstract void setPermission(Path path, FsPermission fsPermission) throws IOException;

  public abstract void processPermissionDelta(Path path, short p, short pt, boolean modifyAcl) throws java.io.IOException;

  public abstract void setOwner(Path path, String ownerUserName, String ownerGroupName, boolean modifyAcl) throws IOException;

  public abstract void setOwner(Path path, String logName, String quotaUserName) throws IOException;

  public abstract ContentSummary getContentSummary(Path path) throws IOException;

  public abstract FileChecksum getFileChecksum(Path f) throws IOException;

  public abstract FileChecksum getFileChecksum2(Path f) throws IOException;

  public abstract FileChecksum getFileChecksum2(Path f, long length) throws IOException;

  public abstract FileIdsRange getIds(JindoRequestPath path, int requestIdCount) throws IOException;

  public abstract boolean write2(JindoRequestPath path, String fileName, List<String> ids, List<Long> offsets,
                                 List<Long> lengths) throws IOException;

  public abstract boolean flush2(JindoRequestPath path, String fileName, List<String> ids, List<Long> offsets,
                                 List<Long> lengths) throws IOException;

  public abstract boolean rename2(JindoRequestPath path, String fileName) throws IOException;

  public abstract boolean close2(JindoRequestPath path, List<String> ids, List<Long> offsets,
                                 List<Long> lengths) throws IOException;

  public abstract boolean mkdir2(JindoRequestPath path, List<String> pathNames) throws java.io.IOException;

  public abstract String[] list2(JindoRequestPath path, String marker, int requestIdCount) throws IOException;

  /**
   * No-op by default; a subclass holding connections or other resources must override it to
   * release them.
   */
  public void close() throws IOException {
  }

  /**
   * Mutates the shared Context in place rather than replacing it.
   */
  public void setStatistics(FileSystem.Statistics statistics) {
    this.context.statistics = statistics;
  }

  public abstract Boolean isMagicCommitEnabled();

  public abstract void uncache(Path path) throws IOException;

  public abstract void cache(Path path, boolean recursive, boolean async, boolean verify, boolean enable) throws IOException;

  /**
   * The cache call of the newer (s3) base class: caches the path with the options of its context.
   */
  public void atomicCache(Path path, com.aliyun.emr.shade.fs._36ecf.s3.common.AbstractJindoShimsFileSystem.CacheOpContext opContext)
      throws IOException {
    // Arguments are matched by position, not by name. shouldPin goes to recursive,
    // shouldLoadMemory to async, sync to verify, and smallfile to enable. Reordering either
    // signature silently changes what each flag means.
    cache(path, opContext.shouldPin, opContext.shouldLoadMemory, opContext.sync, opContext.smallfile);
  }

  public abstract void archive(Path path, Byte level) throws IOException;

  public abstract void unarchive(Path path, Byte level) throws IOException;

  public abstract FileletStatus[] checkProgress(Path path, boolean recurssive) throws IOException;

  /**
   * Crypto policy support is optional; the default refuses both setting and reading it.
   */
  public void setCryptoPolicy(Path path, String keyIdName, byte cipherSuite) throws IOException {
    throw new UnsupportedOperationException("Set crypto policy not supported");
  }

  public JindoCryptoPolicy getCryptoPolicy(Path path) throws IOException {
    throw new UnsupportedOperationException("Get crypto policy not supported");
  }

  /**
   * Recovery is optional and refused unless a subclass overrides it.
   */
  public CltRecoverReply recoverCore(Path path, boolean recursive) throws IOException {
    throw new UnsupportedOperationException("Recover not supported");
  }

}
