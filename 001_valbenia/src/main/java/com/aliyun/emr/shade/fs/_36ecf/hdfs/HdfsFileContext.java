package com.aliyun.emr.shade.fs._36ecf.hdfs;

import java.net.URI;

/**
 * Per-file data handed to the stream hook. bufferSize stays 0 until init sets it.
 */
public class HdfsFileContext {

  // size in bytes of the FS buffer
  long bufferSize = 0;

  // Name service uri
  URI nameService;

  // File path
  String pathKey;

}
