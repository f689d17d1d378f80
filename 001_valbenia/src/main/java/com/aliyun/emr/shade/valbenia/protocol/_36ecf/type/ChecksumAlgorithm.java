/*
 * Defines byte codes for two checksum algorithms, MD5 as 0 and COMPOSITE as 1, with names ordered
 * so each code indexes its own name.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

@SuppressWarnings("unused")
public final class ChecksumAlgorithm {
  private ChecksumAlgorithm() { }
  public static final byte MD5 = 0;
  public static final byte COMPOSITE = 1;

  public static final String[] names = { "MD5", "COMPOSITE", };

  /**
   * Indexes names directly, so e outside 0..1 throws ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
