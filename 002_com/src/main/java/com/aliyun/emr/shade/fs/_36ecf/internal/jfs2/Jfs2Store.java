/*
 * Adapts Hadoop file system calls onto the Jfs2FileletSystem held in the shared Context. Almost
 * every method qualifies the Hadoop Path against the context URI and working directory, turns it
 * into a string with Utils.pathToJindoPath, and wraps it in a JindoRequestPath carrying the
 * namespace connector pointer. It then forwards the request with a configured timeout. Replies
 * come back as buffer-backed objects such as FileletStatus, FileletStatusList and BlockInfoList;
 * they are read into Hadoop types first, and then their buffers are handed back to
 * JbootBufferFactory. Create and open bind a blocklet writer or reader to the request path and
 * pass it, with the buffer size the server reported, to Jfs2OutputStream or Jfs2InputStream.
 * Static counters shared by every instance hold read times and counts, which this class only reads
 * to report averages.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs2;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.aliyun.emr.fs.auth.AliyunCredentialProviderList;
import com.aliyun.emr.fs.auth.AliyunCredentialsProvider;
import com.aliyun.emr.fs.auth.AuthUtils;
import com.aliyun.emr.shade.ali_fs._36ecf.Jfs2FileletSystem;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfoList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileIdsRange;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummary;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StringList;
import com.aliyun.emr.shade.fs._36ecf.common.Utils;
import com.aliyun.emr.shade.fs._36ecf.internal.AbstractFileSystemStore;
import com.aliyun.emr.shade.fs._36ecf.internal.jfs.JfsFileStatus;
import com.aliyun.emr.shade.fs._36ecf.internal.jfs.JfsLocatedFileStatus;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssCredentialUtils;
import com.aliyun.emr.shade.fs._36ecf.jfs.Constants;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.file.FileAlreadyExistsException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FSInputStream;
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
 * a {@link AbstractFileSystemStore} implementation for jfs2.
 */
public class Jfs2Store extends AbstractFileSystemStore {
  static final Logger LOG = LoggerFactory.getLogger(Jfs2Store.class);

  /**
   * Mean oss read time, as the accumulated time divided by the read count with integer division.
   * For example, a time of 2500 and a count of 4 give "625 us".
   */
  public static String getOssAverage() {
    long time = totalOssReadTime.get();
    long count = ossReadCount.get();
    // A zero count returns a marker instead of dividing by zero.
    if (count <= 0) {
      return "<none>";
    }
    return Long.toString(time / count) + " us";
  }

  /**
   * Same calculation as getOssAverage, applied to the cache counters.
   */
  public static String getCacheAverage() {
    long time = totalCacheReadTime.get();
    long count = cacheReadCount.get();
    if (count <= 0) {
      return "<none>";
    }
    return Long.toString(time / count) + " us";
  }

  /**
   * Share of oss reads among all counted reads, truncated to a whole percent. For example, 3 oss
   * reads and 7 cache reads give 300 / 10 = "30%", and 1 and 2 give 100 / 3 = "33%".
   */
  public static String getOssPercent() {
    long ossCount = ossReadCount.get();
    long cacheCount = cacheReadCount.get();
    long totalCount = ossCount + cacheCount;
    if (totalCount <= 0) {
      return "<none>";
    }
    // Multiplying by 100 before dividing keeps the integer result from always rounding down to 0.
    return Long.toString(100 * ossCount / totalCount) + "%";
  }


  /**
   * Store context extended with the filelet system that serves every request, and the connector
   * pointer copied into each JindoRequestPath. The pointer defaults to 0 until the creator sets
   * it.
   */
  public static class Context extends AbstractFileSystemStore.Context {
    public Jfs2FileletSystem fileletSystem;
    public long nsConnectorPtr = 0;
    public String bucket;
  }

  /**
   * The same object given to super, kept with its subclass type so fileletSystem and
   * nsConnectorPtr can be reached.
   */
  private Context context;
  /**
   * These counters are public and static, so every Jfs2Store in the JVM shares them and code
   * outside this class can add to them. Here they are only read.
   */
  public static AtomicLong totalOssReadTime = new AtomicLong(0);
  public static AtomicLong ossReadCount = new AtomicLong(0);
  public static AtomicLong totalCacheReadTime = new AtomicLong(0);
  public static AtomicLong cacheReadCount = new AtomicLong(0);
  /**
   * When false, getFileBlockLocations returns null without contacting the server.
   */
  private boolean enableBlockLocation;
  private int jbootWriterBufferSize;
  private int jbootReaderBufferSize;
  private boolean enableDirectUpload;
  private boolean readOssOnly;
  /**
   * Timeout passed to every filelet call except getContentSummary, which uses
   * getSummaryTimeoutInSecond.
   */
  private int timeoutInSecond;
  private int getSummaryTimeoutInSecond;
  /**
   * Sent to the server when block locations are requested, and used as the upper bound on each
   * BlockLocation length.
   */
  private long logicBlockSize;
  private boolean reCacheLocation;
  private boolean dataVerify;
  /**
   * Chance in percent, clamped to 0..100, that an open picks oss-only reading when readOssOnly is
   * false.
   */
  private int readOssPercent;
  /**
   * One generator shared by all opens on this store. It rolls the per-stream oss-only choice.
   */
  private Random rand;

