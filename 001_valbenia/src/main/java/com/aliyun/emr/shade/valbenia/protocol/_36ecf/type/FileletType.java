/*
 * Byte codes 0 through 3 for a filelet's kind, with names indexed by code so that name(File)
 * returns "File".
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class FileletType {
  private FileletType() { }
  public static final byte Directory = 0;
  public static final byte File = 1;
  public static final byte Link = 2;
  public static final byte Unknown = 3;

  public static final String[] names = { "Directory", "File", "Link", "Unknown", };

  /**
   * Values outside 0..3 throw ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
