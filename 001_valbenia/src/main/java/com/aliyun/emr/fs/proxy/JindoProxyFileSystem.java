/*
 * Wraps another Hadoop FileSystem, picked per URI scheme from configuration, and forwards each
 * overridden operation to it except open, which may put a caching input stream in front of the
 * real one. initialize must run first: it builds and initializes the wrapped file system, reads
 * the stream limits and creates the stream cache that open passes to each caching stream. A static
 * counter, shared by every instance and handed to each caching stream, is compared with the limit
 * before a caching stream is tried. When caching is off, the limit is reached or the caching
 * stream declines, open returns the wrapped file system's own stream.
 */
package com.aliyun.emr.fs.proxy;

import com.alibaba.jboot.buffer.JbootBufferFactory;
import com.alibaba.jfs.JfsStreamCache;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FSInputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.UnsupportedFileSystemException;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.util.Progressable;
import org.apache.hadoop.util.ReflectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JindoProxyFileSystem extends FileSystem {
  public static final Logger LOG = LoggerFactory.getLogger(JindoProxyFileSystem.class);

  /**
   * Created in initialize and handed to every caching input stream this instance opens.
   */
  private JfsStreamCache streamCache;
  /**
   * The real file system; it is null until initialize runs, so every forwarding method needs
   * initialize to have been called first.
   */
  private FileSystem fsImpl;
  /**
   * These field values only match the defaults used in initialize, which overwrites both from
   * configuration.
   */
  private int inputStreamMaxCount = 40;
  private int writeCacheMaxCount = 10;
  /**
   * Static, so one count is shared by all instances in the JVM; open only reads it, and each
   * caching stream receives it through init.
   */
  private static AtomicInteger inputCounter = new AtomicInteger(0);


  @Override
  public void initialize(URI uri, Configuration conf) throws IOException {

    // The pooling choice goes through a static call on the buffer factory, not onto this instance.
    boolean usePool = conf.getBoolean("fs.jfs.buffer.pool", false);
    JbootBufferFactory.setUsePool(usePool);

    String fsImplConf = String.format("fs.jindo.%s.impl", uri.getScheme());
    Class<?> clazz = conf.getClass(fsImplConf, null);
    if (clazz == null) {
      throw new UnsupportedFileSystemException(String.format("%s=null: %s: %s",
          fsImplConf,
          "No FileSystem configured for scheme",
          uri.getScheme()));
    }
    // ReflectionUtils.newInstance passes conf to the new object if it is Configurable; initialize
    // then binds it to the same URI.
    fsImpl = (FileSystem) ReflectionUtils.newInstance(clazz, conf);
    fsImpl.initialize(uri, conf);
    inputStreamMaxCount = conf.getInt("fs.proxy.cache.input.count", 40);
    writeCacheMaxCount = conf.getInt("fs.proxy.cache.input.write-cache.count", 10);
    streamCache = new JfsStreamCache();
  }

  @Override
  public URI getUri() {
    return fsImpl.getUri();
  }

  @Override
  public FSDataInputStream open(Path f, final int bufferSize) throws IOException {

    // The real stream is opened before the status lookup, so a failed lookup must close it or the
    // stream would leak.
    FSDataInputStream originInputStream = fsImpl.open(f, bufferSize);

    FileStatus status;
    try {
      status = getFileStatus(f);
    } catch (IOException e) {
      originInputStream.close();
      throw e;
    }

    // Read on every open rather than cached in initialize; caching stays on unless the key is set
    // to false.
    boolean enableInputStream = getConf().getBoolean("fs.proxy.cache.input", true);
    // All three must hold: caching enabled, the shared count below the limit, and an FSInputStream
    // underneath that the caching stream can take over.
    if (enableInputStream && inputCounter.get() < inputStreamMaxCount &&
            originInputStream.getWrappedStream() instanceof FSInputStream) {

      FSInputStream fsInputStream = (FSInputStream)originInputStream.getWrappedStream();
      JindoInputStream input = new JindoInputStream();
      input.setNamenode(getUri());
      // Qualified against the wrapped file system's URI and working directory, so a relative path
      // becomes a full URI string.
      input.setSrc(f.makeQualified(getUri(), getWorkingDirectory()).toString());
      input.setConf(this.getConf());
      // A false result from init abandons the caching stream and falls through to returning the
      // plain stream.
      if (input.init(fsInputStream, status, inputStreamMaxCount, writeCacheMaxCount, inputCounter, streamCache)) {
        LOG.debug("Open file {} with JindoInputStream, current have {}/{} stream.",
            f, inputCounter.get(), inputStreamMaxCount);
        return new JindoDataInputStream(input);
      }
    }
    LOG.debug("Open file {} with FSDataInputStream, JindoInput has {}/{} stream",
        f, inputCounter.get(), inputStreamMaxCount);
    return originInputStream;
  }

  @Override
  public FSDataOutputStream create(Path f, FsPermission permission, boolean overwrite, int bufferSize, short replication, long blockSize, Progressable progress) throws IOException {
    return fsImpl.create(f, permission, overwrite, bufferSize, replication, blockSize, progress);
  }

  @Override
  public FSDataOutputStream append(Path f, int bufferSize, Progressable progress) throws IOException {
    return fsImpl.append(f, bufferSize, progress);
  }

  @Override
  public boolean rename(Path src, Path dst) throws IOException {
    return fsImpl.rename(src, dst);
  }

  @Override
  public boolean delete(Path f, boolean recursive) throws IOException {
    return fsImpl.delete(f, recursive);
  }

  @Override
  public FileStatus[] listStatus(Path f) throws FileNotFoundException, IOException {
    return fsImpl.listStatus(f);
  }

  @Override
  public void setWorkingDirectory(Path new_dir) {
    // The working directory lives in fsImpl, so open qualifies paths against whatever is set here.
    fsImpl.setWorkingDirectory(new_dir);
  }

  @Override
  public Path getWorkingDirectory() {
    return fsImpl.getWorkingDirectory();
  }

  @Override
  public boolean mkdirs(Path f, FsPermission fsPermission) throws IOException {
    return fsImpl.mkdirs(f, fsPermission);
  }

  @Override
  public void close() throws IOException {
    fsImpl.close();
  }

  @Override
  public FileStatus getFileStatus(Path f) throws IOException {
    return fsImpl.getFileStatus(f);
  }
}
