package org.apache.hadoop.hdfs;

import com.aliyun.emr.shade.fs._36ecf.hdfs.CacheRules;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;

import org.apache.hadoop.conf.Configurable;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.CanSetDropBehind;
import org.apache.hadoop.fs.Syncable;

/**
 * The output twin of HdfsFilterInputStream: holds the wrapped DFSOutputStream, to which flush and
 * close go on; subclasses write to it and sync it.
 */
public abstract class HdfsFilterOutputStream extends OutputStream implements Syncable, CanSetDropBehind, Configurable {

  protected URI namenode;
  protected String src;
  protected Configuration conf;
  protected DFSOutputStream out;

  /**
   * Keeps the stream. The result is always true.
   */
  public boolean init(DFSOutputStream out, CacheRules cacheRules) throws IOException {
    this.out = out;
    return true;
  }

  @Override
  public void setConf(Configuration conf) {
    this.conf = conf;
  }

  @Override
  public Configuration getConf() {
    return conf;
  }

  public void setNamenode(URI namenode) {
    this.namenode = namenode;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  public DFSOutputStream getWrappedStream() {
    return out;
  }

  @Override
  public void flush() throws IOException {
    out.flush();
  }

  @Override
  public void close() throws IOException {
    out.close();
  }
}