  /**
   * Built from the store URI and configuration. It is used only to derive ossContext.
   */
  private AliyunCredentialProviderList providers = null;
  /**
   * Attached to request paths for the namespace check, create and open. Other calls pass null in
   * its place.
   */
  public OssCredentialContext ossContext;

  /**
   * The credential context must exist before checkNamespaceInfo, which receives it. The settings
   * below are read only after that check has returned.
   */
  public Jfs2Store(FileSystem fs, Configuration conf, Context context) throws IOException {
    super(fs, conf, context);
    this.context = context;

    this.providers = AuthUtils.createAliyunCredentialProviderSet(context.uri, conf,
        AliyunCredentialsProvider.CredentialType.JFS);

    LOG.debug("Using credential provider {}", providers);
    this.ossContext = OssCredentialUtils.createOssCredentialContext(conf, context.uri, providers);

    context.fileletSystem.checkNamespaceInfo(
        new JindoRequestPath(context.uri.toString(), context.nsConnectorPtr, ossContext));

    enableBlockLocation =  conf.getBoolean("fs.jfs.block.location.enable", true);
    // The raw configured size goes through the base store's allignBufferSize before use. The
    // default is 1 MiB.
    int bufferSize =  conf.getInt("fs.jfs.write.buffer.size", 1024 * 1024);
    this.jbootWriterBufferSize = allignBufferSize(bufferSize);

    bufferSize =  conf.getInt("fs.jfs.read.buffer.size", 1024 * 1024);
    this.jbootReaderBufferSize =  allignBufferSize(bufferSize);

    this.readOssOnly = conf.getBoolean("fs.jfs.read.oss-only", false);
    this.enableDirectUpload = conf.getBoolean("fs.jfs.direct.upload.enable", false);
    this.timeoutInSecond = conf.getInt("fs.jfs.timeout.second", 600);
    this.getSummaryTimeoutInSecond = conf.getInt("fs.jfs.summary.timeout.second", 3600);
    this.logicBlockSize =
        conf.getLong("fs.jfs.blocksize", Constants.FS_JFS_BLOCKSIZE_DEFAULT);
    this.dataVerify =  conf.getBoolean("fs.jfs.data.verify.enable", true);
    this.reCacheLocation =  conf.getBoolean("fs.jfs.list-located.recache.enable", true);
    this.readOssPercent = conf.getInt("fs.jfs.read.oss.percent", 0);
    // Clamping keeps the open-time test against rand.nextInt(100) meaningful. For example, 150
    // becomes 100 (always oss-only) and -5 becomes 0 (never).
    if (readOssPercent < 0) {
      readOssPercent = 0;
    } else if (readOssPercent > 100) {
      readOssPercent = 100;
    }
    this.rand = new Random();
    // The pooling switch is set on the class, not on this instance.
    boolean usePool = conf.getBoolean("fs.jfs.buffer.pool", false);
    JbootBufferFactory.setUsePool(usePool);
    LOG.info("Write buffer size {}, read buffer size {}, logic block size {}", jbootWriterBufferSize, jbootReaderBufferSize, logicBlockSize);
  }

  /**
   * The statistics logged here are the static counters, so they cover reads from every store in
   * the JVM, not only this one.
   */
  @Override
  public void close() throws IOException {
    LOG.info("Read total statistics: oss read average {}, cache read average {}, read oss percent {}", getOssAverage(), getCacheAverage(), getOssPercent());
    super.close();
  }

