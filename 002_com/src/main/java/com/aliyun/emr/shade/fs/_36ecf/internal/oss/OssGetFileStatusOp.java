/*
 * Resolves a Hadoop path to a FileStatus by asking the store in turn. The empty key is the root
 * directory, an object stored at the exact key is a file, and a key with anything listed beneath
 * it is a directory. Anything else raises FileNotFoundException, which OssDeleteOp and
 * OssListStatusOp rely on to detect missing paths.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssGetFileStatusOp {
  final static Logger LOG = LoggerFactory.getLogger(OssGetFileStatusOp.class);

  private final OssOpContext context;
  private final FileSystem fs;

  public OssGetFileStatusOp(OssOpContext context, FileSystem fs) {
    this.context = context;
    this.fs = fs;
  }

  public FileStatus getFileStatus(Path f) throws IOException {
    String key = OssUtils.pathToKey(f);
    FileStatus result = null;
    if (key.length() == 0) {
      result = newDirectory(null, f);
      return result;
    }
    LOG.debug("getFileStatus retrieving metadata for key '{}'", key);
    OssFileMeta meta = context.store.retrieveMetadata(key);
    if (meta != null) {
      LOG.debug("getFileStatus returning 'file' for key '{}'", key);
      result = newFile(meta, f);
      return result;
    } else{
      LOG.debug("getFileStatus listing key '{}'", key);
      // One listing entry is enough to prove the prefix has contents, so the listing asks for at
      // most one.
      PartialListing listing = context.store.list(key, 1);
      if (listing.getFiles().length > 0
          || listing.getCommonPrefixes().length > 0) {
        LOG.debug("getFileStatus returning 'directory' for key '{}' as it has contents", key);
        result = newDirectory(null, f);
        return result;
      } else {
        LOG.debug("getFileStatus could not find key '{}'", key);
        throw new FileNotFoundException("No such file or directory '" + f + "'");
      }

    }
  }

  private FileStatus newFile(OssFileMeta meta, Path path) {
    // Files report replication 1, the fixed block size shown, and the object's length and
    // modification time.
    return new FileStatus(meta.getLength(), false, 1,
        5368709120L,
        meta.getLastModified(),
        path.makeQualified(fs));
  }

  private FileStatus newDirectory(OssFileMeta metadata, Path path) {
    // Directories have length 0; with no metadata, as getFileStatus always passes, the
    // modification time is 0.
    return new FileStatus(0, true, 1, 5368709120L,
        metadata == null ? 0 : metadata.getLastModified(),
        path.makeQualified(fs));
  }

  private boolean cmpFileStatus(FileStatus src, FileStatus dst) {
    return src.getLen() == dst.getLen() && src.isDirectory() == dst.isDirectory();
  }
}
