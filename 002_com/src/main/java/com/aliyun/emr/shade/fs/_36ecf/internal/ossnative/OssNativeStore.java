/*
 * Adapts Hadoop file system calls to a native OSS filelet system reached through
 * context.ossFileletSystem. Most public methods first qualify the path (jfs paths pass through
 * unchanged), then either call the filelet system directly with a JindoRequestPath that carries
 * the OSS credential context, or build a fresh per-call operation through OssOpBuilder. The
 * constructor resolves credential providers by scheme, derives the credential context and final
 * URI, and reads buffer, block-location, magic-committer, flush and delete-marker settings into
 * fields that later calls depend on. Native replies are handed back to JbootBufferFactory in
 * finally blocks once the needed values are copied out. Writes choose between a magic-commit
 * stream, a recoverable stream when flush is enabled, or a plain stream.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.JbootNative;
import com.alibaba.jboot._36ecf.JbootSupport;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.fs.auth.AliyunCredentialProviderList;
import com.aliyun.emr.fs.auth.AliyunCredentialsProvider;
import com.aliyun.emr.fs.auth.AuthUtils;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssAtomicRenameContext;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.ali_fs._36ecf.OssFileletSystem;
import com.aliyun.emr.shade.ali_fs._36ecf.OssFlushContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfoList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileIdsRange;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummary;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StoragePolicy;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StringList;
import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;
import com.aliyun.emr.shade.fs._36ecf.common.Utils;
import com.aliyun.emr.shade.fs._36ecf.internal.AbstractFileSystemStore;
import com.aliyun.emr.shade.fs._36ecf.internal.jfs.Crc32FileChecksum;
import com.aliyun.emr.shade.fs._36ecf.internal.jfs.Crc64FileChecksum;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssUtils;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.JindoOssMagicOutputStream;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.MagicCommitPaths;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FSInputStream;
import org.apache.hadoop.fs.FileAlreadyExistsException;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Store behind the oss and jfs schemes; any other scheme is rejected in the constructor, and
 * operations such as xattrs, permission changes and the job-style *2 calls are not supported and
 * throw.
 */
public class OssNativeStore extends AbstractFileSystemStore {

  public static final Logger LOG = LoggerFactory.getLogger(OssNativeStore.class);
  /**
   * Requested write buffer size after allignBufferSize; create passes it to the native layer, and
   * the size the reply actually grants is what the stream uses.
   */
  private int writeBufferSize;
  private int readBufferSize;
  /**
   * When false, getFileBlockLocations returns null at once and listLocatedStatus reports one
   * localhost block per file.
   */
  private boolean enableBlockLocation;

  /**
   * Sent with every block-location request and used as the upper bound on each returned
   * BlockLocation length; defaults to 128 MiB (134217728 bytes).
   */
  private long logicBlockSize;
  private boolean magicEnabled = false;
  /**
   * Batch size for content summaries, capped at 1000 in the constructor.
   */
  private int contentSummaryBatchCount;
  /**
   * Passed to the native open call as its verification flag for every read stream.
   */
  private boolean dataVerify;
  /**
   * With overwrite requested and this true, checkFileWritable skips the status lookup entirely, so
   * an existing directory does not block the create.
   */
  private boolean allowFileOverwriteFolder;
  private OssOpBuilder ossOpBuilder;
  private final String version = "3.5.0";
  private Context context;
  /**
   * Target URI that qualifyPath resolves non-jfs paths against; its authority also locates
   * magic-commit destinations.
   */
  private URI finalUri;
  private AliyunCredentialProviderList providers = null;
  /**
   * Credential context attached to every JindoRequestPath and handed to every operation built by
   * OssOpBuilder.
   */
  private OssCredentialContext ossContext;
  private boolean isToken = false;
  /**
   * Path-component prefixes that make deletes remove object versions as well; see
   * needDeleteVersions.
   */
  private String[] deleteMarkerDirs;
  /**
   * Shared by every create and recoverCore call; its flushEnabled flag picks the recoverable
   * output stream.
   */
  private OssFlushContext flushContext;

  /**
   * State the store shares with its operations; each Context owns one OssFileletSystem created
   * with it, and every stream and operation context receives that same instance through
   * initContext.
   */
  static public class Context extends AbstractFileSystemStore.Context {
    public final OssFileletSystem ossFileletSystem = new OssFileletSystem();
    public String prefix;
    public long namespaceConnectId = 0L;
    /**
     * When set, these providers are used as they are and the scheme-based provider lookup in the
     * constructor is skipped.
     */
    public AliyunCredentialProviderList credentialProviders;
  }

