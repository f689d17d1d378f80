package org.apache.hadoop.fs;

import com.aliyun.emr.shade.ali_fs._36ecf.JfsStreamCache;
import com.aliyun.emr.task.SimpleTaskEngine;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.conf.Configurable;
import org.apache.hadoop.conf.Configuration;

/**
 * Forwards the stream calls to the wrapped FSInputStream of any Hadoop file system; positioned
 * reads go through this stream's own seek and read. The twin of HdfsFilterInputStream for the
 * proxy file system: subclasses add the caching.
 */
public abstract class FSFilterInputStream extends FSInputStream implements Configurable {

  protected URI namenode;
  protected FileStatus status;
  protected String src;
  protected Configuration conf;
  protected FSInputStream in;

  /**
   * Shared by every stream in the JVM, built from the sizes given to the first init call.
   */
  private static SimpleTaskEngine STREAM_TASK_ENGINE;
  private static SimpleTaskEngine WRITE_TASK_ENGINE;

  /**
   * Keeps the stream and status, then makes sure the shared engines exist. Returns true.
   */
  public boolean init(FSInputStream in, FileStatus status, int streamTaskMaxSize, int writeTaskMaxSize,
      AtomicInteger inputCounter, JfsStreamCache streamCache) throws IOException {
    this.in = in;
    this.status = status;
    synchronized (FSFilterInputStream.class) {
      if (STREAM_TASK_ENGINE == null) {
        STREAM_TASK_ENGINE = new SimpleTaskEngine("JindoStreamEngine", streamTaskMaxSize, streamTaskMaxSize, false);
        WRITE_TASK_ENGINE = new SimpleTaskEngine("JindoWriteEngine", writeTaskMaxSize, streamTaskMaxSize, false);
      }
    }
    return true;
  }

  protected SimpleTaskEngine getWriteTaskEngine() {
    return WRITE_TASK_ENGINE;
  }

  protected SimpleTaskEngine getStreamTaskEngine() {
    return STREAM_TASK_ENGINE;
  }

  @Override
  public void setConf(Configuration conf) {
    this.conf = conf;
  }

  @Override
  public Configuration getConf() {
    return conf;
  }

  public FSInputStream getWrappedStream() {
    return in;
  }

  public void setNamenode(URI namenode) {
    this.namenode = namenode;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  @Override
  public int read() throws IOException {
    return in.read();
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    return in.read(b, off, len);
  }

  @Override
  public void seek(long pos) throws IOException {
    in.seek(pos);
  }

  @Override
  public long getPos() throws IOException {
    return in.getPos();
  }

  @Override
  public boolean seekToNewSource(long targetPos) throws IOException {
    return in.seekToNewSource(targetPos);
  }

  @Override
  public int available() throws IOException {
    return in.available();
  }

  @Override
  public void close() throws IOException {
    in.close();
  }
}
