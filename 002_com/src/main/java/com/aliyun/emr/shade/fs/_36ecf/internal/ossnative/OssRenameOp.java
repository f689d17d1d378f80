/*
 * Renames through the filelet system. The source path is paired with per-call credentials, while
 * the simple-copy size limit, atomic flag and atomic-rename context come from the OssRenameContext
 * given at construction.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.ali_fs._36ecf.OssAtomicRenameContext;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;

import java.io.IOException;

import org.apache.hadoop.fs.Path;

public class OssRenameOp {
  private final OssRenameContext context;

  public static class OssRenameContext extends OssOpContext {
    public Path path;
    public Long maxSimpleCopySize;
    public boolean atomicRename;
    public OssAtomicRenameContext atomicRenameContext;
  }

  public OssRenameOp(OssRenameContext context) {
    this.context = context;
  }

  public boolean rename(String srcPath, String dstPath, boolean appendName,
      boolean ignoreHidden, OssCredentialContext ossContext) throws IOException {
    // appendName and ignoreHidden vary per call, and the filelet system's boolean result is
    // returned unchanged.
    return context.ossFileletSystem.rename(
        new JindoRequestPath(srcPath, ossContext),
        dstPath,
        context.maxSimpleCopySize, context.atomicRename, appendName, ignoreHidden,
        context.atomicRenameContext
    );
  }
}