  /**
   * Order matters: providers must be resolved before the credential context is built, and that
   * context is needed to derive finalUri.
   */
  public OssNativeStore(FileSystem fs, Configuration conf, Context context) throws IOException {
    super(fs, conf, context);
    this.context = context;

    JbootSupport jbootSupport = JbootNative.instance().getJbootSupport();
    // A failure to read the native log name is only logged; the store is still built and
    // context.logName keeps whatever value it had.
    try {
      String logName = jbootSupport.getLogName();
      LOG.info("Jboot log name is {}", logName);
      this.context.logName = logName;
    } catch (Throwable e) {
      LOG.info("NativeLibrary of Jindo is not available, you can ignore if you are not using "
              + "jindo fs and cache.");
    }

    // Explicit providers win; otherwise scheme oss uses the OSS credential type and jfs the JFS
    // type, and any other scheme fails construction.
    if (context.credentialProviders != null) {
      this.providers = context.credentialProviders;
    } else if (fs.getScheme().equals("oss")) {
      this.providers = AuthUtils.createAliyunCredentialProviderSet(context.uri, conf,
              AliyunCredentialsProvider.CredentialType.OSS);
    } else if (fs.getScheme().equals("jfs")) {
      this.providers = AuthUtils.createAliyunCredentialProviderSet(context.uri, conf,
              AliyunCredentialsProvider.CredentialType.JFS);
    } else {
      throw new IOException("Unsupported file system: " + fs.getScheme());
    }

    LOG.debug("Using credential provider {}", this.providers);
    this.ossContext = OssCredentialUtils.createOssCredentialContext(conf, context.uri, providers);
    this.finalUri = OssCredentialUtils.createFinallyURI(context.uri, conf, fs.getScheme(), this.ossContext);
    this.ossOpBuilder = new OssOpBuilder();

    // Both buffer defaults are 1 MiB (1048576 bytes) before alignment.
    int bufferSize = conf.getInt("fs.jfs.cache.write.buffer.size", 1024 * 1024);
    this.writeBufferSize = allignBufferSize(bufferSize);

    bufferSize = conf.getInt("fs.jfs.cache.read.buffer.size", 1024 * 1024);
    this.readBufferSize = allignBufferSize(bufferSize);

    this.enableBlockLocation = conf.getBoolean("fs.jfs.cache.block.location.enable", false);
    this.logicBlockSize = conf.getLong("fs.jfs.cache.oss-blocksize", 128 * 1024 * 1024);

    this.magicEnabled = conf.getBoolean("fs.oss.committer.magic.enabled", false);
    this.allowFileOverwriteFolder = conf.getBoolean("fs.jfs.cache.allow-file-overwrite-folder", true);
    this.contentSummaryBatchCount = conf.getInt("fs.jfs.cache.get-summary.batch-size", 1000);
    this.dataVerify = conf.getBoolean("fs.jfs.cache.data.verify.enable", true);

    // Only values above 1000 are changed: a setting of 5000 is logged and becomes 1000, while
    // smaller values, including zero or negatives, are kept.
    if (contentSummaryBatchCount > 1000) {
      LOG.info("fs.jfs.cache.get-summary.batch-size=" + contentSummaryBatchCount +
              ", is larger than maxValue: " + 1000);
      contentSummaryBatchCount = 1000;
    }
    // getTrimmedStrings trims each comma-separated entry; with no setting the four listed names
    // are used.
    this.deleteMarkerDirs = conf.getTrimmedStrings("fs.jfs.cache.oss.delete-marker.dirs",
              "_temporary", ".staging", ".hive-staging", "__magic");

    boolean usePool = conf.getBoolean("fs.jfs.cache.buffer.pool", false);
    // Static call on JbootBufferFactory, so the setting belongs to the factory rather than to this
    // store instance.
    JbootBufferFactory.setUsePool(usePool);

    // The staging path defaults to "tmp"; both values travel in the one flushContext passed to
    // every native create and recover.
    boolean flushEnabled = conf.getBoolean("fs.jfs.cache.oss.flush.enable", false);
    String flushStagingPath = conf.get("fs.jfs.cache.oss.flush.staging.path", "tmp");
    this.flushContext = new OssFlushContext();
    this.flushContext.flushEnabled = flushEnabled;
    this.flushContext.flushStagingPath = flushStagingPath;

    LOG.info("Filesystem support for magic committers {} enabled, write buffer size {}, " +
            "read buffer size {}", magicEnabled ? "is" : "is not", writeBufferSize, readBufferSize);
  }

  /**
   * Returns jfs paths unchanged; other schemes are resolved against finalUri and the working
   * directory, so relative paths become absolute there.
   */
  public Path qualifyPath(Path path) {
    if (fs.getScheme().equals("jfs")) {
      // container path had been qualified.
      return path;
    } else {
      Path finalPath = Utils.qualifyPath(path, finalUri, context.workingDir);
      return finalPath;
    }
  }

