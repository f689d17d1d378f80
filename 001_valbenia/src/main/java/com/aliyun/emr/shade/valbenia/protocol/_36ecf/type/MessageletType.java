/*
 * Defines byte codes 0 and 1 for the two message kinds and maps each back to its name.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class MessageletType {
  private MessageletType() { }
  public static final byte Metric = 0;
  public static final byte Event = 1;

  public static final String names[] = { "Metric", "Event" };

  /**
   * The code indexes names directly, so any value other than 0 or 1 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
