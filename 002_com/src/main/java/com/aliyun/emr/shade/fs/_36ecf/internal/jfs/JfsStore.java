/*
 * Adapts the Hadoop file system store operations to the native filelet system for jfs namespaces
 * in block mode. The constructor reads all tuning settings once into final fields. Each call then
 * qualifies the path against the context URI and working directory, wraps it with the connector
 * pointer in a request path, and makes one native call with a timeout. The reply is converted to
 * Hadoop types and its byte buffer goes back to JbootBufferFactory in a finally block. create and
 * open also hand a blocklet writer or reader to the native call and pass it on to the stream,
 * closing it if setup fails.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.fs.auth.AliyunCredentialsProvider;
import com.aliyun.emr.fs.auth.AuthUtils;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsAdmin;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsFileletSystem;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.fs._36ecf.common.Utils;
import com.aliyun.emr.shade.fs._36ecf.internal.AbstractFileSystemStore;
import com.aliyun.emr.shade.fs._36ecf.internal.JindoCryptoPolicy;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssCredentialUtils;
import com.aliyun.emr.shade.fs._36ecf.jfs.Constants;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfoList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.ChecksumAlgorithm;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltFileChecksumReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileIdsRange;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummary;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletXattributeList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletListXattrsReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetCryptoPolicyReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StringList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.Xattribute;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.CompositeCrcFileChecksum;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileChecksum;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.MD5MD5CRC32CastagnoliFileChecksum;
import org.apache.hadoop.fs.MD5MD5CRC32GzipFileChecksum;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathFilter;
import org.apache.hadoop.fs.RemoteIterator;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.io.MD5Hash;
import org.apache.hadoop.util.DataChecksum;
import org.apache.hadoop.util.Progressable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a {@link AbstractFileSystemStore} implementation for jfs namespaces in block mode: metadata,
 * data, permissions and extended attributes through {@link JfsFileletSystem}, crypto policies
 * through {@link JfsAdmin}. Paths go to the native side as qualified jfs:// strings. Extended
 * attribute values travel as UTF-8 text. The batch (*2), cache and archive calls are not supported.
 */
public class JfsStore extends AbstractFileSystemStore {
  static final Logger LOG = LoggerFactory.getLogger(JfsStore.class);

  /**
   * The fileletSystem must be set before a store is built; nsConnectorPtr is passed unchanged into
   * every request path.
   */
  public static class Context extends AbstractFileSystemStore.Context {
    public JfsFileletSystem fileletSystem;
    public long nsConnectorPtr = 0;
  }

  /**
   * Read times (microseconds) and counts of all block-mode streams of the process, kept apart for
   * reads from the object store only and for reads through the cache.
   */
  public static AtomicLong totalOssReadTime = new AtomicLong(0);
  public static AtomicLong ossReadCount = new AtomicLong(0);
  public static AtomicLong totalCacheReadTime = new AtomicLong(0);
  public static AtomicLong cacheReadCount = new AtomicLong(0);

  /**
   * Kept as the subclass type so that fileletSystem and nsConnectorPtr can be read without casts;
   * the superclass gets the same object.
   */
  private final Context context;
  /**
   * Built once in the constructor and attached only to the create and open requests; every other
   * request carries null here.
   */
  private final OssCredentialContext ossContext;
  /**
   * When false, getFileBlockLocations returns null, so listLocatedStatus gives its files null
   * locations too.
   */
  private final boolean enableBlockLocation;
  /**
   * Only the size asked for at create; the stream uses the size the native reply grants
   * (reply.bufferSize()).
   */
  private final int jbootWriterBufferSize;
  /**
   * Only the size asked for at open; the read context, and the buffer count derived from it, use
   * the size the native reply grants.
   */
  private final int jbootReaderBufferSize;
  private final boolean enableDirectUpload;
  private final boolean enableAsyncUpload;
  private final boolean enableFlush;
  /**
   * Passed both to the native open and into every read context, so the stream and the native
   * reader use the same mode.
   */
  private final boolean readOssOnly;
  /**
   * Used only as an argument to the native open.
   */
  private final boolean dataVerify;
  /**
   * The timeout of every native filelet call except getContentSummary, which uses
   * getSummaryTimeoutInSecond; the JfsAdmin calls take no timeout.
   */
  private final int timeoutInSecond;
  private final int getSummaryTimeoutInSecond;
  /**
   * Block size for getFileBlockLocations and getFileChecksum; for checksums it also sets
   * crcPerBlock, so both must use this same value.
   */
  private final long logicBlockSize;
  /**
   * Compared only with the COMPOSITE constant; any other value, including an unknown one, selects
   * the MD5 form of the checksum.
   */
  private final String checksumCombineMode;
  /**
   * Created on first use by admin(); never touched directly.
   */
  private JfsAdmin admin;

