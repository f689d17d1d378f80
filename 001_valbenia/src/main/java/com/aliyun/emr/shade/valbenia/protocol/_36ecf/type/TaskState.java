/*
 * Byte constants for four task states, with a lookup from value to name.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class TaskState {
  private TaskState() { }
  public static final byte INITIALIZED = 0;
  public static final byte PROGRESSING = 1;
  public static final byte FINISHED = 2;
  public static final byte FAILED = 3;

  public static final String[] names = { "INITIALIZED", "PROGRESSING", "FINISHED", "FAILED", };

  /**
   * name(2) returns FINISHED. Any e outside 0 to 3 throws ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
