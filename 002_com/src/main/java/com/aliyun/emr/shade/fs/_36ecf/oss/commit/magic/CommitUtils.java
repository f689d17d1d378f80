/*
 * Guards magic-commit work on OSS-backed filesystems and provides a length-prefixed binary
 * encoding for bytes and strings. The verify methods throw PathCommitException when the filesystem
 * has magic commit disabled, the path is not a magic path, or the filesystem is not an
 * AbstractJindoShimsFileSystem in cache mode. Each write method pairs with the matching read
 * method, so both sides must use the same format.
 */
package com.aliyun.emr.shade.fs._36ecf.oss.commit.magic;

import com.aliyun.emr.shade.fs._36ecf.common.AbstractJindoShimsFileSystem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CommitUtils {

  private static final Logger LOG = LoggerFactory.getLogger(CommitUtils.class);

  private CommitUtils() {
  }

  public static void verifyIsMagicCommitPath(AbstractJindoShimsFileSystem fs, Path path)
      throws PathCommitException {
    // The filesystem is checked first, so a disabled filesystem is reported even when the path is
    // also not a magic path.
    verifyIsMagicCommitFS(fs);
    if (!MagicCommitPaths.isMagicCommitPath(path)) {
      throw new PathCommitException(path, "Path does not represent a magic-commit path");
    }
  }

  public static void verifyIsMagicCommitFS(AbstractJindoShimsFileSystem fs)
      throws PathCommitException {
    if (!fs.isMagicCommitEnabled()) {
      String fsUri = fs.getUri().toString();
      // The filesystem's own string form is logged with its URI to aid diagnosis; the exception
      // carries only the URI.
      LOG.error("{}: {}:\n{}",
          "Filesystem does not have support for 'magic' committer enabled"
              + " in configuration option " + "fs.oss.committer.magic.enabled",
          fsUri, fs);
      throw new PathCommitException(fsUri,
          "Filesystem does not have support for 'magic' committer enabled"
              + " in configuration option " + "fs.oss.committer.magic.enabled");
    }
  }

  public static void verifyIsCacheModeFS(FileSystem fs, Path path) throws PathCommitException {
    // The instanceof test runs first and guards the cast, so any other FileSystem type is rejected
    // without checking cache mode.
    if (!(fs instanceof AbstractJindoShimsFileSystem) || !((AbstractJindoShimsFileSystem) fs).isCacheMode()) {
      throw new PathCommitException(path, "Output path is not on an OSS Filesystem");
    }
  }

  /**
   * Verify that every element of a collection is exactly of the given class.
   *
   * @param it     collection to scan
   * @param classname classname to validate
   * @throws ValidationFailure on any failure.
   */
  public static void validateCollectionClass(Iterable it, Class classname) throws ValidationFailure {
    // Requires an exact class match, so subclasses fail; a null element throws
    // NullPointerException from getClass.
    for (Object o : it) {
      ValidationFailure.verify(o.getClass().equals(classname),
          "Collection element is not a %s: %s", classname, o.getClass());
    }
  }

  public static void writeStringToOutputStream(DataOutputStream dataOutputStream, String data) throws IOException {
    // Uses the platform default charset, so the reader must run with the same charset.
    writeBytesToOutputStream(dataOutputStream, data.getBytes());
  }

  public static String readStringFromInputStream(DataInputStream dataInputStream) throws IOException {
    return new String(readBytesFromInputStream(dataInputStream));
  }

  public static void writeBytesToOutputStream(DataOutputStream dataOutputStream, byte[] bytes) throws IOException {
    // For "abc", this writes an int 3 (four big-endian bytes) followed by three bytes, seven in
    // total.
    dataOutputStream.writeInt(bytes.length);
    dataOutputStream.write(bytes);
  }

  public static byte[] readBytesFromInputStream(DataInputStream dataInputStream) throws IOException {
    int byteLength = dataInputStream.readInt();
    byte[] bytes = new byte[byteLength];
    // readFully blocks until the whole array is filled and throws EOFException if the stream ends
    // first.
    dataInputStream.readFully(bytes);
    return bytes;
  }
}