  public JfsStore(FileSystem fs, Configuration conf, Context context) throws IOException {
    super(fs, conf, context);
    this.context = context;
    // Credentials are resolved once, for the JFS credential type, and the context is shared by
    // every stream this store opens.
    this.ossContext = OssCredentialUtils.createOssCredentialContext(conf, context.uri,
        AuthUtils.createAliyunCredentialProviderSet(context.uri, conf,
            AliyunCredentialsProvider.CredentialType.JFS));

    enableBlockLocation = conf.getBoolean(Constants.JINDO_BLOCK_LOCATION_ENABLE,
        Constants.JINDO_BLOCK_LOCATION_ENABLE_DEFAULT);
    jbootWriterBufferSize = allignBufferSize(conf.getInt(Constants.JINDO_JBOOT_WRITER_BUFFER_SIZE,
        Constants.JINDO_JBOOT_WRITER_BUFFER_SIZE_DEFAULT));
    jbootReaderBufferSize = allignBufferSize(conf.getInt(Constants.JINDO_JBOOT_READER_BUFFER_SIZE,
        Constants.JINDO_JBOOT_READER_BUFFER_SIZE_DEFAULT));
    enableDirectUpload = conf.getBoolean(Constants.JINDO_DIRECT_UPLOAD_ENABLE,
        Constants.JINDO_DIRECT_UPLOAD_ENABLE_DEFAULT);
    enableAsyncUpload = conf.getBoolean(Constants.JINDO_ASYNC_UPLOAD_ENABLE,
        Constants.JINDO_ASYNC_UPLOAD_ENABLE_DEFAULT);
    enableFlush = conf.getBoolean(Constants.JINDO_ENABLE_FLUSH, Constants.JINDO_ENABLE_FLUSH_DEFAULT);
    readOssOnly = conf.getBoolean(Constants.JINDO_JBOOT_READER_OSS_ONLY,
        Constants.JINDO_JBOOT_READER_OSS_ONLY_DEFAULT);
    dataVerify = conf.getBoolean(Constants.JINDO_DATA_VERIFY_ENABLE,
        Constants.JINDO_DATA_VERIFY_ENABLE_DEFAULT);
    timeoutInSecond = conf.getInt(Constants.JINDO_FILESYSTEM_TIMEOUT,
        Constants.JINDO_FILESYSTEM_TIMEOUT_DEFAULT);
    getSummaryTimeoutInSecond = conf.getInt(Constants.JINDO_FILESYSTEM_SUMMARY_TIMEOUT,
        Constants.JINDO_FILESYSTEM_SUMMARY_TIMEOUT_DEFAULT);
    logicBlockSize = conf.getLong(Constants.FS_JFS_LOGIC_BLOCKSIZE, Constants.FS_JFS_BLOCKSIZE_DEFAULT);
    checksumCombineMode = conf.get(Constants.JINDO_CHECKSUM_COMBINE_MODE,
        Constants.JINDO_CHECKSUM_COMBINE_MODE_DEFAULT);
    // setUsePool is called on the class, so it sets the factory for the whole process, and the
    // store built last decides it.
    JbootBufferFactory.setUsePool(conf.getBoolean(Constants.JINDO_BUFFER_POOL,
        Constants.JINDO_BUFFER_POOL_DEFAULT));
    LOG.info("Write buffer size {}, read buffer size {}, logic block size {}, flush {}, async upload {}",
        jbootWriterBufferSize, jbootReaderBufferSize, logicBlockSize, enableFlush, enableAsyncUpload);
  }

  private Path qualify(Path f) {
    return f.makeQualified(context.uri, context.workingDir);
  }

  /**
   * The request path of f; only create and open carry the credential context.
   */
  private JindoRequestPath request(Path f, boolean withCredentials) {
    return new JindoRequestPath(Utils.pathToJindoPath(qualify(f)), context.nsConnectorPtr,
        withCredentials ? ossContext : null);
  }

