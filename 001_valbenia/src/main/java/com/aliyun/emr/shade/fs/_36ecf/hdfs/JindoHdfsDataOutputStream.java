package com.aliyun.emr.shade.fs._36ecf.hdfs;

import java.io.IOException;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.hdfs.HdfsFilterOutputStream;
import org.apache.hadoop.hdfs.client.HdfsDataOutputStream;

public class JindoHdfsDataOutputStream extends HdfsDataOutputStream {

  public JindoHdfsDataOutputStream(HdfsFilterOutputStream hfos, FileSystem.Statistics stats)
      throws IOException {
    // The parent receives the filter's wrapped stream, not the filter itself.
    super(hfos.getWrappedStream(), stats);
  }

  public JindoHdfsDataOutputStream(HdfsFilterOutputStream hfos, FileSystem.Statistics stats,
      long startPosition)
      throws IOException {
    // startPosition sets where getPos begins counting.
    super(hfos.getWrappedStream(), stats, startPosition);
  }

}
