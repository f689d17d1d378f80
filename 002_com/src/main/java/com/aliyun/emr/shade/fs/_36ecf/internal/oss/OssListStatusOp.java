/*
 * Lists the children of a path in OSS. A path that names an object lists as that single file.
 * Otherwise getFileStatus is called only so that a missing path throws FileNotFoundException, and
 * the prefix is then read in pages of 1000. Objects become file entries and common prefixes become
 * directory entries, gathered in a TreeSet that orders them by path and drops duplicates.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import java.io.IOException;
import java.net.URI;
import java.util.Set;
import java.util.TreeSet;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssListStatusOp {
  final static Logger LOG = LoggerFactory.getLogger(OssListStatusOp.class);

  private final OssOpContext context;
  private final FileSystem fs;

  public OssListStatusOp(OssOpContext context, FileSystem fs) {
    this.context = context;
    this.fs = fs;
  }

  public FileStatus[] listStatus(Path f) throws IOException {
    String key = OssUtils.pathToKey(f);
    if (key.length() > 0) {
      OssFileMeta meta = context.store.retrieveMetadata(key);
      if (meta != null) {
        return new FileStatus[] { newFile(meta, f) };
      }
    }

    OssGetFileStatusOp getFileStatusOp = new OssGetFileStatusOp(context, fs);

    getFileStatusOp.getFileStatus(f);

    URI pathUri = f.toUri();
    Set<FileStatus> status = new TreeSet<FileStatus>();
    String priorLastKey = null;
    do {
      PartialListing listing = context.store.list(key,
          1000,
          priorLastKey,
          false);
      for (OssFileMeta ossFileMeta : listing.getFiles()) {
        Path subPath = OssUtils.keyToPath(ossFileMeta.getKey());
        String relativePath = pathUri.relativize(subPath.toUri()).getPath();
        // The marker object key+"/" stands for the listed directory itself and is left out.
        if (ossFileMeta.getKey().equals(key + "/")) {
          // this is just the directory we have been asked to list
        } else {
          // File paths are rebuilt from the full key with a leading slash, while directory paths
          // below use the key relative to the listed path.
          Path modifiedPath = new Path("/" + subPath.toString());
          status.add(newFile(ossFileMeta, modifiedPath));
        }
      }

      for (String commonPrefix : listing.getCommonPrefixes()) {
        Path subPath = OssUtils.keyToPath(commonPrefix);
        String relativePath = pathUri.relativize(subPath.toUri()).getPath();
        // Looks up a marker object for the prefix only to take its modification time; without one
        // the directory gets 0.
        OssFileMeta meta = context.store.retrieveMetadata(commonPrefix);
        status.add(newDirectory(meta, new Path("/" + relativePath)));
      }
      priorLastKey = listing.getPriorLastKey();
    } while (priorLastKey != null);

    if (status.isEmpty()) {
      return new FileStatus[0];
    } else {
      return status.toArray(new FileStatus[status.size()]);
    }
  }

  private FileStatus newFile(OssFileMeta meta, Path path) {
    return new FileStatus(meta.getLength(), false, 1,
        5368709120L,
        meta.getLastModified(),
        path.makeQualified(fs));
  }

  private FileStatus newDirectory(OssFileMeta metadata, Path path) {
    return new FileStatus(0, true, 1, 5368709120L,
        metadata == null ? 0 : metadata.getLastModified(),
        path.makeQualified(fs));
  }
}
