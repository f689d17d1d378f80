package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.fs.auth.AuthUtils;
import com.aliyun.emr.oss.ServiceException;
import com.aliyun.emr.shade.fs._36ecf.common.Utils;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.MD5Hash;
import org.apache.hadoop.security.AccessControlException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers of the Java object store: keys from paths and back, cache directory names, and the
 * turning of client errors into the IOExceptions a file system throws.
 */
public class OssUtils {
  public static final Logger LOG = LoggerFactory.getLogger(OssUtils.class);

  /**
   * Service error codes that a retry cannot change.
   */
  private static final Set<String> FINAL_ERROR_CODES = new HashSet<>(Arrays.asList(
      "NoSuchKey", "NoSuchBucket", "NoSuchUpload", "AccessDenied", "InvalidPart", "FileAlreadyExists"));

  /**
   * Always throws: a missing key, bucket or upload as FileNotFoundException, a refused one as
   * AccessControlException, a key in the place of another as FileAlreadyExistsException, anything
   * else as IOException. The message names the object; the cause is e.
   */
  public static void handleException(String bucket, String key, String msg, Exception e)
      throws IOException {
    handleException(msg + " on oss://" + bucket + "/" + key, e);
  }

  public static void handleException(String msg, Exception e) throws IOException {
    String message = msg + ": " + e.getMessage();
    String code = e instanceof ServiceException ? ((ServiceException) e).getErrorCode() : "";
    IOException error;
    if (code.startsWith("NoSuch")) {
      error = new FileNotFoundException(message);
    } else if (code.equals("AccessDenied")) {
      error = new AccessControlException(message);
    } else if (code.equals("FileAlreadyExists")) {
      error = new FileAlreadyExistsException(message);
    } else {
      throw new IOException(message, e);
    }
    error.initCause(e);
    throw error;
  }

  /**
   * True for a service answer that a retry would only repeat.
   */
  public static boolean shouldIgnore(Exception e) {
    return e instanceof ServiceException
        && FINAL_ERROR_CODES.contains(((ServiceException) e).getErrorCode());
  }

  /**
   * The key of a path: its path part without the leading "/", so the root is "".
   */
  public static String pathToKey(Path path) {
    return Utils.pathToKey(path);
  }

  /**
   * A path as it may be written to a log: user info (which may hold access keys, as in
   * oss://id:secret@bucket/key) is left out. Null gives null.
   */
  public static String printOssPath(Path path) {
    return path == null ? null : Utils.pathToJindoPath(path);
  }

  /**
   * A relative path; callers add the leading "/".
   */
  public static Path keyToPath(String key) {
    return new Path(key);
  }

  public static String maybeAddTrailingSlash(String key) {
    return Utils.maybeAddTrailingSlash(key);
  }

  /**
   * A directory marker: an empty object whose key ends in "/".
   */
  public static boolean objectRepresentsDirectory(String key, long size) {
    return key.endsWith("/") && size == 0;
  }

  /**
   * Closes each non-null closeable, logging and going on past a failure.
   */
  public static void closeAll(Closeable... closeables) {
    AuthUtils.closeAutocloseables(LOG, closeables);
  }

  /**
   * A cache directory name for path under prefix, e.g. "oss-read/" and the MD5 of the path.
   */
  public static String hashFilePath(String prefix, Path path) {
    return prefix + "/" + MD5Hash.digest(path.toString());
  }

  /**
   * Appends each part to filePath after a "_", so a changed part gives another directory.
   */
  public static String convertToCacheDir(String filePath, String... parts) {
    StringBuilder cacheDir = new StringBuilder(filePath);
    for (String part : parts) {
      cacheDir.append('_').append(part);
    }
    return cacheDir.toString();
  }
}
