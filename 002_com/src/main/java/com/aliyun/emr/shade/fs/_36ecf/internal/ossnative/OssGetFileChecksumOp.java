/*
 * Asks the filelet system held by the operation context for a path's checksum string through
 * getFileChecksum, sending the caller's credential context with the request.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssGetFileChecksumOp {

  static final Logger LOG = LoggerFactory.getLogger(OssGetFileChecksumOp.class);
  private final OssOpContext context;
  private final FileSystem fs;
  private final OssCredentialContext ossContext;

  public OssGetFileChecksumOp(OssOpContext context, FileSystem fs, OssCredentialContext ossContext) {
    this.context = context;
    this.fs = fs;
    this.ossContext = ossContext;
  }

  public String getFileChecksum(Path f, final OssCredentialContext ossContext) throws IOException {
    // A FileNotFoundException makes the result null instead of an error; any other IOException
    // reaches the caller.
    try {
      return context.ossFileletSystem.getFileChecksum(new JindoRequestPath(f.toString(), ossContext));
    } catch (FileNotFoundException e) {
      // a missing file has no checksum
    }
    return null;
  }
}
