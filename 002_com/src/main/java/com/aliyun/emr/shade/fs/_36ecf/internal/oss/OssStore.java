/*
 * Implements the file system store operations on top of an OSS object store, where paths become
 * object keys through OssUtils.pathToKey and a directory is marked by an empty object whose key
 * ends in a slash. The constructor reads the buffer and block sizes, initializes
 * SmartBufferFactory and then the OssFileStore; each operation object and stream context
 * afterwards receives that store, the configuration and the task engine through initContext.
 * Status, listing, delete and copy work is done by fresh operation objects from the inner
 * OssOpBuilder, while create and open wrap OssOutputStream and OssInputStream in Hadoop data
 * streams. Timed calls report to OssStats from a finally block, so failed calls are logged too.
 * close shuts the task engine down and then releases the store.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.buffer.SmartBufferFactory;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileIdsRange;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.fs._36ecf.internal.AbstractFileSystemStore;
import com.aliyun.emr.task.SimpleTaskEngine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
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
import org.apache.hadoop.util.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssStore extends AbstractFileSystemStore {
  public static final Logger LOG = LoggerFactory.getLogger(OssStore.class);

  /**
   * Created by initStore and set back to null by cleanupStore; initContext hands this reference to
   * every operation and stream context.
   */
  private OssFileStore store;
  /**
   * Defaults to 8 MiB; sets the buffer size of write streams and is the unit for counting read
   * buffers in open.
   */
  private int bufferSize;
  /**
   * Defaults to 32 MiB and is used only by write streams.
   */
  private int blockSize;
  private URI uri;
  private OssOpBuilder ossOpBuilder;
  /**
   * Passed with every OssStats.logStats call made by this class.
   */
  private final String version = "3.5.0";
  private SimpleTaskEngine taskEngine;
  private final AbstractFileSystemStore.Context storeContext;

  /**
   * The uri field must be computed before initStore runs, because the store is initialized against
   * it.
   */
  public OssStore(
      FileSystem fileSystem,
      Configuration conf,
      AbstractFileSystemStore.Context context) throws IOException {
    super(fileSystem, conf, context);
    this.storeContext = context;
    this.ossOpBuilder = new OssOpBuilder();
    this.uri = URI.create(context.uri.getScheme() + "://" + context.uri.getAuthority());
    this.bufferSize = conf.getInt("smartdata.cache.buffer.size", 8 * 1024 * 1024);
    this.blockSize = conf.getInt("smartdata.cache.block.size", 32 * 1024 * 1024);
    taskEngine = new SimpleTaskEngine();
    SmartBufferFactory.init(bufferSize);
    initStore(conf, uri);
  }

  /**
   * Any exception from initialize, checked or not, is handed to OssUtils.handleException with a
   * failure message.
   */
  private void initStore(Configuration conf, URI uri) throws IOException {
    store = new OssFileStore();
    try {
      store.initialize(uri, conf);
    } catch (Exception e) {
      OssUtils.handleException("Oss store initialize() failed", e);
    }
  }

  /**
   * Always checks with overwrite set to true, so an existing file is replaced while an existing
   * directory is rejected.
   */
  public FSDataOutputStream create(Path qualifiedPath, String storageOption) throws IOException {
    LOG.info("Create ' {} ' for writing", qualifiedPath);
    checkFileWritable(qualifiedPath, true);

    return createInternal(qualifiedPath, storageOption);
  }

  /**
   * Only overwrite and storageOption change the outcome; the stream uses this store's configured
   * buffer and block sizes rather than the arguments.
   */
  @Override
  public FSDataOutputStream create(
      Path qualifiedPath,
      FsPermission permission,
      boolean overwrite,
      int bufferSize,
      short replication, long blockSize,
      Progressable progress,
      String storageOption)
      throws IOException {
    LOG.info("Create ' {} ' for writing", qualifiedPath);
    checkFileWritable(qualifiedPath, overwrite);

    return createInternal(qualifiedPath, storageOption);
  }

  private FSDataOutputStream createInternal(
      Path qualifiedPath, String storageOption) throws IOException {
    // Each call builds its own write context, so streams share only the store, configuration, task
    // engine and statistics.
    OssOutputStream.OssWriteContext context = new OssOutputStream.OssWriteContext();
    initContext(context);
    context.stats = storeContext.statistics;
    context.path = qualifiedPath;
    context.key = OssUtils.pathToKey(qualifiedPath);
    context.bufferSize = bufferSize;
    context.blockSize = blockSize;
    context.storageOption = storageOption;

    // context.conf is filled by initContext above, so this read must follow it.
    Configuration conf = context.conf;
    context.cacheStorage = CacheUtils.getWriteCacheStorage(conf);
    context.cacheStorage.init();
    context.cacheFileDir = CacheUtils.getWriteCacheFileDir(qualifiedPath);

    OutputStream outputStream = new OssOutputStream(context);
    return new FSDataOutputStream(outputStream, context.stats);
  }

  /**
   * A FileNotFoundException from the status lookup is swallowed, meaning an absent path is
   * writable; a directory is always refused, and an existing file only when overwrite is false.
   */
  private void checkFileWritable(Path f, boolean overwrite) throws IOException {
    try {
      FileStatus status = getFileStatus(f);
      if (status.isDirectory()) {
        throw new FileAlreadyExistsException(f + " is a directory");
      }
      if (!overwrite) {
        throw new FileAlreadyExistsException(f + " already exists");
      }
      LOG.debug("Overwriting file " + f);
    } catch (FileNotFoundException e) {
    }
  }

  @Override
  public boolean delete(Path qualifiedPath, boolean recurse,
                        boolean ignoreHidden, boolean deleteVersion) throws IOException {

    // todo: delete versions
    // todo: ignoreHidden

    return deleteCore(qualifiedPath, recurse, deleteVersion);
  }

  /**
   * Lists a single level whatever recursive says; the stats entry is logged with length 0 even on
   * failure.
   */
  @Override
  public FileStatus[] listStatus(
      Path qualifiedPath,
      boolean recursive,
      boolean isCmd) throws IOException {
    StopWatch sw = new StopWatch().start();
    try {
      FileStatus[] statuses = ossOpBuilder.createListStatusOperation().listStatus(qualifiedPath);
      return statuses;
    } finally {
      OssStats.logStats("listStatus", qualifiedPath , null,
          0, null, sw.stop().now(), version);
    }
  }

  /**
   * A missing path gives false rather than an exception; the status found is passed on so the
   * delete operation knows whether it deals with a file or a directory.
   */
  public boolean deleteCore(Path f, boolean recurse, boolean deleteVersion)
      throws IOException {
    FileStatus status;
    try {
      status = getFileStatus(f);
    } catch (FileNotFoundException e) {
      LOG.debug("Delete called for '" + f +
          "' but file does not exist, so returning false");
      return false;
    }

    return ossOpBuilder.createDeleteOperation().delete(f, status, recurse);
  }

  @Override
  public FileStatus getFileStatus(Path f) throws IOException {
    StopWatch sw = new StopWatch().start();
    FileStatus status = null;
    try {
      // When the text ends in a slash and the path has a parent, the parent is looked up instead;
      // a root path has no parent and is queried unchanged.
      if (f.toString().endsWith("/") && f.getParent() != null) {
        f = f.getParent();
      }

      status = ossOpBuilder.createGetFileStatusOperation().getFileStatus(f);
      return status;
    } finally {
      // status stays null when the lookup throws, so a failed call is logged with length -1.
      OssStats.logStats("getFileStatus", f, null,
          status == null ? -1 : status.getLen(), null,
          sw.stop().now(), version);
    }
  }

  /**
   * Builds the chain from the root down, so /a/b yields [/, /a, /a/b], and creates each in that
   * order so every ancestor exists before its child; permission is not applied.
   */
  @Override
  public boolean mkdirs(Path f, FsPermission permission) throws IOException {
    StopWatch sw = new StopWatch().start();
    try {
      Path tmpPath = f;
      List<Path> paths = new ArrayList<Path>();
      do {
        paths.add(0, tmpPath);
        tmpPath = tmpPath.getParent();
      } while (tmpPath != null);

      boolean result = true;
      for (Path path : paths) {
        // mkdirInternal either returns true or throws, so the result is true whenever this loop
        // completes.
        result &= mkdirInternal(path);
      }
      return result;
    } finally {
      OssStats.logStats("mkdir", f, null,
          0, null,
          sw.stop().now(), version);
    }
  }

  @Override
  public BlockLocation[] getFileBlockLocations(FileStatus file, long start, long len) throws IOException {
    return new BlockLocation[0];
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
  public void setXAttr(Path qualifiedPath, String name, byte[] value) throws IOException {

  }

  @Override
  public List<String> listXAttrs(Path qualifiedPath) throws IOException {
    return null;
  }

  @Override
  public void removeXAttr(Path qualifiedPath, String name) throws IOException {

  }

  @Override
  public void checkPermission(Path path, FsAction mode) throws IOException {

  }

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
   * Sums recursively with one listing per directory; spaceConsumed is always set equal to length.
   */
  @Override
  public ContentSummary getContentSummary(Path f) throws IOException {
    FileStatus status = getFileStatus(f);
    if (status.isFile()) {
      // f is a file
      long length = status.getLen();
      return new ContentSummary.
          Builder().length(length).
          fileCount(1).directoryCount(0).spaceConsumed(length).build();
    }

    // Slots are length, file count and directory count, the last starting at 1 for f itself; a
    // directory holding a 10-byte file and a subdirectory with a 5-byte file gives 15, 2 and 2.
    long[] summary = {0, 0, 1};
    for (FileStatus s : listStatus(f, false, false)) {
      long length = s.getLen();
      ContentSummary c = s.isDirectory() ? getContentSummary(s.getPath()) :
          new ContentSummary.Builder().length(length).fileCount(1).directoryCount(0).spaceConsumed(length).build();
      summary[0] += c.getLength();
      summary[1] += c.getFileCount();
      summary[2] += c.getDirectoryCount();
    }
    return new ContentSummary.Builder().length(summary[0]).
        fileCount(summary[1]).directoryCount(summary[2]).
        spaceConsumed(summary[0]).build();
  }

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
    return getFileChecksum2(path);
  }

  /**
   * Make the given path into a directory, failing if it or any
   * existing parent is a file.
   */
  public boolean mkdirInternal(Path f) throws IOException {
    // An existing directory is left alone and still reports true.
    try {
      FileStatus fileStatus = getFileStatus(f);
      if (!fileStatus.isDirectory()) {
        throw new FileAlreadyExistsException(String.format(
            "Can't make directory for path '%s' since it is a file.", f));
      }
    } catch (FileNotFoundException e) {
      LOG.debug("Making dir '" + f + "' in OSS");

      // Every ancestor is checked, and one that is a file stops the call; absent ancestors are
      // tolerated because the object store needs no parent objects.
      for (Path fpar = f.getParent(); fpar != null;
           fpar = fpar.getParent()) {
        try {
          FileStatus fparstatus = getFileStatus(fpar);

          if (fparstatus.isFile()) {
            throw new FileAlreadyExistsException(String.format(
                "Can't make directory for path '%s' since it is a file.",
                fpar));
          }
        } catch (FileNotFoundException ee) {
          LOG.debug("Path {} does not exist , but skip this, oss will create this empty dir", fpar);
        }
      }

      // The key gets a trailing slash if it lacks one, and an empty object under that key marks
      // the directory.
      String key = OssUtils.pathToKey(f);
      String tmpPath = OssUtils.maybeAddTrailingSlash(key);
      store.storeEmptyFile(tmpPath);
    }
    return true;
  }


  @Override
  public FSDataInputStream open(Path f, int bufferSize) throws IOException {
    // Directories are refused with FileNotFoundException rather than opened.
    FileStatus fs = getFileStatus(f); // stat the file

    if (fs.isDirectory()) {
      throw new FileNotFoundException("'" + f + "' is a directory");
    }

    LOG.info("Opening ' {} ' for reading, size: {}", f, fs.getLen());

    OssInputStream.OssReadContext context = new OssInputStream.OssReadContext();
    initContext(context);
    context.stats = storeContext.statistics;
    context.path = f;
    context.key = OssUtils.pathToKey(f);

    // The stream's size comes from this metadata call to the store, not from the status fetched
    // above.
    OssFileMeta metadata = store.retrieveMetadata(context.key);
    Configuration conf = context.conf;

    context.fileSize = metadata.getLength();
    int preFetchCount = conf.getInt("fs.oss.read.prefetch.count", -1);
    // The default -1 picks the prefetch count from the file size: under 128 MiB 0, under 256 MiB
    // 1, under 512 MiB 2, under 1 GiB 3, otherwise 4; a 300 MiB file gets 2.
    if (preFetchCount == -1) {
      if (context.fileSize < 128 * 1024 * 1024) {
        context.preFetchCount = 0;
      } else if (context.fileSize < 256 * 1024 * 1024) {
        context.preFetchCount = 1;
      } else if (context.fileSize < 512 * 1024 * 1024) {
        context.preFetchCount = 2;
      } else if (context.fileSize < 1024 * 1024 * 1024) {
        context.preFetchCount = 3;
      } else {
        context.preFetchCount = 4;
      }
    } else if (preFetchCount >= 0) {
      context.preFetchCount = preFetchCount;
    } else {
      // Any negative value other than -1 is rejected here.
      throw new IllegalArgumentException("fs.oss.read.prefetch.count can't be " +
          preFetchCount +
          ", it should be a natural number");
    }

    context.bufferSize = this.bufferSize;
    // Rounds up so a partial tail gets its own buffer: 20 MiB with 8 MiB buffers gives 2 full plus
    // 1, so 3; an empty file gives 0.
    int bufferNum = (int) (context.fileSize / context.bufferSize);
    context.totalBuffers = context.fileSize % context.bufferSize == 0 ? bufferNum : bufferNum + 1;

    // The read cache is off unless enabled, and its directory depends on both the path and the
    // object metadata.
    boolean readCacheEnabled = conf.getBoolean("fs.oss.read.cache.enable", false);
    if (readCacheEnabled) {
      context.cacheStorage = CacheUtils.getReadCacheStorage(conf);
      context.cacheStorage.init();
      context.cacheFileDir = CacheUtils.getReadCacheFileDir(f, metadata);
    }

    FSInputStream fsInputStream = new OssInputStream(context);
    return new FSDataInputStream(fsInputStream);
  }

  @Override
  public boolean rename(Path src, Path dst, boolean appendName,
                        boolean ignoreHidden)
      throws IOException {
    StopWatch sw = new StopWatch().start();
    try {
      String srcKey = OssUtils.pathToKey(src);

      if (srcKey.length() == 0) {
        // Cannot rename root of file system
        return false;
      }

      // Cannot rename a path into its own subtree
      Path parent = dst.getParent();
      // Walks up dst's ancestors looking for src: src /a with dst /a/b/c reaches /a and the rename
      // is refused; the walk starts at dst's parent, so dst equal to src passes here.
      while (parent != null && !(src.equals(parent))) {
        parent = parent.getParent();
      }
      if (parent != null) {
        return false;
      }

      String debugPreamble = "Renaming '" + src + "' to '" + dst + "' - ";
      OssCopyOp copyOperation = ossOpBuilder.createCopyOperation();
      boolean srcIsFile;
      try {
        FileStatus srcFileStatus = getFileStatus(src);
        srcIsFile = !srcFileStatus.isDir();
      } catch (FileNotFoundException e) {
        // Source does not exist - fail the rename
        LOG.debug(debugPreamble + "returning false as src does not exist");
        return false;
      }

      // Renaming a path to itself succeeds for a file and returns false for a directory.
      if (src.equals(dst)) {
        return srcIsFile;
      }
      String dstKey;
      try {
        boolean dstIsFile = !getFileStatus(dst).isDir();
        if (dstIsFile) {
          LOG.debug(debugPreamble + "returning false as dst is an already existing file");
          return false;
        } else {
          //here: dst is an existing directory that we can rename into
          LOG.debug(debugPreamble
              + "using dst as output directory");
          // An existing directory dst receives src under its own name, so /x/f renamed to /y
          // targets /y/f.
          dstKey = OssUtils.pathToKey(new Path(dst, src.getName()));
        }
      } catch (FileNotFoundException e) {
        //here dst does not exist: it a destination which must not exist and which
        //is not a directory
        LOG.debug(debugPreamble
            + "using dst as output destination");
        dstKey = OssUtils.pathToKey(dst);
        try {
          // When dst is absent its parent must exist and be a directory, otherwise an exception is
          // thrown instead of returning false.
          FileStatus srcParent = getFileStatus(dst.getParent());
          if (!srcParent.isDir()) {
            //parent dst is a file
            throw new IOException(debugPreamble + "dst parent exists and is a file");
          }
          //here the parent exists and is a directory
        } catch (FileNotFoundException ex) {
          throw new FileNotFoundException(debugPreamble
              + "returning false as dst parent does not exist");
        }
      }

      // Comparing with trailing slashes treats "a/b" and "a/b/" as one key; renaming /d/f into its
      // own parent /d targets /d/f and returns true without copying.
      if (OssUtils.maybeAddTrailingSlash(srcKey)
          .equals(OssUtils.maybeAddTrailingSlash(dstKey))) {
        return true;
      }

      if (srcIsFile) {
        //source is a simple file OSS object
        LOG.debug(debugPreamble + "src is file, so doing copy then delete in OSS");
        // Copy comes before delete, so if the delete throws the object already exists under both
        // keys.
        copyOperation.copy(srcKey, dstKey);
        store.deleteObject(srcKey);
        return true;
      } else {
        //here the source exists and is a directory
        LOG.debug(debugPreamble + "src is directory, so copying contents");
        String tmpPath = OssUtils.maybeAddTrailingSlash(dstKey);
        // The destination directory marker is written before any content is copied.
        store.storeEmptyFile(tmpPath);

        List<String> keysToDelete = new ArrayList<String>();
        String priorLastKey = null;
        // Pages through src's keys 1000 at a time until the store returns no prior last key; each
        // key's suffix after srcKey is appended to dstKey, so key "a/x" with srcKey "a" and dstKey
        // "b" is copied to "b/x".
        do {
          PartialListing listing = store.list(
              srcKey,
              1000,
              priorLastKey,
              true);
          for (OssFileMeta file : listing.getFiles()) {
            keysToDelete.add(file.getKey());
            String tmpDstKey = dstKey + file.getKey().substring(srcKey.length());
            copyOperation.copy(file.getKey(), tmpDstKey);
          }
          priorLastKey = listing.getPriorLastKey();
        } while (priorLastKey != null);

        LOG.debug(debugPreamble +
            "all files in src copied, now removing src files");
        // Source keys are removed only after every copy has succeeded, so a failed copy leaves the
        // source complete.
        store.deleteObjects(keysToDelete);
        LOG.debug(debugPreamble + "done");
        return true;
      }
    } finally {
      OssStats.logStats("rename", src, dst,
          0, null,
          sw.stop().now(), version);
    }
  }

  @Override
  public RemoteIterator<LocatedFileStatus> listLocatedStatus(final Path f,
      final PathFilter filter)
      throws IOException {
    // The listing is fetched when the iterator is created, not lazily, so later changes to the
    // directory are not seen.
    return new RemoteIterator<LocatedFileStatus>() {
      private final FileStatus[] stats = listStatus(f, false, false);
      private int i = 0;

      @Override
      public boolean hasNext() {
        // Advances i past entries the filter rejects and leaves it on the next accepted one; next
        // relies on this by calling hasNext before reading stats[i].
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
        if (!hasNext()) {
          throw new NoSuchElementException("No more entry in " + f);
        }
        FileStatus result = stats[i++];

        // Directories are returned with null locations; a file whose lookup yields null gets one
        // location on the local host spanning its full length.
        BlockLocation[] locs = null;
        if (result.isFile()) {
          locs = getFileBlockLocations(result, 0, result.getLen());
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
   * Runs the superclass close, then the task engine shutdown, then store cleanup; an exception
   * from an earlier step skips the later ones.
   */
  @Override
  public void close() throws IOException {
    super.close();
    taskEngine.shutdown();
    cleanupStore();
  }

  @Override
  public Boolean isMagicCommitEnabled() {
    return false;
  }

  @Override
  public void uncache(Path path) throws IOException {

  }

  @Override
  public void cache(Path path, boolean shouldPin, boolean shouldLoadMemory, boolean sync, boolean smallfile) throws IOException {

  }

  @Override
  public void archive(Path path, Byte policy) throws IOException {

  }

  @Override
  public void unarchive(Path path, Byte policy) throws IOException {

  }

  /**
   * The batch operations from here through list2 each throw IOException for this store.
   */
  @Override
  public FileIdsRange getIds(JindoRequestPath path, int count) throws IOException {
    throw new IOException("Not Support getIds for oss");
  }

  @Override
  public boolean write2(JindoRequestPath path, String jobId, List<String> paths, List<Long> fileIds, List<Long> sizes) throws IOException {
    throw new IOException("Not Support write2 for oss");
  }

  @Override
  public boolean flush2(JindoRequestPath jindoRequestPath,
                        String clientName,
                        List<String> blockPath,
                        List<Long> blockId,
                        List<Long> size) throws IOException {
    throw new IOException("Not Support flush2 for oss");
  }

  @Override
  public boolean rename2(JindoRequestPath path, String jobId) throws IOException {
    throw new IOException("Not Support rename2 for oss");
  }

  @Override
  public boolean close2(JindoRequestPath path, List<String> paths, List<Long> fileIds, List<Long> sizes) throws IOException {
    throw new IOException("Not Support close2 for oss");
  }

  @Override
  public boolean mkdir2(JindoRequestPath path, List<String> paths) throws IOException {
    throw new IOException("Not Support mkdir2 for oss");
  }

  @Override
  public String[] list2(JindoRequestPath path, String jobId, int numDP) throws IOException {
    throw new IOException("Not Support list2 for oss");
  }

  @Override
  public FileletStatus[] checkProgress(Path path, boolean detailed) throws IOException {
    return new FileletStatus[0];
  }

  @Override
  public CltRecoverReply recoverCore(Path path, boolean recursive) throws IOException {
    return null;
  }



  /**
   * store becomes null even if cleanup throws, so a repeated call does nothing.
   */
  private void cleanupStore() throws IOException {
    if (store != null) {
      try {
        store.cleanup();
      } finally {
        store = null;
      }
    }
  }

  /**
   * A non-static inner class so it can reach the store's conf, fs and initContext; every method
   * builds a new context and operation per call.
   */
  public class OssOpBuilder {
    public OssCopyOp createCopyOperation() {
      OssCopyOp.OssCopyContext context = new OssCopyOp.OssCopyContext();
      initContext(context);
      // Copy tuning read from configuration: split size defaults to 5 MiB, split count to 10 and
      // the simple-copy limit to -1.
      context.maxSplitSize = conf.getLong(
          "fs.oss.multipart.split.max.byte", 5 * 1024 * 1024);
      context.numSplits = conf.getInt(
          "fs.oss.multipart.split.number", 10);
      context.maxSimpleCopySize = conf.getLong(
          "fs.jfs.cache.copy.simple.max.byte", -1);
      return new OssCopyOp(context);
    }

    public OssDeleteOp createDeleteOperation() {
      OssOpContext context = new OssOpContext();
      initContext(context);
      return new OssDeleteOp(context, OssStore.this.fs);
    }

    public OssListStatusOp createListStatusOperation() {
      OssOpContext context = new OssOpContext();
      initContext(context);
      return new OssListStatusOp(context, OssStore.this.fs);
    }

    public OssGetFileStatusOp createGetFileStatusOperation() {
      OssOpContext context = new OssOpContext();
      initContext(context);
      return new OssGetFileStatusOp(context, OssStore.this.fs);
    }
  }

  /**
   * Copies the store reference as it is at call time, so contexts made after cleanupStore receive
   * null.
   */
  private void initContext(OssOpContext context) {
    context.conf = conf;
    context.store = store;
    context.taskEngine = taskEngine;
  }
}
