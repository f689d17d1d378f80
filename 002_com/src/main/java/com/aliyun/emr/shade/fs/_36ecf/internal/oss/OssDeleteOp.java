/*
 * Deletes a file or a whole directory tree in OSS. The status is looked up first through
 * OssGetFileStatusOp, and a missing path yields false rather than an error. A directory is emptied
 * by listing every key under its prefix page by page and removing them all in one batch. In both
 * cases an empty marker is written for the parent first.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssDeleteOp {
  final static Logger LOG = LoggerFactory.getLogger(OssDeleteOp.class);

  private final OssOpContext context;
  private final FileSystem fs;

  public OssDeleteOp(OssOpContext context, FileSystem fs) {
    this.context = context;
    this.fs = fs;
  }

  public boolean delete(Path f) throws IOException {
    return delete(f, true);
  }

  public boolean delete(Path f, boolean recurse) throws IOException {
    OssGetFileStatusOp getFileStatusOp = new OssGetFileStatusOp(context, fs);
    try {
      FileStatus status = getFileStatusOp.getFileStatus(f);
      return delete(f, status, recurse);
    } catch (FileNotFoundException e) {
      LOG.debug("Delete called for '{}' but file does not exist, so returning false", f);
      return false;
    }
  }

  public boolean delete(Path f, FileStatus status, boolean recurse) throws IOException {
    String key = OssUtils.pathToKey(f);
    if (status.isDirectory()) {
      OssListStatusOp ossListStatusOp = new OssListStatusOp(context, fs);
      // Without recurse, a directory with any listed child is refused with an IOException before
      // anything is written.
      if (!recurse && ossListStatusOp.listStatus(f).length > 0) {
        throw new IOException("Can not delete " + f + " at is a not" +
          " empty directory and recurse option is false");
      }

      createParent(f);

      LOG.debug("Deleting directory '{}'", f);
      String priorLastKey = null;

      ArrayList<String> keys = new ArrayList<String>();
      // Gathers pages of up to 1000 keys until the store returns no priorLastKey; the last flag is
      // true here, while OssListStatusOp passes false.
      do {
        PartialListing listing = context.store.list(key, 1000,
              priorLastKey, true);
        for (OssFileMeta file : listing.getFiles()) {
          keys.add(file.getKey());
        }
        priorLastKey = listing.getPriorLastKey();
      } while (priorLastKey != null);

      context.store.deleteObjects(keys);
    } else {
      LOG.debug("Deleting file '{}'", f);
      createParent(f);
      context.store.deleteObject(key);
    }
    return true;
  }

  /**
   * Writes an empty object at the parent key with a trailing slash, so the parent prefix still has
   * an entry once its last child is gone. The root, whose key is empty, gets no marker.
   */
  private void createParent(Path path) throws IOException {
    Path parent = path.getParent();
    if (parent != null) {
      String key = OssUtils.pathToKey(parent);
      if (!key.isEmpty()) {
        String tmpPath = OssUtils.maybeAddTrailingSlash(key);
        context.store.storeEmptyFile(tmpPath);
      }
    }
  }
}
