/*
 * Runs the standard job commit first, then finishes the object-store side of the copy. This
 * happens only when the destination was marked as an object store and the copy committer was not
 * switched off. It lists the job's copy-magic directory and completes the multipart upload
 * recorded in each .pending file, through a client built from the store's filelet system and
 * context.
 */
package com.aliyun.emr.jindo.distcp;

import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssNativeStore;
import com.aliyun.emr.shade.fs._36ecf.oss.JindoOssFileSystem;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.CommitUtilsWithMR;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.OssDirectClient;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.SinglePendingCommit;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.RemoteIterator;
import org.apache.hadoop.mapreduce.JobContext;
import org.apache.hadoop.mapreduce.TaskAttemptContext;
import org.apache.hadoop.mapreduce.lib.output.FileOutputCommitter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Commits the job's text output like FileOutputCommitter. When the reducers wrote an object-store
 * destination through copy-magic paths, the job commit also completes every pending upload under
 * the job's magic directory, so the files appear only then, and removes that directory.
 */
public class CopyCommitter extends FileOutputCommitter {
  private static final Logger LOG = LoggerFactory.getLogger(CopyCommitter.class);

  public CopyCommitter(Path outputPath, TaskAttemptContext context) throws IOException {
    super(outputPath, context);
  }

  @Override
  public void commitJob(JobContext context) throws IOException {
    // The standard commit runs first, so a failure there throws before any upload is completed.
    super.commitJob(context);
    Configuration conf = context.getConfiguration();
    // Both keys default to true, so a job that sets neither still takes the magic-path branch.
    if (!conf.getBoolean("jindoDistCp.destdir.osspath", true)
        || !conf.getBoolean("mapreduce.reduce.useCopyCommiter", true)) {
      return;
    }
    // The destination key must be set; JindoDistCp sets it to the qualified destination before
    // submitting.
    Path destDir = new Path(conf.get("jindodistcp.copyfiles.destDir"));
    Path magicJobPath = CommitUtilsWithMR.getCopyMagicJobPath(destDir, context);
    FileSystem fs = destDir.getFileSystem(conf);
    // No magic directory means no upload is pending, for example when the plan was empty, so there
    // is nothing to complete or delete.
    if (!fs.exists(magicJobPath)) {
      return;
    }
    // The casts require the destination file system to be a JindoOssFileSystem backed by an
    // OssNativeStore; any other throws ClassCastException.
    OssNativeStore store = (OssNativeStore) ((JindoOssFileSystem) fs).getStore();
    OssDirectClient client = new OssDirectClient(store.getOssFileletSystem(), store.getOssContext());
    int committed = 0;
    RemoteIterator<LocatedFileStatus> files = fs.listFiles(magicJobPath, true);
    while (files.hasNext()) {
      Path path = files.next().getPath();
      // Only .pending files carry commit data; any other file under the magic directory is
      // skipped.
      if (path.getName().endsWith(".pending")) {
        client.completeMultipartUpload(SinglePendingCommit.load(fs, path));
        committed++;
      }
    }
    LOG.info("Completed {} uploads under {}", committed, magicJobPath);
    // The directory is removed only after every completion; if one throws, the exception leaves
    // commitJob and the directory stays.
    fs.delete(magicJobPath, true);
  }
}
