/*
 * Names version constants: name(2) returns "MAJOR_V1"; any other value throws
 * ArrayIndexOutOfBoundsException.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class MajorVersion {
  private MajorVersion() { }
  public static final short MAJOR_V1 = 2;

  public static final String names[] = { "MAJOR_V1" };

  public static String name(int e) { return names[e - MAJOR_V1]; }
}
