/*
 * Maps the one-byte task type codes read by TaskRule.taskType() to their names, with each code
 * used directly as an index into names.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class TaskType {
  private TaskType() { }
  public static final byte UNKNOWN_TASK = 0;
  public static final byte CACHE_TASK = 1;
  public static final byte UNCACHE_TASK = 2;
  public static final byte ARCHIVE_TASK = 3;
  public static final byte UNARCHIVE_TASK = 4;

  /**
   * Entry order must follow the constant values, because name() indexes this array by code.
   */
  public static final String[] names = { "UNKNOWN_TASK", "CACHE_TASK", "UNCACHE_TASK", "ARCHIVE_TASK", "UNARCHIVE_TASK", };

  /**
   * Only 0 to 4 map to names. Anything else, negative included, throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
