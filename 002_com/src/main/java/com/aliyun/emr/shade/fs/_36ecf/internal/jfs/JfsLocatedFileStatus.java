/*
 * Adds the JFS inode id to Hadoop's LocatedFileStatus, copying it from the JfsFileStatus passed
 * in; the no-argument constructor leaves it null.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs;

import java.io.IOException;

import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.LocatedFileStatus;

public class JfsLocatedFileStatus extends LocatedFileStatus {
  private String inodeId = null;

  public JfsLocatedFileStatus() {
    super();
  }

  /**
   * Constructor.
   *
   * @param stat         a file status
   * @param locations    a file's block locations
   */
  public JfsLocatedFileStatus(JfsFileStatus stat, BlockLocation[] locations)
      throws IOException {
    super(stat, locations);
    this.inodeId = stat.getINodeId();
  }

  public String getINodeId() {
    return inodeId;
  }
}
