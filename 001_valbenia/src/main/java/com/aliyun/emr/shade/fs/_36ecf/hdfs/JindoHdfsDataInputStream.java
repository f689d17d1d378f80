/*
 * Exposes the DFS-specific accessors of an HDFS data input stream over a caching filter stream.
 * Each accessor unwraps the filter to the DFSInputStream beneath it, while reads themselves go
 * through the filter.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.hdfs.DFSInputStream;
import org.apache.hadoop.hdfs.HdfsFilterInputStream;
import org.apache.hadoop.hdfs.ReadStatistics;
import org.apache.hadoop.hdfs.protocol.DatanodeInfo;
import org.apache.hadoop.hdfs.protocol.ExtendedBlock;
import org.apache.hadoop.hdfs.protocol.LocatedBlock;

public class JindoHdfsDataInputStream extends FSDataInputStream {

  public JindoHdfsDataInputStream(HdfsFilterInputStream hfis) {
    super(hfis);
  }

  /**
   * Unwraps the filter when present; any other stream must itself be a DFSInputStream, or the cast
   * throws ClassCastException.
   */
  private DFSInputStream getDFSInputStream() {
    if (in instanceof HdfsFilterInputStream) {
      return ((HdfsFilterInputStream) in).getWrappedStream();
    }
    return (DFSInputStream) in;
  }

  /**
   * Returns the filter itself, not the DFSInputStream, so callers that unwrap the stream still
   * read through it.
   */
  @Override
  public InputStream getWrappedStream() {
    return in;
  }

  public DatanodeInfo getCurrentDatanode() {
    return getDFSInputStream().getCurrentDatanode();
  }

  public ExtendedBlock getCurrentBlock() {
    return getDFSInputStream().getCurrentBlock();
  }

  public List<LocatedBlock> getAllBlocks() throws IOException {
    return getDFSInputStream().getAllBlocks();
  }

  /**
   * Reports the DFSInputStream's file length as the visible length.
   */
  public long getVisibleLength() {
    return getDFSInputStream().getFileLength();
  }

  public ReadStatistics getReadStatistics() {
    return getDFSInputStream().getReadStatistics();
  }

  public void clearReadStatistics() {
    getDFSInputStream().clearReadStatistics();
  }
}
