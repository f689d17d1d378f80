/*
 * A JindoHdfs filesystem that can hand out caching streams. When enabled by configuration and
 * allowed by CacheRules, create wraps the DFSOutputStream in a JindoHdfsOutputStream, and open
 * wraps the DFSInputStream in a JindoHdfsInputStream. The wrapper's init decides; if it returns
 * false, or the stream is not a DFS stream, the plain Hadoop stream is returned. The rules and
 * stream cache are built once per instance and shared by its streams, while the input counter is
 * static and shared by every instance.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

import com.aliyun.emr.shade.ali_fs._36ecf.JfsStreamCache;
import com.aliyun.emr.task.SimpleTaskEngine;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.CreateFlag;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.JindoHdfs;
import org.apache.hadoop.fs.Options;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.hdfs.DFSInputStream;
import org.apache.hadoop.hdfs.DFSOutputStream;
import org.apache.hadoop.hdfs.client.HdfsDataOutputStream;
import org.apache.hadoop.util.Progressable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HDFS extends JindoHdfs {

  public static final Logger LOG = LoggerFactory.getLogger(JindoHdfs.class);

  private Configuration conf;
  private boolean enableOutputStream = false;
  private JfsStreamCache streamCache;
  private SimpleTaskEngine readTaskEngine;
  private SimpleTaskEngine writeTaskEngine;
  private CacheRules cacheRules;

  public HDFS(final URI theUri, final Configuration conf) throws IOException, URISyntaxException {
    super(theUri, conf);
    this.conf = conf;
    // The output flag is read once here, whereas the input settings are read again on every open.
    this.enableOutputStream = conf.getBoolean("fs.hdfs.cache.output", false);

    // Both task engines are shut down only in finalize.
    readTaskEngine = new SimpleTaskEngine("JindoHdfsReadTaskEngine", 4, 1, false);
    writeTaskEngine = new SimpleTaskEngine("JindoHdfsWriteTaskEngine", 4, 1, false);
    cacheRules = new CacheRules(conf);
    streamCache = new JfsStreamCache();
  }

  @Override
  public HdfsDataOutputStream createInternal(Path f, EnumSet<CreateFlag> createFlag,
      FsPermission absolutePermission, int bufferSize,
      short replication, long blockSize, Progressable progress,
      Options.ChecksumOpt checksumOpt, boolean createParent) throws IOException {

    HdfsDataOutputStream originOutputStream = super.createInternal(
      f, createFlag, absolutePermission,
      bufferSize, replication,
      blockSize, progress,
      checksumOpt, createParent);

    if (enableOutputStream && originOutputStream.getWrappedStream() instanceof DFSOutputStream) {
      DFSOutputStream dfsOutputStream = (DFSOutputStream) originOutputStream.getWrappedStream();
      JindoHdfsOutputStream output = new JindoHdfsOutputStream();
      // The output wrapper gets the path exactly as passed, whereas open qualifies it against the
      // filesystem URI and the home directory.
      output.setNamenode(getUri());
      output.setSrc(f.toString());
      output.setConf(conf);
      // If init declines, the original stream, already created on the namenode, is returned
      // instead.
      if(output.init(dfsOutputStream, cacheRules)) {
        LOG.debug("Create file {} with JindoOutputStream", f);
        return new JindoHdfsDataOutputStream(output, getStatistics());
      }
    }

    LOG.debug("Create file {} with FSDataOutputStream", f);
    return originOutputStream;
  }

  /**
   * Static, so the counter passed to every input stream's init spans all HDFS instances in the
   * JVM.
   */
  private static AtomicInteger inputCounter = new AtomicInteger(0);

  @Override
  public FSDataInputStream open(Path f, int bufferSize) throws IOException {
    boolean enableInputStream = conf.getBoolean("fs.hdfs.cache.input", false);
    // Defaults are 20 input streams and 10 write-cache streams; both limits are passed to the
    // input stream's init.
    int inputStreamMaxCount = conf.getInt("fs.hdfs.cache.input.count", 20);
    int writeCacheMaxCount = conf.getInt("fs.hdfs.cache.input.write-cache.count", 10);

    FSDataInputStream originInputStream = super.open(f, bufferSize);

    // The status is fetched on every open, even when input caching is off or the stream is not a
    // DFSInputStream.
    FileStatus status = getFileStatus(f);
    if (enableInputStream && originInputStream.getWrappedStream() instanceof DFSInputStream) {
      DFSInputStream dfsInputStream = (DFSInputStream) originInputStream.getWrappedStream();
      JindoHdfsInputStream input = new JindoHdfsInputStream();
      input.setNamenode(getUri());
      input.setSrc(f.makeQualified(getUri(), getHomeDirectory()).toString());
      input.setConf(conf);
      if(input.init(dfsInputStream, status, inputStreamMaxCount,
          writeCacheMaxCount, inputCounter, streamCache, cacheRules)) {
        LOG.debug("Open file {} with JindoInputStream", f);
        return new JindoHdfsDataInputStream(input);
      }
    }

    LOG.debug("Open file {} with FSDataInputStream", f);
    return originInputStream;
  }

  @Override
  protected void finalize() throws Throwable {
    readTaskEngine.shutdown();
    writeTaskEngine.shutdown();
    super.finalize();
  }
}
