package com.aliyun.emr.shade.fs._36ecf.hdfs;

import java.io.IOException;
import java.util.EnumSet;

import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.hdfs.HdfsFilterOutputStream;
import org.apache.hadoop.hdfs.client.HdfsDataOutputStream;
import org.apache.hadoop.hdfs.client.HdfsDataOutputStream.SyncFlag;

/**
 * An HdfsDataOutputStream whose writes, flushes, syncs and close go through the filter; the
 * parent, which takes only a DFSOutputStream, gets the filter's wrapped stream for the rest.
 */
public class JindoHdfsDataOutputStream extends HdfsDataOutputStream {

  public JindoHdfsDataOutputStream(HdfsFilterOutputStream hfos, FileSystem.Statistics stats)
      throws IOException {
    this(hfos, stats, 0);
  }

  public JindoHdfsDataOutputStream(HdfsFilterOutputStream hfos, FileSystem.Statistics stats,
      long startPosition)
      throws IOException {
    // startPosition sets where getPos begins counting.
    super(hfos.getWrappedStream(), stats, startPosition);
    // Counts the position and the statistics as the parent would.
    out = new FSDataOutputStream(hfos, stats, startPosition);
  }

  @Override
  public long getPos() {
    return ((FSDataOutputStream) out).getPos();
  }

  @Override
  public void hflush() throws IOException {
    ((FSDataOutputStream) out).hflush();
  }

  @Override
  public void hsync() throws IOException {
    ((FSDataOutputStream) out).hsync();
  }

  /** The filter passes its buffered bytes on before the parent syncs the wrapped stream. */
  @Override
  public void hsync(EnumSet<SyncFlag> syncFlags) throws IOException {
    hflush();
    super.hsync(syncFlags);
  }
}
