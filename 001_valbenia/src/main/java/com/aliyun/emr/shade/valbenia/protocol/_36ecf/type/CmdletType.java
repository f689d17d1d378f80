/*
 * Names eight command-type byte codes and maps each code back to its name by array index.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class CmdletType {
  private CmdletType() { }
  public static final byte Delete = 0;
  public static final byte Upload = 1;
  public static final byte UnpinBlocklet = 2;
  public static final byte RegisterAccess = 3;
  public static final byte Cache = 4;
  public static final byte Uncache = 5;
  public static final byte Archive = 6;
  public static final byte Unarchive = 7;

  public static final String names[] = { "Delete", "Upload", "UnpinBlocklet", "RegisterAccess", "Cache", "Uncache", "Archive", "Unarchive" };

  /**
   * Codes run 0 to 7 in the same order as names, so name(Cache) gives "Cache"; any other value
   * throws ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