  /**
   * Of the caller's arguments only path, overwrite and storageOption are used; the buffer size
   * requested from the native layer is always writeBufferSize. The writability check runs before
   * any native create, so a refused path creates nothing.
   */
  @Override
  public FSDataOutputStream create(Path path, FsPermission permission, boolean overwrite,
      int bufferSize, short replication, long blockSize, Progressable progress,
      String storageOption) throws IOException {
    Path finalPath = qualifyPath(path);

    checkFileWritable(finalPath, overwrite);

    // Kept outside the try so the finally block can return its buffer even when building the
    // stream throws; the stream itself only receives the integer buffer size copied from it.
    FileletCreateReply reply = null;
    try {
      OutputStream outputStream;
      // Magic handling needs both the committer setting and a magic-commit path; otherwise the
      // flush flag decides between the recoverable and plain streams.
      if (magicEnabled && MagicCommitPaths.isMagicCommitPath(finalPath)) {
        Path destPath = MagicCommitPaths.pathOfFinalDestination(finalPath, finalUri.getAuthority());
        // The pending record sits next to the magic path, for example a/__magic/x becomes
        // a/__magic/x.pending.
        String pendingSetPath = finalPath.toString() + ".pending";
        // Magic path: the data is written to the final destination, the pending file is recorded.
        final JindoOssMagicOutputStream.OssMagicWriteContext magicWriteContext =
                new JindoOssMagicOutputStream.OssMagicWriteContext();

        // Writer and native create are bound to the resolved final destination, not the magic path
        // the caller gave.
        JbootBlockletWriter jbootWriter = new JbootBlockletWriter(context.ossFileletSystem.getUgi(), destPath.toString());
        reply = context.ossFileletSystem.create(new JindoRequestPath(destPath.toString(), ossContext),
                jbootWriter,
                storageOption, flushContext, writeBufferSize);
        int realBufferSize = reply.bufferSize();
        initContext(magicWriteContext);
        // The bucket comes from the host of context.uri, not from finalUri.
        magicWriteContext.bucket = context.uri.getHost();
        magicWriteContext.path = finalPath.toString();
        magicWriteContext.destPath = destPath.toString();
        magicWriteContext.pendingPath = pendingSetPath;
        magicWriteContext.jbootWriter = jbootWriter;
        magicWriteContext.bufferSize = realBufferSize;
        outputStream = new JindoOssMagicOutputStream(magicWriteContext, ossContext);
      } else if (flushContext.flushEnabled) {
        JbootBlockletWriter jbootWriter = new JbootBlockletWriter(context.ossFileletSystem.getUgi(), finalPath.toString());
        reply = context.ossFileletSystem.create(new JindoRequestPath(finalPath.toString(), ossContext),
                jbootWriter,
                storageOption, flushContext, writeBufferSize);
        int realBufferSize = reply.bufferSize();
        JindoOssRecoverableOutputStream.OssWriteContext writeContext = new JindoOssRecoverableOutputStream.OssWriteContext();
        initContext(writeContext);
        writeContext.path = finalPath;
        writeContext.key = OssUtils.pathToKey(finalPath);
        writeContext.bufferSize = realBufferSize;
        writeContext.jbootWriter = jbootWriter;
        outputStream = new JindoOssRecoverableOutputStream(writeContext);
      } else {
        JbootBlockletWriter jbootWriter = new JbootBlockletWriter(context.ossFileletSystem.getUgi(), finalPath.toString());
        reply = context.ossFileletSystem.create(new JindoRequestPath(finalPath.toString(), ossContext),
                jbootWriter,
                storageOption, flushContext, writeBufferSize);
        int realBufferSize = reply.bufferSize();
        JindoOssOutputStream.OssWriteContext writeContext = new JindoOssOutputStream.OssWriteContext();
        initContext(writeContext);
        writeContext.path = finalPath;
        writeContext.key = OssUtils.pathToKey(finalPath);
        writeContext.bufferSize = realBufferSize;
        writeContext.jbootWriter = jbootWriter;
        outputStream = new JindoOssOutputStream(writeContext);

      }
      // Wrapping with context.statistics makes bytes written through any of the three streams
      // count in the file system statistics.
      return new FSDataOutputStream(outputStream, context.statistics);
    } finally {
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
  }

  /**
   * Same flow as the create above, but checksumInfo is forwarded to every native create call.
   */
  @Override
  public FSDataOutputStream create(Path path, FsPermission permission, boolean overwrite,
      int bufferSize, short replication, long blockSize, Progressable progress,
      String storageOption, String checksumInfo) throws IOException {
    Path finalPath = qualifyPath(path);
    checkFileWritable(finalPath, overwrite);

    FileletCreateReply reply = null;
    try {
      OutputStream outputStream;

      if (magicEnabled && MagicCommitPaths.isMagicCommitPath(finalPath)) {
        Path destPath = MagicCommitPaths.pathOfFinalDestination(finalPath, finalUri.getAuthority());
        String pendingSetPath = finalPath.toString() + ".pending";
        // Magic path: the data is written to the final destination, the pending file is recorded.
        final JindoOssMagicOutputStream.OssMagicWriteContext magicWriteContext =
                new JindoOssMagicOutputStream.OssMagicWriteContext();

        JbootBlockletWriter jbootWriter = new JbootBlockletWriter(context.ossFileletSystem.getUgi(), destPath.toString());
        reply = context.ossFileletSystem.create(new JindoRequestPath(destPath.toString(), ossContext),
                jbootWriter,
                storageOption, checksumInfo, flushContext, writeBufferSize);
        int realBufferSize = reply.bufferSize();
        initContext(magicWriteContext);
        magicWriteContext.bucket = context.uri.getHost();
        magicWriteContext.path = finalPath.toString();
        magicWriteContext.destPath = destPath.toString();
        magicWriteContext.pendingPath = pendingSetPath;
        magicWriteContext.jbootWriter = jbootWriter;
        magicWriteContext.bufferSize = realBufferSize;
        outputStream = new JindoOssMagicOutputStream(magicWriteContext, ossContext);
      } else if (flushContext.flushEnabled) {
        JbootBlockletWriter jbootWriter = new JbootBlockletWriter(context.ossFileletSystem.getUgi(), finalPath.toString());
        reply = context.ossFileletSystem.create(new JindoRequestPath(finalPath.toString(), ossContext),
                jbootWriter,
                storageOption, checksumInfo, flushContext, writeBufferSize);
        int realBufferSize = reply.bufferSize();
        JindoOssRecoverableOutputStream.OssWriteContext writeContext = new JindoOssRecoverableOutputStream.OssWriteContext();
        initContext(writeContext);
        writeContext.path = finalPath;
        writeContext.key = OssUtils.pathToKey(finalPath);
        writeContext.bufferSize = realBufferSize;
        writeContext.jbootWriter = jbootWriter;
        outputStream = new JindoOssRecoverableOutputStream(writeContext);
      } else {
        JbootBlockletWriter jbootWriter = new JbootBlockletWriter(context.ossFileletSystem.getUgi(), finalPath.toString());
        reply = context.ossFileletSystem.create(new JindoRequestPath(finalPath.toString(), ossContext),
                jbootWriter,
                storageOption, checksumInfo, flushContext, writeBufferSize);
        int realBufferSize = reply.bufferSize();
        JindoOssOutputStream.OssWriteContext writeContext = new JindoOssOutputStream.OssWriteContext();
        initContext(writeContext);
        writeContext.path = finalPath;
        writeContext.key = OssUtils.pathToKey(finalPath);
        writeContext.bufferSize = realBufferSize;
        writeContext.jbootWriter = jbootWriter;
        outputStream = new JindoOssOutputStream(writeContext);
      }
      return new FSDataOutputStream(outputStream, context.statistics);
    } finally {
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
  }

  /**
   * Outcomes: overwrite with allowFileOverwriteFolder returns without a lookup; otherwise a
   * directory always throws, an existing file throws unless overwrite is set, and a missing path
   * passes. For example overwrite=true with the flag false on an existing directory throws "is a
   * directory".
   */
  private void checkFileWritable(Path f, boolean overwrite) throws IOException {
    try {
      if (overwrite && allowFileOverwriteFolder) {
        return;
      }
      FileStatus status = getFileStatusInternal(f, false);
      if (status.isDirectory()) {
        throw new FileAlreadyExistsException(f + " is a directory");
      }
      if (!overwrite) {
        throw new FileAlreadyExistsException(f + " already exists");
      }

    } catch (FileNotFoundException e) {
      // the path does not exist, so it can be written
    }
  }


  /**
   * ignoreHidden is not used; the path is qualified and passed on.
   */
  @Override
  public boolean delete(Path path, boolean recurse, boolean ignoreHidden, boolean deleteVersion) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    return deleteInternal(qualifiedPath, recurse, deleteVersion);
  }

  /**
   * deleteVersion becomes true if the caller asked for it or the path hits a delete-marker
   * directory; a missing path yields false rather than an exception.
   */
  public boolean deleteInternal(Path f, boolean recurse, boolean deleteVersion) throws IOException {
    try {
      deleteVersion = deleteVersion || needDeleteVersions(f, deleteMarkerDirs);
      return ossOpBuilder.createDeleteOperation().delete(f, recurse, deleteVersion, ossContext);
    } catch (FileNotFoundException e) {
      LOG.debug("Delete called for '" + f + "' but file does not exist, so returning false");
      return false;
    }
  }

  public static boolean needDeleteVersions(Path f, String[] deleteMarkerDirs) {
    if (deleteMarkerDirs == null || deleteMarkerDirs.length == 0) {
      return false;
    }

    try {
      for (String dm : deleteMarkerDirs) {
        String pathStr = f.toString();
        if (pathStr.contains(dm)) {
          List<String> components = getJindoPathComponents(pathStr);
          for (String comp : components) {
            if (comp.startsWith(dm)) {
              return true;
            }
          }
        }
      }
    } catch (Exception e) {
      LOG.info("Can't detect '" + f + "' for enable deleteWithVersions or not. " + e.getMessage());
      return false;
    }

    return false;
  }

  /**
   * Splitting on "/" yields empty pieces for the leading slash and the "//" after the scheme;
   * those are dropped so only named components are compared.
   */
  private static List<String> getJindoPathComponents(String path) throws IOException {
    ArrayList<String> ret = new ArrayList<String>();
    for (String component : path.split(Path.SEPARATOR)) {
      if (!component.isEmpty()) {
        ret.add(component);
      }
    }
    return ret;
  }

  /**
   * Looks up the plain status (lsExtend false) and requalifies the returned path before handing it
   * out.
   */
  @Override
  public FileStatus getFileStatus(Path path) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    OssFileStatus fileStatus = getFileStatusInternal(qualifiedPath, false);
    qualifyStatusResult(fileStatus);
    return fileStatus;
  }