  /**
   * Creates a file whose status is built from a given inode id rather than from permission and
   * replication. It always overwrites, and it logs at info level.
   */
  @Override
  public FSDataOutputStream create2(Path f, String inodeId) throws IOException {
    JfsFileStatus status = JfsFileStatus.createStatus(f, inodeId, conf);
    // The serialized status travels with the create request.
    ByteBuffer statusBuffer = JfsFileStatus.toBuffer(status);
    final Path qualifiedPath = f.makeQualified(context.uri, context.workingDir);
    final String pathStr = Utils.pathToJindoPath(qualifiedPath);
    LOG.info("Create2 " + pathStr + " with " + inodeId);

    final JindoRequestPath jindoRequestPath =
        new JindoRequestPath(pathStr, context.nsConnectorPtr, ossContext);
    // The same writer is registered with the server-side create and then handed to the output
    // stream. The stream therefore writes through the writer tied to this request.
    JbootBlockletWriter jbootWriter = new JbootBlockletWriter(context.fileletSystem.getUgi(), jindoRequestPath);

    // Stays null if create throws, so finally only returns a buffer that actually came back.
    FileletCreateReply reply = null;
    try {
      reply =
          context.fileletSystem.create(jindoRequestPath, true,
              statusBuffer, jbootWriterBufferSize, jbootWriter, timeoutInSecond);
      // The server can answer with a buffer size different from the one requested. The stream uses
      // the answered value.
      int realBufferSize = reply.bufferSize();
      Jfs2OutputStream.WriteContext writeContext = new Jfs2OutputStream.WriteContext();
      // Every read from the reply happens here, before finally hands its buffer back to the
      // factory.
      writeContext.iNodeId = reply.statusAsFileletStatus().inodeAsInodeStatus().fileId();
      writeContext.path = qualifiedPath;
      writeContext.bufferSize = realBufferSize;
      writeContext.timeoutInSecond = timeoutInSecond;
      writeContext.enableDirectUpload = enableDirectUpload;
      writeContext.fileletSystem = context.fileletSystem;
      writeContext.jbootWriter = jbootWriter;
      final Jfs2OutputStream outputStream = new Jfs2OutputStream(writeContext);
      // Passing the statistics makes bytes written through this stream count toward the file
      // system statistics.
      return new FSDataOutputStream(outputStream, context.statistics);
    } finally {
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
  }

  /**
   * Same steps as create2, except that the status comes from the Hadoop create arguments and the
   * caller's overwrite flag is forwarded.
   */
  @Override
  public FSDataOutputStream create(Path f, FsPermission permission, boolean overwrite,
                                   int bufferSize, short replication, long blockSize,
                                   Progressable progress,
                                   String storageOption) throws IOException {

    // Permission, replication, block size and buffer size are stored in the status that is sent to
    // the server.
    JfsFileStatus status = JfsFileStatus.createStatus(f, permission, overwrite, bufferSize,
        replication, blockSize, conf);
    ByteBuffer statusBuffer = JfsFileStatus.toBuffer(status);
    final Path qualifiedPath = f.makeQualified(context.uri, context.workingDir);
    final String pathStr = Utils.pathToJindoPath(qualifiedPath);
    final JindoRequestPath jindoRequestPath =
        new JindoRequestPath(pathStr, context.nsConnectorPtr, ossContext);

    JbootBlockletWriter jbootWriter = new JbootBlockletWriter(context.fileletSystem.getUgi(), jindoRequestPath);
    FileletCreateReply reply = null;
    try {
      reply =
          context.fileletSystem.create(jindoRequestPath, overwrite,
              statusBuffer, jbootWriterBufferSize, jbootWriter, timeoutInSecond);
      int realBufferSize = reply.bufferSize();
      Jfs2OutputStream.WriteContext writeContext = new Jfs2OutputStream.WriteContext();
      writeContext.iNodeId = reply.statusAsFileletStatus().inodeAsInodeStatus().fileId();
      writeContext.path = qualifiedPath;
      writeContext.bufferSize = realBufferSize;
      writeContext.timeoutInSecond = timeoutInSecond;
      writeContext.enableDirectUpload = enableDirectUpload;
      writeContext.fileletSystem = context.fileletSystem;
      writeContext.jbootWriter = jbootWriter;
      final Jfs2OutputStream outputStream = new Jfs2OutputStream(writeContext);
      return new FSDataOutputStream(outputStream, context.statistics);
    } finally {
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
  }

  /**
   * If the filelet delete throws, result is still false when finally logs it, and the exception
   * propagates to the caller.
   */
  @Override
  public boolean delete(Path f, boolean recursive, boolean ignoreHidden, boolean deleteVersions) throws IOException {
    final Path qualifiedPath = f.makeQualified(context.uri, context.workingDir);
    final String path = Utils.pathToJindoPath(qualifiedPath);
    boolean result = false;
    try {
      LOG.debug("Delete Filelet start. " + "path: {}, isRecursive {}. Log name: {}",
          path, recursive, context.logName);
      // No credential context is attached; deletion goes through the namespace alone.
      result = context.fileletSystem.delete(
          new JindoRequestPath(path, context.nsConnectorPtr, null), recursive, ignoreHidden, timeoutInSecond);
    } finally {
      LOG.debug("Delete Filelet end. path: {}, isRecursive: {}, result:{}.", path, recursive,
          result);
    }
    return result;
  }

  /**
   * Returns the status of f. A null reply, or one with an empty file id, becomes a
   * FileNotFoundException.
   */
  @Override
  public JfsFileStatus getFileStatus(Path f) throws IOException {
    FileletStatus status = null;
    try {
      final Path qualifiedPath = f.makeQualified(context.uri, context.workingDir);
      final String pathStr = Utils.pathToJindoPath(qualifiedPath);
      LOG.debug("Get FileletStatus start. path: {}. Log name: {}", pathStr, context.logName);
      status = context.fileletSystem.getFileStatus(
          new JindoRequestPath(pathStr, context.nsConnectorPtr, null), timeoutInSecond);
      LOG.debug("Get FileletStatus end. path: {}, fid: {}.", pathStr,
          status != null ? status.inodeAsInodeStatus().fileId() : null);
      // An empty file id is treated the same as no entry.
      if (status != null && !status.inodeAsInodeStatus().fileId().isEmpty()) {
        JfsFileStatus ret = new JfsFileStatus(status.inodeAsInodeStatus(), fs, conf);
        return ret;
      }
    } catch (Exception e) {
      // Rethrown unchanged; the finally block still returns the reply buffer.
      throw e;
    } finally {
      if (status != null && status.getByteBuffer() != null) {
        JbootBufferFactory.returnBuffer(status.getByteBuffer());
      }
    }

    // The message carries only the last path component, not the full path.
    throw new FileNotFoundException(f.getName());
  }

  /**
   * Expects an already qualified path, because makeQualified is not applied here. It uses the
   * longer summary timeout.
   */
  @Override
  public ContentSummary getContentSummary(Path qualifiedPath) throws IOException {
    String pathStr = Utils.pathToJindoPath(qualifiedPath);
    FileletSummary fileletSummary = null;
    try {
      fileletSummary = context.fileletSystem
          .getContentSummary(new JindoRequestPath(pathStr, context.nsConnectorPtr, null), getSummaryTimeoutInSecond);
      if (fileletSummary != null) {
        // Arguments map to length, file count, directory count, quota, space consumed and space
        // quota. File length doubles as space consumed, and both quotas are -1.
        return new ContentSummary(fileletSummary.fileLength(), fileletSummary.fileCount(),
            fileletSummary.directoryCount(), -1, fileletSummary.fileLength(), -1);
      }
      // A null summary yields an all-zero ContentSummary rather than an error.
      return new ContentSummary();
    } catch (Exception e) {
      // Every failure, including an IOException, is wrapped in a new IOException.
      throw new IOException(e);
    } finally {
      if (fileletSummary != null && fileletSummary.getByteBuffer() != null) {
        JbootBufferFactory.returnBuffer(fileletSummary.getByteBuffer());
      }
    }
  }

  /**
   * A null checksum tells Hadoop callers that no checksum is available.
   */
  @Override
  public FileChecksum getFileChecksum(Path path) throws IOException {
    return null;
  }

  @Override
  public FileChecksum getFileChecksum2(Path path) throws IOException {
    return null;
  }

  @Override
  public FileChecksum getFileChecksum2(Path path, long blockSize) throws IOException {
    return null;
  }

  /**
   * Lists f, recursively if asked. The isCmd flag is forwarded to the server.
   */
  @Override
  public FileStatus[] listStatus(Path f, boolean recursive, boolean isCmd) throws IOException {
    final Path qualifiedPath = f.makeQualified(context.uri, context.workingDir);
    final String pathStr = Utils.pathToJindoPath(qualifiedPath);
    LOG.debug("List Filelet start: {}, isRecursive: {}. Log name: {}", pathStr, recursive, context.logName);
    FileletStatusList list = context.fileletSystem.list(
        new JindoRequestPath(pathStr, context.nsConnectorPtr, null), recursive, false, isCmd, false, timeoutInSecond);
    LOG.debug("List Filelet end: {}, isRecursive: {}, list size: {}", pathStr, recursive,
        list.filesLength());
    // Sized from the reply, so an empty listing gives an empty array, not null.
    FileStatus[] fileStatuses = new FileStatus[list.filesLength()];
    for (int i = 0; i < list.filesLength(); i++) {
      // Each status is built while the list buffer is still held. The buffer is returned only
      // after the loop.
      fileStatuses[i] = new JfsFileStatus(list.files(i).inodeAsInodeStatus(), fs, conf);
    }
    JbootBufferFactory.returnBuffer(list.getByteBuffer());
    return fileStatuses;
  }

  /**
   * Builds every located status at once from a single non-recursive listing that carries
   * locations. The result is a snapshot, not a lazy stream of server pages.
   */
  @Override
  public RemoteIterator<LocatedFileStatus> listLocatedStatus(final Path f,
                                                             PathFilter filter) throws IOException {
    final Path qualifiedPath = f.makeQualified(context.uri, context.workingDir);
    final String pathStr = Utils.pathToJindoPath(qualifiedPath);
    LOG.debug("List located Filelet start: {}, isRecursive: false. Log name: {}", pathStr, context.logName);
    // reCacheLocation is forwarded to the listing call.
    FileletStatusList list = context.fileletSystem.list(
        new JindoRequestPath(pathStr, context.nsConnectorPtr, null), false, true, false, reCacheLocation, timeoutInSecond);
    LOG.debug("List located Filelet end: {}, isRecursive: false, list size: {}", pathStr,
        list.filesLength());
    final ArrayList<LocatedFileStatus> results = new ArrayList<>();
    for (int i = 0; i < list.filesLength(); i++) {
      BlockInfoList blkList = null;
      try {
        // Parsing sits in a try block so that a missing or unreadable location payload leaves
        // blkList null. getBlockLocation then falls back to one localhost block.
        blkList = BlockInfoList.getRootAsBlockInfoList(list.files(i).locationsAsByteBuffer());
      } catch (Throwable e) {
        // no usable locations; fall back to the default block location
      }
      LocatedFileStatus status = new JfsLocatedFileStatus(new JfsFileStatus(list.files(i).inodeAsInodeStatus(), fs, conf),
          getBlockLocation(blkList, list.files(i).inodeAsInodeStatus().fileSize()));

      // The filter runs after locations are resolved, so rejected entries still cost their host
      // lookups.
      if (filter.accept(status.getPath())) {
        results.add(status);
      }
    }
    // The buffer can go back now, because results holds only converted Hadoop objects.
    JbootBufferFactory.returnBuffer(list.getByteBuffer());
    // The iterator walks the frozen array and never calls the server.
    return new RemoteIterator<LocatedFileStatus>() {
      private final LocatedFileStatus[] stats =
          results.toArray(new LocatedFileStatus[results.size()]);
      private int i = 0;

      @Override
      public boolean hasNext() {
        return i < stats.length;
      }

      @Override
      public LocatedFileStatus next() throws IOException {
        // Calling next past the end throws NoSuchElementException naming the listed path.
        if (!hasNext()) {
          throw new NoSuchElementException("No more entry in " + f);
        }
        return stats[i++];
      }
    };
  }

  /**
   * Creates the directory entry through the create overload that takes no writer, with overwrite
   * set to true.
   */
  @Override
  public boolean mkdirs(Path f, FsPermission permission) throws IOException {
    LOG.debug("Making dir '" + f + "' in JFS");
    Path qualifiedPath = f.makeQualified(context.uri, context.workingDir);
    final String key = Utils.pathToJindoPath(qualifiedPath);

    // The status is built from the converted path string rather than from the qualified Path.
    JfsFileStatus status = JfsFileStatus.createStatusForDir(new Path(key), permission, conf);
    ByteBuffer statusBuffer = JfsFileStatus.toBuffer(status);

    try {
      LOG.debug("Create Filelet start: {}, Buffer: {}/{}. Log name: {}", key, statusBuffer.position(), statusBuffer.limit(),
          context.logName);
      String fid =
          context.fileletSystem.create(
              new JindoRequestPath(key, context.nsConnectorPtr, null), true, statusBuffer, timeoutInSecond);
      LOG.debug("Create Filelet end: {}, Buffer: {}/{}, fid: {}.", key, statusBuffer.position(),
          statusBuffer.limit(), fid);
      // Counted as one write op only when create returned without an exception.
      context.statistics.incrementWriteOps(1);
    } catch (FileAlreadyExistsException e) {
      // The NIO exception from the filelet system becomes Hadoop's FileAlreadyExistsException. The
      // message states that the existing path is a file.
      throw new org.apache.hadoop.fs.FileAlreadyExistsException(
          "Cannot make dir for path " + f.toString() + " since it is a file");
    }
    return true;
  }

  /**
   * Like open, but the caller's inode id and size go to the server with the request, and the open
   * is logged at info level.
   */
  @Override
  public FSDataInputStream open2(Path f, String inodeId, long size) throws IOException {
    FileletOpenReply reply = null;
    try {
      final Path qualifiedPath = f.makeQualified(context.uri, context.workingDir);
      final String pathStr = Utils.pathToJindoPath(qualifiedPath);
      LOG.info("Open2 " + pathStr + ", inodeId " + inodeId + " size " + size);
      final JindoRequestPath jindoRequestPath =
          new JindoRequestPath(pathStr, context.nsConnectorPtr, ossContext);
      JbootBlockletReader jbootBlockletReader = new JbootBlockletReader(context.fileletSystem.getUgi(), jindoRequestPath);
      boolean ossOnly;
      // readOssOnly forces oss-only reading. Otherwise a roll in 0..99 below readOssPercent
      // selects it; with 30, rolls 0..29 pick oss-only, about 30% of opens.
      if (readOssOnly) {
        ossOnly = readOssOnly;
      } else {
        int dice = rand.nextInt(100);
        if (dice < readOssPercent) {
          ossOnly = true;
        } else {
          ossOnly = false;
        }
      }
      reply = context.fileletSystem.open(jindoRequestPath, jbootBlockletReader, ossOnly, dataVerify, jbootReaderBufferSize, inodeId, size,
          timeoutInSecond);
      // File length and inode come from the open reply, not from a separate status call.
      JfsFileStatus status = new JfsFileStatus(reply.statusAsFileletStatus().inodeAsInodeStatus(), fs, conf);
      int realBufferSize = reply.bufferSize();
      Jfs2InputStream.Jfs2ReadContext readContext = new Jfs2InputStream.Jfs2ReadContext();
      readContext.path = qualifiedPath;
      readContext.bufferSize = realBufferSize;
      readContext.fileSize = status.getLen();
      readContext.iNodeId = status.getINodeId();
      // Ceiling division gives the buffer count. With a 1 MiB buffer, a 2.5 MiB file gives 2 plus
      // 1 for the remainder, which is 3; an exact 2 MiB gives 2; an empty file gives 0.
      int bufferNum = (int) (readContext.fileSize / readContext.bufferSize);
      readContext.totalBuffers = readContext.fileSize % readContext.bufferSize == 0L ? bufferNum : bufferNum + 1;
      readContext.timeoutInSecond = timeoutInSecond;
      readContext.fileletSystem = context.fileletSystem;
      readContext.stats = this.context.statistics;
      readContext.blockletReader = jbootBlockletReader;
      readContext.readOssOnly = ossOnly;
      // The averages logged here include reads from every store, because the counters are static.
      LOG.info("Average read statistics: oss read average {}, cache read average {}, current read oss only {}, read oss percent {}",
          getOssAverage(), getCacheAverage(), ossOnly, getOssPercent());
      FSInputStream fsInputStream = new Jfs2InputStream(readContext);
      // Statistics reach the stream through readContext.stats, not through this wrapper.
      return new FSDataInputStream(fsInputStream);
    } finally {
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
  }

  /**
   * Shares open2's steps without the inode id and size. The reader buffer size sent to the server
   * is the configured jbootReaderBufferSize.
   */
  @Override
  public FSDataInputStream open(Path f, int bufferSize) throws IOException {
    FileletOpenReply reply = null;
    try {
      final Path qualifiedPath = f.makeQualified(context.uri, context.workingDir);
      final String pathStr = Utils.pathToJindoPath(qualifiedPath);
      final JindoRequestPath jindoRequestPath =
          new JindoRequestPath(pathStr, context.nsConnectorPtr, ossContext);
      JbootBlockletReader jbootBlockletReader = new JbootBlockletReader(context.fileletSystem.getUgi(), jindoRequestPath);
      boolean ossOnly;
      // Same oss-only choice as in open2, made once per opened stream.
      if (readOssOnly) {
        ossOnly = readOssOnly;
      } else {
        int dice = rand.nextInt(100);
        if (dice < readOssPercent) {
          ossOnly = true;
        } else {
          ossOnly = false;
        }
      }
      // The reply buffer is released in finally after the stream is built, so all reply fields
      // must be read above that point.
      reply = context.fileletSystem.open(jindoRequestPath, jbootBlockletReader,
        ossOnly, dataVerify, jbootReaderBufferSize, timeoutInSecond);
      JfsFileStatus status = new JfsFileStatus(reply.statusAsFileletStatus().inodeAsInodeStatus(), fs, conf);
      int realBufferSize = reply.bufferSize();
      Jfs2InputStream.Jfs2ReadContext readContext = new Jfs2InputStream.Jfs2ReadContext();
      readContext.path = qualifiedPath;
      readContext.bufferSize = realBufferSize;
      readContext.fileSize = status.getLen();
      readContext.iNodeId = status.getINodeId();
      int bufferNum = (int) (readContext.fileSize / readContext.bufferSize);
      readContext.totalBuffers = readContext.fileSize % readContext.bufferSize == 0L ? bufferNum : bufferNum + 1;
      readContext.timeoutInSecond = timeoutInSecond;
      readContext.fileletSystem = context.fileletSystem;
      readContext.stats = this.context.statistics;
      readContext.blockletReader = jbootBlockletReader;
      readContext.readOssOnly = ossOnly;
      LOG.info("Average read statistics: oss read average {}, cache read average {}, current read oss only {}, read oss percent {}",
          getOssAverage(), getCacheAverage(), ossOnly, getOssPercent());
      FSInputStream fsInputStream = new Jfs2InputStream(readContext);
      return new FSDataInputStream(fsInputStream);
    } finally {
      if (reply != null) {
        JbootBufferFactory.returnBuffer(reply.getByteBuffer());
      }
    }
  }

  /**
   * Checks the source, the destination and the destination's parent locally, then asks the server
   * to rename. It returns false, rather than throwing, for most refused cases.
   */
  @Override
  public boolean rename(final Path src, Path dst, boolean appendName, boolean ignoreHidden)
      throws IOException {
    final String srcKey = Utils.pathToKey(src);
    // An empty key means the source is the root.
    if (srcKey.length() == 0) {
      // Cannot rename root of file system
      return false;
    }

    // Refuse to move a path into its own subtree
    Path parent = dst.getParent();
    // Walks up the destination's ancestors. With src /a and dst /a/b/c, the walk goes /a/b then
    // /a, finds a match and stops with a non-null parent, so the rename is refused.
    while (parent != null && !src.equals(parent)) {
      parent = parent.getParent();
    }

    if (parent != null) {
      return false;
    }

    Path qualifiedSrcPath = src.makeQualified(context.uri, context.workingDir);
    Path qualifiedDstPath = dst.makeQualified(context.uri, context.workingDir);
    final String srcPath = Utils.pathToJindoPath(qualifiedSrcPath);
    final String dstPath = Utils.pathToJindoPath(qualifiedDstPath);

    try {
      // A missing source is not an error at this point; the rename continues and the server
      // decides.
      FileStatus srcFileStatus = getFileStatus(qualifiedSrcPath);
      boolean srcIsFile = srcFileStatus.isFile();
      // Renaming a path to itself returns true for a file and false for a directory.
      if (qualifiedSrcPath.equals(qualifiedDstPath)) {
        // rename to self directly return true if it is a file false for directory
        return srcIsFile;
      }
    } catch (FileNotFoundException e) {
      LOG.debug("src is not found, maybe an *");
    }
    String dstKey;
    try {
      boolean dstIsFile = getFileStatus(qualifiedDstPath).isFile();
      if (dstIsFile) {
        return false;
      } else {
        // destination is an existing directory, we need to append srcName to dst
        dstKey = new Path(qualifiedDstPath, qualifiedSrcPath.getName()).toString();
        Path dstName = new Path(qualifiedDstPath, qualifiedSrcPath.getName());
        qualifiedDstPath = Utils.qualifyPath(dstName, context.uri, context.workingDir);
      }
    } catch (FileNotFoundException e) {

      // When the destination does not exist, its parent must exist and must not be a file.
      dstKey = qualifiedDstPath.toString();
      try {
        // if real dstName not exist and it's parent exist and it's also not a file we can do rename
        boolean parentIsFile = getFileStatus(qualifiedDstPath.getParent()).isFile();
        if (parentIsFile) {
          // A parent that is a file raises an error instead of returning false.
          throw new IOException("Dst parent exists and is a file");
        }
      } catch (FileNotFoundException ex) {
        //dstPath's parent is not exist
        return false;
      }
    }
    // After trailing slashes are normalized, a source equal to the final target counts as done,
    // and no server call is made.
    if (Utils.maybeAddTrailingSlash(srcPath)
        .equals(Utils.maybeAddTrailingSlash(dstKey))) {
      return true;
    }

    boolean result = false;
    try {
      LOG.debug("Rename Filelet start. oldPath: {}, newPath {}. Log name: {}",
          srcPath, dstPath, context.logName);
      // The server receives the original destination string and the caller's appendName flag, not
      // dstKey. dstKey only serves the equality check above.
      result = context.fileletSystem.rename(srcPath, dstPath, appendName, ignoreHidden, timeoutInSecond);
    } catch (FileAlreadyExistsException e) {
      LOG.debug("File alreadey exist for rename {} to {}", srcPath, dstPath);
      return false;
    } catch (FileNotFoundException e) {
      LOG.debug("File not found for rename {} to {}", srcPath, dstPath);
      return false;
    } finally {
      LOG.debug("Rename Filelet end. oldPath: {}, newPath: {}, result: {}.", srcPath,
          dstPath, result);
    }
    return result;
  }

  /**
   * Returns null when locations are disabled or the status is null. Otherwise it asks the server
   * for blocks covering start..start+len, split by logicBlockSize.
   */
  @Override
  public BlockLocation[] getFileBlockLocations(FileStatus file, long start,
                                               long len) throws IOException {
    if (!enableBlockLocation) {
      return null;
    }
    if (file == null) {
      LOG.debug("getFileBlockLocations({}, {}, {}) returned null", null, start, len);
      return null;
    }
    Path qualifiedPath = file.getPath().makeQualified(context.uri, context.workingDir);
    final String path = Utils.pathToJindoPath(qualifiedPath);

    LOG.debug("GetFileBlockLocations file start : {}, {}, {}, {}", path, start, len, logicBlockSize);

    BlockInfoList list = null;

    try {
      list = context.fileletSystem.getFileBlockLocations(
        new JindoRequestPath(path, context.nsConnectorPtr, null), start, len, logicBlockSize, timeoutInSecond);
      // The file length from the given status, not from the server, bounds the last block's
      // length.
      BlockLocation[] blockLocations = getBlockLocation(list, file.getLen());
      LOG.debug("GetFileBlockLocations file end : {}, {}, {}, {} returned {}", path, start, len, logicBlockSize,
          Arrays.deepToString(blockLocations));
      return blockLocations;
    } finally {
      // Set only when the server call returned, so a failed request has no buffer to release.
      if (list != null) {
        JbootBufferFactory.returnBuffer(list.getByteBuffer());
      }
    }
  }

  @Override
  public byte[] getXAttr(Path qualifiedPath, String name) throws IOException {
    return new byte[0];
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path qualifiedPath) throws IOException {
    return null;
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path qualifiedPath, List<String> names) throws IOException {
    return null;
  }

  @Override
  public void setXAttr(Path qualifiedPath, String name, byte[] value) throws IOException {}

  @Override
  public List<String> listXAttrs(Path qualifiedPath) throws IOException {
    return null;
  }

  @Override
  public void removeXAttr(Path qualifiedPath, String name) throws IOException {}

  @Override
  public void checkPermission(Path path, FsAction mode) throws IOException {}

  @Override
  public void setPermission(Path p, FsPermission permission) throws IOException {
  }

  @Override
  public void processPermissionDelta(Path path, short permission, short permissionDelta, boolean recursive) throws IOException {

  }

  @Override
  public void setOwner(Path path, String username, String groupName, boolean recursive) throws IOException {
  }

  @Override
  public void setOwner(Path p, String username, String groupName) throws IOException {

  }

  /**
   * Reserves count file ids from the server, with no local processing.
   */
  @Override
  public FileIdsRange getIds(JindoRequestPath path, int count) throws IOException {
    LOG.debug("Start to get file ids " + path.getPath() + ", count " + count);
    return context.fileletSystem.getIds(path, count, timeoutInSecond);
  }

  /**
   * IOExceptions are logged and reported as false, so callers must check the result. Other
   * exceptions still propagate. The same holds for flush2, rename2, close2 and mkdir2.
   */
  @Override
  public boolean write2(JindoRequestPath path, String jobId, List<String> paths, List<Long> fileIds, List<Long> sizes) throws IOException {
    LOG.debug("Start to write2 for " + path.getPath() + "/" + jobId);
    try {
      return context.fileletSystem.write2(path, jobId, paths, fileIds, sizes, timeoutInSecond);
    } catch (IOException e) {
      LOG.warn("Failed to write2 for " + path.toString() + "/" + jobId);
      return false;
    }
  }

  /**
   * Forwards the batch of paths, ids and sizes for the job, with the same false-on-IOException
   * rule as write2.
   */
  @Override
  public boolean flush2(JindoRequestPath path, String jobId, List<String> paths, List<Long> fileIds, List<Long> sizes) throws IOException {
    LOG.debug("Start to flush2 for " + path.getPath() + "/" + jobId);
    try {
      return context.fileletSystem.flush2(path, jobId, paths, fileIds, sizes, timeoutInSecond);
    } catch (IOException e) {
      LOG.warn("Failed to write2 for " + path.getPath() + "/" + jobId);
      return false;
    }
  }

  @Override
  public boolean rename2(JindoRequestPath path, String jobId) throws IOException {
    LOG.debug("Start to rename2 for " + path.getPath() + "/" + jobId);
    try {
      return context.fileletSystem.rename2(path, jobId, timeoutInSecond);
    } catch (IOException e) {
      LOG.warn("Failed to rename2 for " + path.getPath() + "/" + jobId + ", " + e.getMessage());
      return false;
    }
  }

  /**
   * Sends the final paths, ids and sizes; an IOException yields false.
   */
  @Override
  public boolean close2(JindoRequestPath path, List<String> paths, List<Long> fileIds, List<Long> sizes) throws IOException {
    LOG.debug("Start to close2 for " + path.getPath());
    try {
      return context.fileletSystem.close2(path, paths, fileIds, sizes, timeoutInSecond);
    } catch (IOException e) {
      LOG.warn("Failed to close2 for " + path.getPath());
      return false;
    }
  }

  @Override
  public boolean mkdir2(JindoRequestPath path, List<String> paths) throws IOException {
    LOG.debug("Start to mkdir2 for " + path.getPath());
    try {
      return context.fileletSystem.mkdir2(path, paths, timeoutInSecond);
    } catch (IOException e) {
      LOG.warn("Failed to mkdirs2 for " + path.getPath());
      return false;
    }
  }

  /**
   * Returns null on IOException, so callers must test for null as well as for an empty array.
   */
  @Override
  public String[] list2(JindoRequestPath path, String jobId, int numDP) throws IOException {
    LOG.debug("Start to list2 for " + path.getPath() + "/" + jobId + " with " + numDP);
    try {
      StringList result = context.fileletSystem.list2(path, jobId, numDP, timeoutInSecond);
      // Strings are copied out of the reply into a plain array.
      String[] paths = new String[result.stringsLength()];
      for (int i = 0; i < result.stringsLength(); i++) {
        paths[i] = result.strings(i);
      }
      return paths;
    } catch (IOException e) {
      LOG.warn("Failed to list2 for " + path.getPath() + "/" + jobId + ", " + e.getMessage());
      return null;
    }
  }

  /**
   * Converts server block infos into Hadoop BlockLocations. A null or empty list gives one block
   * on localhost:6101 that spans the whole file.
   */
  private BlockLocation[] getBlockLocation(BlockInfoList list, long fileSize) {
    if (list != null && list.blocksLength() > 0) {
      BlockLocation[] blockLocations = new BlockLocation[list.blocksLength()];
      for (int i = 0; i < list.blocksLength(); i++) {
        BlockInfo info = list.blocks(i);
        List<String> hosts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        StringList blockHosts = StringList.getRootAsStringList(info.locationsAsByteBuffer());
        // Each entry is "host" or "host:port"; the names list gets "ip:port" and the hosts list
        // gets the resolved host name.
        for (int j = 0; j < blockHosts.stringsLength(); j++) {
          String hostAndPort = blockHosts.strings(j);
          // Only the first two colon-separated parts are read.
          String [] hostPort = hostAndPort.split(":");
          String hostName = hostPort[0];
          // A bare "node1" gets port "6101", while "node1:7000" keeps "7000".
          String port = hostPort.length > 1 ? hostPort[1] : "6101";
          String host, ip;
          try {
            // This runs a name lookup for every host of every block, so long listings repeat
            // lookups for shared hosts.
            InetAddress addr = InetAddress.getByName(hostName);
            addr.getHostAddress();
            host = addr.getHostName();
            ip = addr.getHostAddress();
          } catch (Exception e) {
            // resolution failed, use the raw host name for both
            host = hostName;
            ip = hostName;
          }
          String ipAndPort = ip + ":" + port;
          hosts.add(host);
          names.add(ipAndPort);
        }
        long blockOffset = info.start();
        long remainingSize = fileSize - blockOffset;
        // A block's length is whatever is left of the file, capped at logicBlockSize. With a 300
        // MiB file, 128 MiB blocks and a block starting at 256 MiB, the length is 44 MiB.
        long blockLength = Math.min(remainingSize, logicBlockSize);
        blockLocations[i] = new BlockLocation(names.toArray(new String[blockHosts.stringsLength()]),
            hosts.toArray(new String[blockHosts.stringsLength()]), blockOffset, blockLength);
        LOG.debug("Location for block " + i + " : " + hosts.toString());
      }
      LOG.debug("Got location for " + list.blocksLength() + " blocks.");
      return blockLocations;
    } else {
      // The fallback names localhost with the same default port used above.
      String[] name = {"localhost:6101"};
      String[] host = {"localhost"};
      return new BlockLocation[] {new BlockLocation(name, host, 0, fileSize)};
    }
  }

  /**
   * Reports that magic commit is off for this store.
   */
  @Override
  public Boolean isMagicCommitEnabled() {
    return false;
  }

  /**
   * The cache-control and archive operations below always throw IOException rather than doing
   * nothing, so callers see an error.
   */
  @Override
  public void uncache(Path path) throws IOException {
    throw new IOException("Not Support uncache for jfs2");
  }

  @Override
  public void cache(Path path, boolean shouldPin, boolean shouldLoadMemory, boolean sync, boolean smallfile) throws IOException {
    throw new IOException("Not Support cache for jfs2");
  }

  @Override
  public void archive(Path path, Byte policy) throws IOException {
    throw new IOException("Not Support archive for jfs2");
  }

  @Override
  public void unarchive(Path path, Byte policy) throws IOException {
    throw new IOException("Not Support unarchive for jfs2");
  }

  /**
   * Progress queries are refused with an IOException, like the cache operations.
   */
  @Override
  public FileletStatus[] checkProgress(Path path, boolean detailed) throws IOException {
    throw new IOException("Not Support checkProgress for jfs2");
  }
}
