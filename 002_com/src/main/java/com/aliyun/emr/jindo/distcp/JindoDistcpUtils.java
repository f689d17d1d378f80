package com.aliyun.emr.jindo.distcp;

import java.io.IOException;
import java.io.InputStream;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileChecksum;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Checksum comparisons for syncing a folder. Two object-store files are compared by the CRC64 the
 * store reports; any other pair by CRC64, reported by the store where it is one, computed from the
 * content elsewhere.
 */
public class JindoDistcpUtils {

  public static boolean shouldCompareCheckSum(Path src, Path dst) {
    return Utils.isOssSchema(src.toUri().getScheme()) && Utils.isOssSchema(dst.toUri().getScheme());
  }

  /**
   * True only when both stores report a checksum and the two are equal.
   */
  public static boolean checkSumCompare(Configuration conf, Path src, Path dst) throws IOException {
    FileChecksum srcChecksum = src.getFileSystem(conf).getFileChecksum(src);
    FileChecksum dstChecksum = dst.getFileSystem(conf).getFileChecksum(dst);
    return srcChecksum != null && dstChecksum != null
        && srcChecksum.toString().equals(dstChecksum.toString());
  }

  public static boolean shouldCompareCheckSum2(Path src, Path dst) {
    return !shouldCompareCheckSum(src, dst);
  }

  public static boolean checkSumCompare2(Configuration conf, Path src, Path dst) throws IOException {
    return crc64(conf, src).equals(crc64(conf, dst));
  }

  /**
   * The CRC64 of the file as an unsigned decimal string, the form the object store reports.
   */
  private static String crc64(Configuration conf, Path path) throws IOException {
    FileSystem fs = path.getFileSystem(conf);
    if (Utils.isOssSchema(path.toUri().getScheme())) {
      return fs.getFileChecksum(path).toString();
    }
    CRC64 crc64 = new CRC64();
    byte[] buffer = new byte[1024 * 1024];
    try (InputStream in = fs.open(path)) {
      int len;
      while ((len = in.read(buffer)) > 0) {
        crc64.update(buffer, len);
      }
    }
    return Long.toUnsignedString(crc64.getValue());
  }
}
