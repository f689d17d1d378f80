/*
 * Names the single minor protocol version: name(1) returns "MINOR_V1", and any other value indexes
 * outside names.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

/**
 * 次要版本
 */
@SuppressWarnings("unused")
public final class MinorVersion {
  private MinorVersion() { }
  /**
   * 次要版本V1
   */
  public static final short MINOR_V1 = 1;

  public static final String names[] = { "MINOR_V1" };

  public static String name(int e) { return names[e - MINOR_V1]; }
}
