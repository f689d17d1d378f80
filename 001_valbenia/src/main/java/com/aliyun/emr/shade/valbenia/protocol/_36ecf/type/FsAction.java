/*
 * Byte codes for file access actions built as bit flags, READ 4, WRITE 2 and EXECUTE 1, so
 * READ_WRITE is 4|2 = 6 and ALL is 7; name(e) returns the matching string.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class FsAction {
  private FsAction() { }
  public static final byte NONE = 0;
  public static final byte EXECUTE = 1;
  public static final byte WRITE = 2;
  public static final byte WRITE_EXECUTE = 3;
  public static final byte READ = 4;
  public static final byte READ_EXECUTE = 5;
  public static final byte READ_WRITE = 6;
  public static final byte ALL = 7;

  public static final String[] names = { "NONE", "EXECUTE", "WRITE", "WRITE_EXECUTE", "READ", "READ_EXECUTE", "READ_WRITE", "ALL", };

  public static String name(int e) { return names[e]; }
}