  @Override
  public FSDataOutputStream create(Path f, FsPermission permission, boolean overwrite,
                                   int bufferSize, short replication, long blockSize,
                                   Progressable progress, String storageOption) throws IOException {
    // The new file's attributes are built locally and sent serialized through
    // JfsFileStatus.toBuffer in the native create call.
    JfsFileStatus status = JfsFileStatus.createStatus(f, permission, overwrite, bufferSize,
        replication, blockSize, conf);
    JindoRequestPath path = request(f, true);
    // The writer exists before the native create, since the create call takes it; on success the
    // output stream owns it and must close it.
    JbootBlockletWriter jbootWriter = new JbootBlockletWriter(context.fileletSystem.getUgi(), path);
    // Stays null if create throws, so that the finally block returns a buffer only when a reply
    // was received.
    FileletCreateReply reply = null;
    try {
      reply = context.fileletSystem.create(path, overwrite, JfsFileStatus.toBuffer(status),
          jbootWriterBufferSize, jbootWriter, timeoutInSecond);
      JfsOutputStream.WriteContext writeContext = new JfsOutputStream.WriteContext();
      writeContext.iNodeId = reply.statusAsFileletStatus().inodeAsInodeStatus().fileId();
      writeContext.path = qualify(f);
      // The granted size from the reply, which may differ from jbootWriterBufferSize.
      writeContext.bufferSize = reply.bufferSize();
      writeContext.timeoutInSecond = timeoutInSecond;
      writeContext.enableDirectUpload = enableDirectUpload;
      writeContext.enableFlush = enableFlush;
      writeContext.fileletSystem = context.fileletSystem;
      writeContext.jbootWriter = jbootWriter;
      return new FSDataOutputStream(new JfsOutputStream(writeContext), context.statistics);
    } catch (IOException | RuntimeException e) {
      // Only when setting up the stream fails is the writer closed here; Errors are not caught and
      // leave it open.
      jbootWriter.close();
      throw e;
    } finally {
      // This also runs on success, after all reply fields have been copied into the write context;
      // the reply must not be read after this.
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
  }

  @Override
  public FSDataInputStream open(Path f, int bufferSize) throws IOException {
    JindoRequestPath path = request(f, true);
    // Like the writer in create: passed to the native open, owned by the stream on success, closed
    // below on failure.
    JbootBlockletReader reader = new JbootBlockletReader(context.fileletSystem.getUgi(), path);
    FileletOpenReply reply = null;
    try {
      reply = context.fileletSystem.open(path, reader, readOssOnly, dataVerify,
          jbootReaderBufferSize, timeoutInSecond);
      // The length and inode id are taken from the status returned with the open reply, so no
      // separate getFileStatus call is made.
      JfsFileStatus status = new JfsFileStatus(reply.statusAsFileletStatus().inodeAsInodeStatus(),
          fs, conf);
      JfsInputStream.JfsReadContext readContext = new JfsInputStream.JfsReadContext();
      readContext.path = qualify(f);
      readContext.bufferSize = reply.bufferSize();
      readContext.fileSize = status.getLen();
      readContext.iNodeId = status.getINodeId();
      // The buffer count is the file size over the granted buffer size, rounded up.
      readContext.totalBuffers = (readContext.fileSize + readContext.bufferSize - 1) / readContext.bufferSize;
      readContext.timeoutInSecond = timeoutInSecond;
      readContext.fileletSystem = context.fileletSystem;
      readContext.stats = context.statistics;
      readContext.blockletReader = reader;
      readContext.readOssOnly = readOssOnly;
      return new FSDataInputStream(new JfsInputStream(readContext));
    } catch (IOException | RuntimeException e) {
      reader.close();
      throw e;
    } finally {
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
  }

  @Override
  public JfsFileStatus getFileStatus(Path f) throws IOException {
    // Sent without credentials; a missing path surfaces as whatever exception the native call
    // throws.
    FileletStatus status = context.fileletSystem.getFileStatus(request(f, false), timeoutInSecond);
    try {
      // The conversion runs inside try so that it completes before the reply's buffer is returned
      // in finally.
      return new JfsFileStatus(status.inodeAsInodeStatus(), fs, conf);
    } finally {
      JbootBufferFactory.returnBuffer(status.getByteBuffer());
    }
  }

  /**
   * Renames like {@code Jfs2Store}: the root and a move into the source's own subtree give false,
   * an existing file at dst gives false, an existing directory receives the source under its own
   * name, and a missing dst needs an existing parent directory. A source ending in "*" (the
   * block-mode -mv of JfsRename) moves each match. appendName and ignoreHidden go to the native
   * side as they are.
   */
  @Override
  public boolean rename(Path src, Path dst, boolean appendName, boolean ignoreHidden)
      throws IOException {
    // The key of the root is empty, so renaming the root always gives false.
    if (Utils.pathToKey(src).isEmpty()) {
      return false;
    }
    Path qualifiedSrc = qualify(src);
    Path qualifiedDst = qualify(dst);
    // Walks every ancestor of dst; e.g. src /a and dst /a/b/c checks /a/b and then /a, which
    // equals src and gives false.
    for (Path parent = qualifiedDst.getParent(); parent != null; parent = parent.getParent()) {
      if (parent.equals(qualifiedSrc)) {
        return false;
      }
    }
    try {
      // Renaming a path to itself gives true for an existing file and false for a directory.
      if (qualifiedSrc.equals(qualifiedDst)) {
        return getFileStatus(qualifiedSrc).isFile();
      }
    } catch (FileNotFoundException e) {
      // A missing source is not an error here, because a "*" source has no status of its own; the
      // native rename decides.
      LOG.debug("src is not found, maybe an *");
    }
    try {
      // An existing file at dst gives false; an existing directory falls through and the native
      // rename moves the source into it.
      if (getFileStatus(qualifiedDst).isFile()) {
        return false;
      }
    } catch (FileNotFoundException e) {
      try {
        // dst is missing: a file as parent is an error, a missing parent gives false, and a
        // directory parent lets the rename go on.
        if (getFileStatus(qualifiedDst.getParent()).isFile()) {
          throw new IOException("Dst parent exists and is a file");
        }
      } catch (FileNotFoundException ex) {
        return false;
      }
    }
    try {
      // dst goes as a plain jindo path string, not a request path, so only src carries the
      // connector pointer.
      return context.fileletSystem.rename(request(qualifiedSrc, false),
          Utils.pathToJindoPath(qualifiedDst), appendName, ignoreHidden, timeoutInSecond);
    } catch (FileAlreadyExistsException | FileNotFoundException e) {
      // These two native failures, which mean dst already exists or src is missing, are reported
      // as false, as for the checks above.
      LOG.debug("Rename {} to {} failed: {}", qualifiedSrc, qualifiedDst, e.getMessage());
      return false;
    }
  }

  @Override
  public boolean delete(Path f, boolean recursive, boolean ignoreHidden, boolean deleteVersions)
      throws IOException {
    try {
      // A missing path gives false rather than an exception.
      return context.fileletSystem.delete(request(f, false), recursive, ignoreHidden, timeoutInSecond);
    } catch (FileNotFoundException e) {
      return false;
    }
  }

  @Override
  public FileStatus[] listStatus(Path f, boolean recursive, boolean isCmd) throws IOException {
    FileletStatusList list = context.fileletSystem.list(request(f, false), recursive, false, isCmd,
        timeoutInSecond);
    try {
      // Sized from the native list, so an empty directory gives an empty array.
      FileStatus[] statuses = new FileStatus[list.filesLength()];
      for (int i = 0; i < statuses.length; i++) {
        statuses[i] = new JfsFileStatus(list.files(i).inodeAsInodeStatus(), fs, conf);
      }
      return statuses;
    } finally {
      // Returned only after every entry has been converted, since the entries are read from this
      // reply.
      JbootBufferFactory.returnBuffer(list.getByteBuffer());
    }
  }

  /**
   * The entries of listStatus that the filter accepts, each file with its block locations.
   */
  @Override
  public RemoteIterator<LocatedFileStatus> listLocatedStatus(final Path f, PathFilter filter)
      throws IOException {
    final List<LocatedFileStatus> results = new ArrayList<>();
    // The whole listing, non-recursive and with isCmd false, and every file's block locations are
    // fetched here, so all remote errors surface from this call and next() does no remote work.
    for (FileStatus status : listStatus(f, false, false)) {
      if (filter.accept(status.getPath())) {
        // The cast holds because listStatus builds only JfsFileStatus entries; directories get
        // null locations.
        results.add(new JfsLocatedFileStatus((JfsFileStatus) status,
            status.isFile() ? getFileBlockLocations(status, 0, status.getLen()) : null));
      }
    }
    return new RemoteIterator<LocatedFileStatus>() {
      private int i = 0;

      @Override
      public boolean hasNext() {
        return i < results.size();
      }

      @Override
      public LocatedFileStatus next() throws IOException {
        // Past the end, next() throws NoSuchElementException instead of returning null.
        if (!hasNext()) {
          throw new NoSuchElementException("No more entry in " + f);
        }
        return results.get(i++);
      }
    };
  }

  @Override
  public boolean mkdirs(Path f, FsPermission permission) throws IOException {
    JindoRequestPath path = request(f, false);
    // Built from the qualified jindo path string of the request, not from the caller's possibly
    // relative f.
    JfsFileStatus status = JfsFileStatus.createStatusForDir(new Path(path.getPath()), permission, conf);
    try {
      // Overwrite is true, so an existing directory at the path does not stop the call.
      context.fileletSystem.create(path, true, JfsFileStatus.toBuffer(status), timeoutInSecond);
      context.statistics.incrementWriteOps(1);
    } catch (FileAlreadyExistsException e) {
      throw new org.apache.hadoop.fs.FileAlreadyExistsException(
          "Cannot make dir for path " + f.toString() + " since it is a file");
    }
    return true;
  }

  /**
   * Null when block locations are disabled or no file is given. Each block names the "host[:port]"
   * entries the native side lists (port 6101 when none is given).
   */
  @Override
  public BlockLocation[] getFileBlockLocations(FileStatus file, long start, long len)
      throws IOException {
    if (!enableBlockLocation || file == null) {
      return null;
    }
    BlockInfoList list = context.fileletSystem.getFileBlockLocations(request(file.getPath(), false),
        start, len, logicBlockSize, timeoutInSecond);
    try {
      BlockLocation[] locations = new BlockLocation[list.blocksLength()];
      for (int i = 0; i < locations.length; i++) {
        BlockInfo info = list.blocks(i);
        StringList hosts = info.locationsAsStringList();
        String[] names = new String[hosts.stringsLength()];
        String[] hostNames = new String[names.length];
        for (int j = 0; j < names.length; j++) {
          // E.g. "node1:7000" gives host "node1" and name "node1:7000", while "node2" gives host
          // "node2" and name "node2:6101".
          String[] hostPort = hosts.strings(j).split(":");
          hostNames[j] = hostPort[0];
          names[j] = hostPort[0] + ":" + (hostPort.length > 1 ? hostPort[1] : "6101");
        }
        // Offsets and lengths come from the native reply, which computes them over logicBlockSize
        // for the asked range.
        locations[i] = new BlockLocation(names, hostNames, info.start(), info.length());
      }
      return locations;
    } finally {
      JbootBufferFactory.returnBuffer(list.getByteBuffer());
    }
  }

  @Override
  public byte[] getXAttr(Path path, String name) throws IOException {
    Xattribute xattr = context.fileletSystem.getXattr(request(path, false), name, timeoutInSecond);
    try {
      // The value arrives as text and is returned as its UTF-8 bytes.
      return xattr.value().getBytes(StandardCharsets.UTF_8);
    } finally {
      JbootBufferFactory.returnBuffer(xattr.getByteBuffer());
    }
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path path) throws IOException {
    NssFileletListXattrsReply reply = context.fileletSystem.listXattrs(request(path, false),
        timeoutInSecond);
    try {
      // LinkedHashMap keeps the order in which the native side lists the attributes.
      Map<String, byte[]> xattrs = new LinkedHashMap<>();
      FileletXattributeList list = reply.xattrsAsFileletXattributeList();
      // A reply without a list gives an empty map.
      for (int i = 0; list != null && i < list.xattributesLength(); i++) {
        Xattribute xattr = list.xattributes(i);
        xattrs.put(xattr.name(), xattr.value().getBytes(StandardCharsets.UTF_8));
      }
      return xattrs;
    } finally {
      JbootBufferFactory.returnBuffer(reply.getByteBuffer());
    }
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path path, List<String> names) throws IOException {
    Map<String, byte[]> xattrs = getXAttrs(path);
    // Removing keys from keySet removes them from the map; asked names the path lacks are simply
    // absent.
    xattrs.keySet().retainAll(names);
    return xattrs;
  }

  @Override
  public void setXAttr(Path path, String name, byte[] value) throws IOException {
    // A null value is sent as empty text; bytes that are not valid UTF-8 are replaced during
    // decoding, so such values do not come back byte for byte.
    context.fileletSystem.setXattr(request(path, false), name,
        value == null ? "" : new String(value, StandardCharsets.UTF_8), timeoutInSecond);
  }

  @Override
  public List<String> listXAttrs(Path path) throws IOException {
    // Fetches every name together with its value, then keeps only the names.
    return new ArrayList<>(getXAttrs(path).keySet());
  }

  @Override
  public void removeXAttr(Path path, String name) throws IOException {
    context.fileletSystem.removeXattr(request(path, false), name, false, timeoutInSecond);
  }

  @Override
  public void checkPermission(Path path, FsAction mode) throws IOException {
    // FsAction's ordinal equals its rwx bits, e.g. READ_WRITE has ordinal 6 (binary 110) and ALL
    // has 7.
    context.fileletSystem.checkPermission(request(path, false), false, (short) 0,
        (short) mode.ordinal(), timeoutInSecond);
  }

  @Override
  public void setPermission(Path path, FsPermission permission) throws IOException {
    // A zero delta and no recursion: the permission is set on this path only.
    context.fileletSystem.setPermission(request(path, false), permission.toShort(), (short) 0, false,
        timeoutInSecond);
  }

  @Override
  public void processPermissionDelta(Path path, short permission, short permissionDelta,
                                     boolean recursive) throws IOException {
    // Both shorts are passed to the native call unchanged, with the caller's recursion flag.
    context.fileletSystem.setPermission(request(path, false), permission, permissionDelta, recursive,
        timeoutInSecond);
  }

  /**
   * A null user name or group name (chown :group, chown user) leaves it as it is.
   */
  @Override
  public void setOwner(Path path, String username, String groupName, boolean recursive)
      throws IOException {
    // Nulls are sent as empty strings.
    context.fileletSystem.setOwner(request(path, false), username == null ? "" : username,
        groupName == null ? "" : groupName, recursive, timeoutInSecond);
  }

  @Override
  public void setOwner(Path path, String username, String groupName) throws IOException {
    // The plain Hadoop form never recurses.
    setOwner(path, username, groupName, false);
  }

  @Override
  public ContentSummary getContentSummary(Path path) throws IOException {
    FileletSummary summary = context.fileletSystem.getContentSummary(request(path, false),
        getSummaryTimeoutInSecond);
    try {
      // Quotas are reported as -1 (none), and the space consumed is reported equal to the file
      // length.
      return new ContentSummary(summary.fileLength(), summary.fileCount(), summary.directoryCount(),
          -1, summary.fileLength(), -1);
    } finally {
      JbootBufferFactory.returnBuffer(summary.getByteBuffer());
    }
  }

  /**
   * The checksum in the mode of fs.jfs.checksum.combine.mode over blocks of fs.jfs.blocksize:
   * COMPOSITE_CRC gives a {@link CompositeCrcFileChecksum}, MD5MD5CRC the MD5 of the blocks' MD5s
   * of their chunk CRCs.
   */
  @Override
  public FileChecksum getFileChecksum(Path f) throws IOException {
    // Selects both the native algorithm and the Hadoop checksum type built below, so the two
    // always match.
    boolean composite = Constants.JINDO_CHECKSUM_COMBINE_MODE_COMPOSITE.equals(checksumCombineMode);
    CltFileChecksumReply reply = context.fileletSystem.getFileChecksum(request(f, false),
        composite ? ChecksumAlgorithm.COMPOSITE : ChecksumAlgorithm.MD5, logicBlockSize,
        timeoutInSecond);
    try {
      // valueOf throws IllegalArgumentException when the native side names a CRC type DataChecksum
      // does not know.
      DataChecksum.Type crcType = DataChecksum.Type.valueOf(reply.crcType());
      if (composite) {
        return new CompositeCrcFileChecksum(reply.compositeCrc(), crcType, reply.bytesPerCrc());
      }
      // E.g. a 128 MiB block with 512 bytes per CRC gives 262144 CRCs per block; a file no larger
      // than one block gives 0.
      long crcPerBlock = reply.fileSize() > logicBlockSize ? logicBlockSize / reply.bytesPerCrc() : 0;
      MD5Hash md5 = new MD5Hash(reply.md5Crc());
      // CRC32C gives the Castagnoli form; every other type gives the Gzip (CRC32) form.
      return crcType == DataChecksum.Type.CRC32C
          ? new MD5MD5CRC32CastagnoliFileChecksum(reply.bytesPerCrc(), crcPerBlock, md5)
          : new MD5MD5CRC32GzipFileChecksum(reply.bytesPerCrc(), crcPerBlock, md5);
    } finally {
      JbootBufferFactory.returnBuffer(reply.getByteBuffer());
    }
  }

  @Override
  public FileChecksum getFileChecksum2(Path f) throws IOException {
    return null;
  }

  @Override
  public FileChecksum getFileChecksum2(Path f, long length) throws IOException {
    return null;
  }

  @Override
  public void setCryptoPolicy(Path path, String keyIdName, byte cipherSuite) throws IOException {
    // Admin calls take the qualified path string only, with no connector pointer, credentials or
    // timeout.
    admin().setCryptoPolicy(Utils.pathToJindoPath(qualify(path)), keyIdName, cipherSuite);
  }

  @Override
  public JindoCryptoPolicy getCryptoPolicy(Path path) throws IOException {
    NssGetCryptoPolicyReply reply = admin().getCryptoPolicy(Utils.pathToJindoPath(qualify(path)));
    try {
      // Built before the finally block returns the reply's buffer, since the policy is read from
      // that reply.
      return new JindoCryptoPolicy(reply);
    } finally {
      JbootBufferFactory.returnBuffer(reply.getByteBuffer());
    }
  }

  /**
   * synchronized so that concurrent first calls create only one JfsAdmin.
   */
  private synchronized JfsAdmin admin() {
    if (admin == null) {
      admin = new JfsAdmin();
    }
    return admin;
  }

  @Override
  public FileIdsRange getIds(JindoRequestPath path, int count) throws IOException {
    // Fails before any native call; the other batch calls below behave the same way.
    throw new IOException("Not Support getIds for jfs block mode");
  }

  @Override
  public boolean write2(JindoRequestPath path, String jobId, List<String> paths, List<Long> fileIds,
                        List<Long> sizes) throws IOException {
    throw new IOException("Not Support write2 for jfs block mode");
  }

  @Override
  public boolean flush2(JindoRequestPath path, String jobId, List<String> paths, List<Long> fileIds,
                        List<Long> sizes) throws IOException {
    throw new IOException("Not Support flush2 for jfs block mode");
  }

  @Override
  public boolean rename2(JindoRequestPath path, String jobId) throws IOException {
    throw new IOException("Not Support rename2 for jfs block mode");
  }

  @Override
  public boolean close2(JindoRequestPath path, List<String> paths, List<Long> fileIds,
                        List<Long> sizes) throws IOException {
    throw new IOException("Not Support close2 for jfs block mode");
  }

  @Override
  public boolean mkdir2(JindoRequestPath path, List<String> paths) throws IOException {
    throw new IOException("Not Support mkdir2 for jfs block mode");
  }

  @Override
  public String[] list2(JindoRequestPath path, String jobId, int numDP) throws IOException {
    throw new IOException("Not Support list2 for jfs block mode");
  }

  @Override
  public Boolean isMagicCommitEnabled() {
    // Reports magic commit as off for every path of this store.
    return false;
  }

  @Override
  public void uncache(Path path) throws IOException {
    // Like the other unsupported calls here, this throws a checked IOException instead of doing
    // nothing.
    throw new IOException("Not Support uncache for jfs block mode");
  }

  @Override
  public void cache(Path path, boolean shouldPin, boolean shouldLoadMemory, boolean sync,
                    boolean smallfile) throws IOException {
    throw new IOException("Not Support cache for jfs block mode");
  }

  @Override
  public void archive(Path path, Byte policy) throws IOException {
    throw new IOException("Not Support archive for jfs block mode");
  }

  @Override
  public void unarchive(Path path, Byte policy) throws IOException {
    throw new IOException("Not Support unarchive for jfs block mode");
  }

  @Override
  public FileletStatus[] checkProgress(Path path, boolean detailed) throws IOException {
    // Fails before any native call, so no progress status is ever returned in block mode.
    throw new IOException("Not Support checkProgress for jfs block mode");
  }
}
