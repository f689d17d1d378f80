package org.apache.hadoop.fs;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.EnumSet;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.hdfs.client.HdfsClientConfigKeys;
import org.apache.hadoop.hdfs.client.HdfsDataOutputStream;
import org.apache.hadoop.hdfs.protocol.HdfsConstants;
import org.apache.hadoop.util.Progressable;

/**
 * The AbstractFileSystem of hdfs:// that hands each call on to Hadoop's own Hdfs. It lives in
 * Hadoop's package because the Hdfs constructor is package-private, and it is not an Hdfs itself
 * so that a subclass may answer open with any FSDataInputStream.
 */
public class JindoHdfs extends AbstractFileSystem {
  /**
   * Created once in the constructor and never replaced, so every call on this object reaches the
   * same underlying client.
   */
  private final Hdfs hdfs;

  /**
   * Both URISyntaxException and IOException come from the superclass check and from creating the
   * Hdfs client.
   */
  public JindoHdfs(URI theUri, Configuration conf) throws IOException, URISyntaxException {
    // The superclass checks the URI against the hdfs scheme, requires an authority, and uses the
    // namenode RPC default when the URI has no port.
    super(theUri, HdfsConstants.HDFS_URI_SCHEME, true, HdfsClientConfigKeys.DFS_NAMENODE_RPC_PORT_DEFAULT);
    hdfs = new Hdfs(theUri, conf);
  }

  @Override
  public int getUriDefaultPort() {
    // The port comes from the inner Hdfs, not from the constant given to the superclass.
    return hdfs.getUriDefaultPort();
  }

  @Override
  @Deprecated
  public FsServerDefaults getServerDefaults() throws IOException {
    // The deprecated no-path form is still passed on so callers that use it get the same defaults
    // as before.
    return hdfs.getServerDefaults();
  }

  @Override
  public FsServerDefaults getServerDefaults(Path f) throws IOException {
    return hdfs.getServerDefaults(f);
  }

  /**
   * The return type is narrowed to HdfsDataOutputStream, the stream type that Hdfs itself returns.
   */
  @Override
  public HdfsDataOutputStream createInternal(Path f, EnumSet<CreateFlag> createFlag, FsPermission absolutePermission,
      int bufferSize, short replication, long blockSize, Progressable progress, Options.ChecksumOpt checksumOpt,
      boolean createParent) throws IOException {
    // Every argument is passed on in order, including createParent, so parent creation follows the
    // rules of Hdfs.
    return hdfs.createInternal(f, createFlag, absolutePermission, bufferSize, replication, blockSize, progress,
        checksumOpt, createParent);
  }

  @Override
  public void mkdir(Path dir, FsPermission permission, boolean createParent) throws IOException {
    hdfs.mkdir(dir, permission, createParent);
  }

  @Override
  public boolean delete(Path f, boolean recursive) throws IOException {
    return hdfs.delete(f, recursive);
  }

  @Override
  public FSDataInputStream open(Path f, int bufferSize) throws IOException {
    // The stream is returned as Hdfs made it; this is the method a subclass overrides to wrap or
    // replace the input stream.
    return hdfs.open(f, bufferSize);
  }

  @Override
  public boolean setReplication(Path f, short replication) throws IOException {
    return hdfs.setReplication(f, replication);
  }

  @Override
  public void renameInternal(Path src, Path dst) throws IOException {
    // Only the two-argument rename is passed on here; the overwrite variant is left to the
    // superclass.
    hdfs.renameInternal(src, dst);
  }

  @Override
  public void setPermission(Path f, FsPermission permission) throws IOException {
    hdfs.setPermission(f, permission);
  }

  @Override
  public void setOwner(Path f, String username, String groupname) throws IOException {
    hdfs.setOwner(f, username, groupname);
  }

  @Override
  public void setTimes(Path f, long mtime, long atime) throws IOException {
    hdfs.setTimes(f, mtime, atime);
  }

  @Override
  public FileChecksum getFileChecksum(Path f) throws IOException {
    return hdfs.getFileChecksum(f);
  }

  @Override
  public FileStatus getFileStatus(Path f) throws IOException {
    return hdfs.getFileStatus(f);
  }

  @Override
  public BlockLocation[] getFileBlockLocations(Path f, long start, long len) throws IOException {
    // Block locations are the ones Hdfs reports for the byte range from start with length len.
    return hdfs.getFileBlockLocations(f, start, len);
  }

  @Override
  public FsStatus getFsStatus() throws IOException {
    return hdfs.getFsStatus();
  }

  @Override
  public FileStatus[] listStatus(Path f) throws IOException {
    return hdfs.listStatus(f);
  }

  @Override
  public void setVerifyChecksum(boolean verifyChecksum) throws IOException {
    // Changes checksum verification on the shared Hdfs instance, so it affects every later read
    // made through this object.
    hdfs.setVerifyChecksum(verifyChecksum);
  }
}