  /**
   * Same lookup with lsExtend true, returning the OssFileStatus type so callers can read
   * OSS-specific fields such as the etag.
   */
  public OssFileStatus getOssFileStatus(Path path) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    OssFileStatus fileStatus = getFileStatusInternal(qualifiedPath, true);
    qualifyStatusResult(fileStatus);
    return fileStatus;
  }

  /**
   * If the string form ends with "/" and the path has a parent, the parent is looked up instead.
   */
  private OssFileStatus getFileStatusInternal(Path qualifiedPath, boolean lsExtend) throws IOException {
    if (qualifiedPath.toString().endsWith("/") && qualifiedPath.getParent() != null) {
      qualifiedPath = qualifiedPath.getParent();
    }
    return ossOpBuilder.createGetFileStatusOperation().getFileStatus(qualifiedPath, lsExtend);
  }

  /**
   * Requalifies against context.uri and workingDir, not finalUri, so returned statuses use that
   * URI form.
   */
  private void qualifyStatusResult(FileStatus fileStatus) {
    Path finalPath = Utils.qualifyPath(fileStatus.getPath(), context.uri, context.workingDir);
    fileStatus.setPath(finalPath);
  }

  /**
   * Only single-level listing is supported; isCmd is not used, and every returned status is
   * requalified before returning.
   */
  @Override
  public FileStatus[] listStatus(Path path, boolean recursive, boolean isCmd) throws IOException {
    if (recursive) {
      throw new UnsupportedOperationException(
          getClass().getSimpleName() + " doesn't " + "support recursive listStatus.");
    }
    Path qualifiedPath = qualifyPath(path);
    FileStatus[] result = ossOpBuilder.createListStatusOperation().listStatus(qualifiedPath);
    for (FileStatus status : result) {
      qualifyStatusResult(status);
    }
    return result;
  }

  /**
   * Like listStatus, but calls the list operation's four-argument overload with the flags shown;
   * results are requalified the same way.
   */
  private FileStatus[] listStatusWithoutCreateTime(Path path) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    FileStatus[] result = ossOpBuilder.createListStatusOperation().listStatus(qualifiedPath, false, false, true);
    for (FileStatus status : result) {
      qualifyStatusResult(status);
    }
    return result;
  }

  @Override
  public RemoteIterator<LocatedFileStatus> listLocatedStatus(Path qualifiedPath, PathFilter filter)
          throws IOException {
    // The listing runs when the iterator is built, so listing errors surface from
    // listLocatedStatus itself and later changes to the directory are not seen; filter must not be
    // null since every entry is passed to it.
    return new RemoteIterator<LocatedFileStatus>() {
      private final FileStatus[] stats = listStatus(qualifiedPath, false, false);
      private int i = 0;

      @Override
      public boolean hasNext() {
        // Advances i past entries the filter rejects and stops on an accepted one without
        // consuming it, so repeated hasNext calls are harmless.
        while (i < stats.length) {
          if (filter.accept(stats[i].getPath())) {
            return true;
          }
          i++;
        }
        return false;
      }

      @Override
      public LocatedFileStatus next() throws IOException {
        // Calling hasNext here both checks for exhaustion and moves i onto the next accepted entry
        // before it is read.
        if (!hasNext()) {
          throw new NoSuchElementException("No more entry in " + qualifiedPath);
        }
        FileStatus result = stats[i++];
        BlockLocation[] locs = null;
        // Directories get null locations; files get real block locations only when enabled and
        // found.
        if (result.isFile()) {

          if (enableBlockLocation) {
            locs = getFileBlockLocations(result, 0, result.getLen());
          }
          // Fallback for disabled or empty lookups: one block on localhost spanning the whole
          // file, from offset 0 to its length.
          if (locs == null) {
            String[] name = new String[]{"localhost:50010"};
            String[] host = new String[]{"localhost"};
            locs = new BlockLocation[]{new BlockLocation(name, host, 0, result.getLen())};
          }
        }

        return new LocatedFileStatus(result, locs);
      }
    };
  }

  /**
   * A native FileAlreadyExistsException is rethrown as the Hadoop type; any other success returns
   * true.
   */
  @Override
  public boolean mkdirs(Path path, FsPermission permission) throws IOException {
    Path qualifiedPath = qualifyPath(path);

    // Ignore the possible permission parameter because OSS has no persisted
    // permission info.
    try {
      context.ossFileletSystem.mkdir(new JindoRequestPath(qualifiedPath.toString(), ossContext));
    } catch (java.nio.file.FileAlreadyExistsException e) {
      throw new FileAlreadyExistsException(e.getMessage());
    }
    return true;
  }

  /**
   * The native open both checks the file and reports its status and granted buffer size; the
   * bufferSize argument is not used. The reader built first is the one the returned stream reads
   * through.
   */
  @Override
  public FSDataInputStream open(Path f, int bufferSize) throws IOException {
    Path qualifiedPath = qualifyPath(f);
    FileletOpenReply reply = null;
    FileStatus status = null;
    JbootBlockletReader jbootReader = new JbootBlockletReader(context.ossFileletSystem.getUgi(), new JindoRequestPath(qualifiedPath.toString(), ossContext));
    int realBufferSize;
    try {
      reply = context.ossFileletSystem.open(new JindoRequestPath(qualifiedPath.toString(), ossContext), jbootReader,
              false, dataVerify, readBufferSize);
      FileletStatus fileletStatus = reply.statusAsFileletStatus();
      status = new OssFileStatus(fileletStatus.inodeAsInodeStatus(), conf);
      realBufferSize = reply.bufferSize();
    } finally {
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
    // Directories are refused with FileNotFoundException, matching Hadoop's contract for opening a
    // directory.
    if (status.isDirectory()) {
      throw new FileNotFoundException("'" + f + "' is a directory");
    }
    LOG.debug("Opening ' {} ' for reading, size: {}", f, status.getLen());

    JindoOssInputStream.OssReadContext readContext = new JindoOssInputStream.OssReadContext();
    initContext(readContext.ossCtx);
    readContext.stats = this.context.statistics;

    readContext.path = qualifiedPath;
    readContext.ossCtx.key = OssUtils.pathToKey(qualifiedPath);
    readContext.fileSize = status.getLen();
    readContext.bufferSize = realBufferSize;
    // totalBuffers is the ceiling of fileSize / bufferSize: 2621440 bytes with a 1048576-byte
    // buffer gives 2 full buffers plus a remainder, so 3; an empty file gives 0.
    int bufferNum = (int) (readContext.fileSize / readContext.bufferSize);
    readContext.totalBuffers = readContext.fileSize % readContext.bufferSize == 0 ? bufferNum : bufferNum + 1;
    // Read timeout in seconds, default 10, read from configuration on every open.
    readContext.timeoutInSecond = conf.getInt("fs.jfs.cache.timeout.second", 10);
    FSInputStream fsInputStream = new JindoOssInputStream(readContext, jbootReader);
    return new FSDataInputStream(fsInputStream);
  }

  @Override
  public boolean rename(Path srcPath, Path dstPath, boolean appendName, boolean ignoreHidden)
      throws IOException {
    // Both paths are qualified the same way, so the ancestor check below compares like with like.
    Path qualifiedSrcPath = qualifyPath(srcPath);
    Path qualifiedDstPath = qualifyPath(dstPath);

    String srcKey = OssUtils.pathToKey(qualifiedSrcPath);

    // An empty key means the bucket root, which is never renamed.
    if (srcKey.length() == 0) {
      // Cannot rename root of file system
      return false;
    }

    // the destination must not lie under the source
    Path parent = qualifiedDstPath.getParent();
    while (parent != null && !qualifiedSrcPath.equals(parent)) {
      parent = parent.getParent();
    }
    if (parent != null) {
      return false;
    }
    String debugPreamble = "Renaming '" + qualifiedSrcPath + "' to '" + qualifiedDstPath + "' - ";

    // The operation reads the atomic-rename settings itself when built; the flag is read here only
    // for the debug line.
    OssRenameOp renameOperation = ossOpBuilder.createRenameOperation();
    boolean result = false;
    try {
      LOG.debug(debugPreamble + " enable atomic rename " + conf
          .getBoolean("fs.jfs.cache.atomic-rename.enable", false));
      result = renameOperation.rename(qualifiedSrcPath.toString(), qualifiedDstPath.toString(), appendName, ignoreHidden,
              ossContext);
      return result;
    } catch (java.nio.file.FileAlreadyExistsException e) {
      return false;
    }
  }

  /**
   * Returns null when disabled, when the status is not an OssFileStatus (its etag is needed for
   * the request), or when the native layer reports no blocks.
   */
  @Override
  public BlockLocation[] getFileBlockLocations(FileStatus file, long start, long len)
      throws IOException {
    if (!enableBlockLocation) {
      return null;
    }

    Path qualifiedPath = qualifyPath(file.getPath());
    String path = Utils.pathToJindoPath(qualifiedPath);
    if (file == null) {
      LOG.debug("getFileBlockLocations({}, {}, {}) returned null", path, start, len);
      return null;
    }

    if (!(file instanceof OssFileStatus)) {
      LOG.warn("FileStatus is not OssFileStatus for path {}, cannot getFileBlockLocations", path);
      return null;
    }

    OssFileStatus ossFileStatus = (OssFileStatus) file;
    String etag = ossFileStatus.getEtag();

    LOG.debug("GetFileBlockLocations start : {}, {}, {}, {}, {}", path, etag, start, len, logicBlockSize);
    BlockInfoList list = null;
    try {
      // The etag and logicBlockSize go with the range so the native layer can split the object
      // into logical blocks.
      list = context.ossFileletSystem.getFileBlockLocations(new JindoRequestPath(path, ossContext), etag, start, len, logicBlockSize);
      LOG.debug("GetFileBlockLocations end : {}, {}, {}, {} returned {}",
              path, start, len, logicBlockSize, list == null ? null : list.blocksLength());
      return getBlockLocation(list, file.getLen());
    } finally {
      // The native list's buffer is returned only after getBlockLocation has copied every value
      // into BlockLocation objects.
      if (list != null) {
        JbootBufferFactory.returnBuffer(list.getByteBuffer());
      }
    }

  }

  /**
   * Null or empty input gives null, which makes listLocatedStatus fall back to its localhost
   * block.
   */
  private BlockLocation[] getBlockLocation(BlockInfoList list, long fileSize) {
    if (list == null || list.blocksLength() <= 0) {
      return null;
    }

    BlockLocation[] blockLocations = new BlockLocation[list.blocksLength()];
    for (int i = 0; i < list.blocksLength(); i++) {
      BlockInfo info = list.blocks(i);
      List<String> hosts = new ArrayList<String>();
      List<String> names = new ArrayList<String>();
      StringList blockHosts = StringList.getRootAsStringList(info.locationsAsByteBuffer());
      for (int j = 0; j < blockHosts.stringsLength(); j++) {
        // Entries look like "host" or "host:port"; when no port is given 6101 is used.
        String hostAndPort = blockHosts.strings(j);
        String[] hostPort = hostAndPort.split(":");
        String hostName = hostPort[0];

        String port = "6101";
        if (hostPort.length > 1) {
          port = hostPort[1];
        }

        String host;
        String ip;
        // Each host is resolved to a canonical name and IP; if resolution fails the raw name
        // serves as both, so an unreachable host still yields an entry.
        try {
          InetAddress addr = InetAddress.getByName(hostName);
          ip = addr.getHostAddress();
          host = addr.getHostName();
          ip = addr.getHostAddress();
        } catch (Exception e) {
          host = hostName;
          ip = hostName;
        }
        // BlockLocation names hold "ip:port" and hosts hold host names, in the same order.
        String ipAndPort = ip + ":" + port;
        hosts.add(host);
        names.add(ipAndPort);
      }
      // Length is the remaining file size capped at logicBlockSize: for a 300 MiB file, a block
      // starting at 256 MiB with 128 MiB logical blocks gets 44 MiB.
      long blockOffset = info.start();
      long remainingSize = fileSize - blockOffset;
      long blockLength = Math.min(remainingSize, logicBlockSize);

      blockLocations[i] = new BlockLocation(names.toArray(new String[blockHosts.stringsLength()]),
          hosts.toArray(new String[blockHosts.stringsLength()]), blockOffset,
          blockLength);

    }
    return blockLocations;
  }

  /**
   * Extended attributes are not supported: this method and the other xattr methods below always
   * throw UnsupportedOperationException.
   */
  @Override
  public byte[] getXAttr(Path path, String name) throws IOException {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support removeXAttr");

  }

  @Override
  public Map<String, byte[]> getXAttrs(Path path) throws IOException {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support removeXAttr");
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path path, List<String> names)
      throws IOException {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support removeXAttr");
  }

  @Override
  public void setXAttr(Path path, String name, byte[] value) throws IOException {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support removeXAttr");
  }

  @Override
  public List<String> listXAttrs(Path path) throws IOException {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support removeXAttr");
  }

  @Override
  public void removeXAttr(Path path, String name) throws IOException {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support removeXAttr");
  }

  /**
   * Qualifies with makeQualified against context.uri instead of qualifyPath. The FsAction ordinal
   * is sent as the mode, which follows rwx bits: READ is 4, READ_WRITE 6, ALL 7.
   */
  @Override
  public void checkPermission(Path path, FsAction mode) throws IOException {
    Path qualifiedPath = path.makeQualified(context.uri, context.workingDir);
    String key = Utils.pathToJindoPath(qualifiedPath);

    boolean result = false;
    try {
      LOG.debug("checkPermission for path {}", key);
      result = context.ossFileletSystem.checkPermission(new JindoRequestPath(key, ossContext), false, (short) 0, (short) mode.ordinal());

    } catch (IOException e) {
      throw e;
    } finally {
      // Logged in finally, so the result shows as false when the native call threw; the
      // IOException still reaches the caller.
      LOG.info("checkPermission for path {} result {}", key, result);
    }
  }

  /**
   * Permission and ownership changes are not supported; this method and the three below always
   * throw UnsupportedOperationException.
   */
  @Override
  public void setPermission(Path p, FsPermission permission) {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support setPermission");

  }

  @Override
  public void processPermissionDelta(Path path, short permission, short permissionDelta, boolean recursive) throws IOException {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support processPermissionDelta");
  }

  @Override
  public void setOwner(Path path, String username, String groupName, boolean recursive) throws IOException {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support processPermissionDelta");
  }

  @Override
  public void setOwner(Path p, String username, String groupName) {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " doesn't support setOwner");

  }

  /**
   * The summary is fetched in batches of contentSummaryBatchCount, which the constructor caps at
   * 1000.
   */
  @Override
  public ContentSummary getContentSummary(Path path) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    String key = Utils.pathToJindoPath(qualifiedPath);

    FileletSummary fileletSummary = null;
    try {
      fileletSummary = context.ossFileletSystem.getContentSummary(new JindoRequestPath(key, ossContext), contentSummaryBatchCount);
      if (fileletSummary != null) {
        // File length fills both length and space consumed, and both quotas are -1; a null summary
        // gives an empty ContentSummary.
        return new ContentSummary(fileletSummary.fileLength(), fileletSummary.fileCount(),
                fileletSummary.directoryCount(), -1L, fileletSummary.fileLength(), -1L);
      } else {
        return new ContentSummary();
      }
    } finally {
      if (fileletSummary != null && fileletSummary.getByteBuffer() != null) {
        JbootBufferFactory.returnBuffer(fileletSummary.getByteBuffer());
      }
    }
  }

  /**
   * The path goes to the operation unqualified; the returned string is wrapped as a CRC64
   * checksum.
   */
  @Override
  public FileChecksum getFileChecksum(Path path) throws IOException {
    String checksum = ossOpBuilder.createGetFileChecksumOperation().getFileChecksum(path, ossContext);
    return new Crc64FileChecksum(checksum);
  }

  /**
   * Same pattern as getFileChecksum but with a CRC32 checksum.
   */
  @Override
  public FileChecksum getFileChecksum2(Path path) throws IOException {
    String checksum = ossOpBuilder.createGetFileChecksum2Operation().getFileChecksum2(path, ossContext);
    return new Crc32FileChecksum(checksum);
  }

  /**
   * blockSize is not used; the result matches the single-argument form.
   */
  @Override
  public FileChecksum getFileChecksum2(Path path, long blockSize) throws IOException {
    return getFileChecksum2(path);
  }


  @Override
  public void close() throws IOException {
    super.close();
  }

  @Override
  public Boolean isMagicCommitEnabled() {
    return this.magicEnabled;
  }

  /**
   * Every stream and operation context receives the shared filelet system, configuration and
   * statistics here before its own fields are filled.
   */
  private void initContext(OssOpContext ossOpContext) {
    ossOpContext.ossFileletSystem = context.ossFileletSystem;
    ossOpContext.conf = conf;
    ossOpContext.stats = context.statistics;
  }

  public OssOpBuilder getOssOpBuilder() {
    return ossOpBuilder;
  }

  /**
   * Non-static inner class so its factories can reach the enclosing store's conf, fs, ossContext
   * and initContext; each call builds a fresh context, so settings read from conf take effect per
   * operation.
   */
  public class OssOpBuilder {

    public OssRenameOp createRenameOperation()
        throws IOException {
      OssRenameOp.OssRenameContext context = new OssRenameOp.OssRenameContext();
      initContext(context);
      // -1 is the default when no simple-copy limit is configured.
      context.maxSimpleCopySize = conf.getLong("fs.jfs.cache.copy.simple.max.byte", -1);
      boolean atomicRename = conf.getBoolean("fs.jfs.cache.atomic-rename.enable", false);
      context.atomicRename = atomicRename;
      OssAtomicRenameContext atomicRenameContext = new OssAtomicRenameContext();
      // Type names are matched case-sensitively: "NS" maps to 0, "OTS" to 1 and needs both
      // endpoint and table name, anything else such as "ots" throws. When atomic rename is off, a
      // default context is still attached.
      if (atomicRename) {
        String typeStr = conf.getTrimmed("fs.jfs.cache.atomic.rename.type", "NS");
        if ("NS".equals(typeStr)) {
          atomicRenameContext.type = 0;
        } else if ("OTS".equals(typeStr)) {
          atomicRenameContext.type = 1;
          OssAtomicRenameContext.OtsOptions otsOptions = OssCredentialUtils.createOtsCredential(conf);
          String endpoint = conf.getTrimmed("fs.jfs.cache.ots.endpoint");
          if (StringUtils.isEmpty(endpoint)) {
            throw new IOException("ERROR: fail to get TableStore endpoint for atomic rename.");
          }
          otsOptions.endpoint = conf.getTrimmed("fs.jfs.cache.ots.endpoint");
          String tableName = conf.getTrimmed("fs.jfs.cache.ots.tableName");
          if (StringUtils.isEmpty(tableName)) {
            throw new IOException("ERROR: fail to get TableStore tableName for atomic rename.");
          }
          otsOptions.tableName = conf.getTrimmed("fs.jfs.cache.ots.tableName");
          atomicRenameContext.otsOptions = otsOptions;
        } else {
          throw new IOException("ERROR: the atomic rename type: " + typeStr + " is not supported.");
        }
      }
      context.atomicRenameContext = atomicRenameContext;
      return new OssRenameOp(context);
    }

    /**
     * Each factory below pairs a fresh initialized context with the store's fs and credential
     * context, so operations share no mutable state with one another.
     */
    public OssDeleteOp createDeleteOperation() {
      OssOpContext context = new OssOpContext();
      initContext(context);
      return new OssDeleteOp(context, fs, ossContext);
    }

    public OssListStatusOp createListStatusOperation() {
      OssOpContext context = new OssOpContext();
      initContext(context);
      return new OssListStatusOp(context, fs, ossContext);
    }

    public OssGetFileStatusOp createGetFileStatusOperation() {
      OssOpContext context = new OssOpContext();
      initContext(context);
      return new OssGetFileStatusOp(context, fs, ossContext);
    }

    public OssGetFileChecksumOp createGetFileChecksumOperation() {
      OssOpContext context = new OssOpContext();
      initContext(context);
      return new OssGetFileChecksumOp(context, fs, ossContext);
    }

    public OssGetFileChecksum2Op createGetFileChecksum2Operation() {
      OssOpContext context = new OssOpContext();
      initContext(context);
      return new OssGetFileChecksum2Op(context, fs, ossContext);
    }
  }

  /**
   * Exposes the same filelet system instance that all streams and operations use.
   */
  public OssFileletSystem getOssFileletSystem() {
    return this.context.ossFileletSystem;
  }

  public OssCredentialContext getOssContext() {
    return this.ossContext;
  }

  /**
   * The path is converted to the native path form; the fixed 10000L last argument is used here and
   * in uncache, archive, unarchive and checkProgress. Failures are printed, logged and rethrown.
   */
  @Override
  public void cache(Path path, boolean shouldPin, boolean shouldLoadMemory, boolean sync, boolean smallfile) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    String filePath = Utils.pathToJindoPath(qualifiedPath);
    try {
      this.context.ossFileletSystem.cache(new JindoRequestPath(filePath, ossContext), shouldPin, shouldLoadMemory, sync, smallfile, 10000L);
    } catch (IOException e) {
      e.printStackTrace();
      LOG.warn("Failed to cache " + filePath);
      throw e;
    }
  }

  @Override
  public void uncache(Path path) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    String filePath = Utils.pathToJindoPath(qualifiedPath);
    try {
      this.context.ossFileletSystem.uncache(new JindoRequestPath(filePath, ossContext), 10000L);
    } catch (IOException e) {
      e.printStackTrace();
      LOG.warn("Failed to uncache " + filePath);
      throw e;
    }
  }

  /**
   * The policy byte is passed through as given; StoragePolicy.name only renders it for the failure
   * log.
   */
  @Override
  public void archive(Path path, Byte policy) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    String filePath = Utils.pathToJindoPath(qualifiedPath);
    try {
      this.context.ossFileletSystem.archive(new JindoRequestPath(filePath, ossContext), policy, 10000L);
    } catch (IOException e) {
      e.printStackTrace();
      LOG.warn("Failed to archive " + filePath + " policy " + StoragePolicy.name(policy));
      throw e;
    }
  }

  @Override
  public void unarchive(Path path, Byte policy) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    String filePath = Utils.pathToJindoPath(qualifiedPath);
    try {
      this.context.ossFileletSystem.unarchive(new JindoRequestPath(filePath, ossContext), policy, 10000L);
    } catch (IOException e) {
      e.printStackTrace();
      LOG.warn("Failed to unarchive " + filePath + " policy " + StoragePolicy.name(policy));
      throw e;
    }
  }

  /**
   * Each entry is collected into an array before the list buffer is returned to the factory. On
   * IOException the failure is logged and null is returned, so callers must handle a null array.
   */
  @Override
  public FileletStatus[] checkProgress(Path path, boolean detailed) throws IOException {
    Path qualifiedPath = qualifyPath(path);
    String filePath = Utils.pathToJindoPath(qualifiedPath);
    try {
      FileletStatusList list = this.context.ossFileletSystem.checkProgress(new JindoRequestPath(filePath, ossContext), detailed, 10000L);
      FileletStatus[] fileStatuses = new FileletStatus[list.filesLength()];
      for (int i = 0; i < list.filesLength(); i++) {
        fileStatuses[i] = list.files(i);
      }
      JbootBufferFactory.returnBuffer(list.getByteBuffer());
      return fileStatuses;
    } catch (IOException e) {
      e.printStackTrace();
      LOG.warn("Failed to checkProgress " + filePath);
    }
    return null;
  }

  /**
   * The job-style id, write2, flush2, rename2, close2 and mkdir2 calls below are not available in
   * this store and always throw IOException.
   */
  @Override
  public FileIdsRange getIds(JindoRequestPath path, int count) throws IOException {
    throw new IOException("Not Support getIds for oss native");
  }

  @Override
  public boolean write2(JindoRequestPath path, String jobId, List<String> paths, List<Long> fileIds, List<Long> sizes) throws IOException {
    throw new IOException("Not Support write2 for oss native");
  }

  @Override
  public boolean flush2(JindoRequestPath path, String jobId, List<String> paths, List<Long> fileIds, List<Long> sizes) throws IOException {
    throw new IOException("Not Support flush2 for oss native");
  }

  @Override
  public boolean rename2(JindoRequestPath path, String jobId) throws IOException {
    throw new IOException("Not Support rename2 for oss native");
  }

  @Override
  public boolean close2(JindoRequestPath path, List<String> paths, List<Long> fileIds, List<Long> sizes) throws IOException {
    throw new IOException("Not Support close2 for oss native");
  }

  @Override
  public boolean mkdir2(JindoRequestPath path, List<String> paths) throws IOException {
    throw new IOException("Not Support mkdir2 for oss native");
  }

  /**
   * The writability check runs with overwrite true: nothing is looked up when
   * allowFileOverwriteFolder is set, otherwise only a directory makes it throw. The flush context
   * goes to the native recover so it uses the same staging settings as writes.
   */
  @Override
  public CltRecoverReply recoverCore(Path path, boolean recursive) throws IOException {
    Path finalPath = qualifyPath(path);
    checkFileWritable(finalPath, true);

    try {
      return this.context.ossFileletSystem.recover(new JindoRequestPath(finalPath.toString(), ossContext), recursive, flushContext);
    } catch (IOException e) {
      e.printStackTrace();
      LOG.warn("Failed to recover " + finalPath.toString());
      throw e;
    }
  }

  /**
   * Like the other job-style calls, always throws IOException.
   */
  @Override
  public String[] list2(JindoRequestPath path, String jobId, int numDP) throws IOException {
    throw new IOException("Not Support list2 for oss native");
  }
}
