/*
 * Byte codes for compression, NONE or ZSTD; name(e) indexes names by code, so any other code
 * throws.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class CompressionType {
  private CompressionType() { }
  public static final byte NONE = 0;
  public static final byte ZSTD = 1;

  public static final String[] names = { "NONE", "ZSTD", };

  public static String name(int e) { return names[e]; }
}
