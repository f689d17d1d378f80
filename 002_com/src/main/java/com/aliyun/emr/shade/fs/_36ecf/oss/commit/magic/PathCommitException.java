package com.aliyun.emr.shade.fs._36ecf.oss.commit.magic;

import java.io.IOException;

import org.apache.hadoop.fs.Path;

/**
 * A commit step refused for a path; the message names the path first.
 */
public class PathCommitException extends IOException {
  public PathCommitException(String path, String message) {
    super(path + ": " + message);
  }

  public PathCommitException(Path path, String message) {
    this(String.valueOf(path), message);
  }
}
