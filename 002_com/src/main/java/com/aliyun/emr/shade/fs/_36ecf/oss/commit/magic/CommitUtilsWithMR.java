package com.aliyun.emr.shade.fs._36ecf.oss.commit.magic;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.mapreduce.JobContext;
import org.apache.hadoop.mapreduce.TaskInputOutputContext;

/**
 * Magic paths for a copy job. A file written under destDir/__magic/&lt;job id&gt;/__base/&lt;rel&gt; lands
 * at destDir/&lt;rel&gt; as an upload that is completed only when the job commits.
 */
public final class CommitUtilsWithMR {

  private CommitUtilsWithMR() {
  }

  /**
   * The directory that holds the job's magic paths and their pending commits.
   */
  public static Path getCopyMagicJobPath(Path destDir, JobContext context) {
    return new Path(destDir, MagicCommitPaths.MAGIC + "/" + context.getJobID());
  }

  /**
   * The magic path for target; a target outside destDir keeps only its name.
   */
  public static Path toCopyMagicPath(Path target, Path destDir,
      TaskInputOutputContext<?, ?, ?, ?> context) {
    String targetPath = target.toUri().getPath();
    String destPath = destDir.toUri().getPath();
    String prefix = destPath.endsWith("/") ? destPath : destPath + "/";
    String relative = targetPath.startsWith(prefix)
        ? targetPath.substring(prefix.length()) : target.getName();
    return new Path(getCopyMagicJobPath(destDir, context), MagicCommitPaths.BASE + "/" + relative);
  }
}
