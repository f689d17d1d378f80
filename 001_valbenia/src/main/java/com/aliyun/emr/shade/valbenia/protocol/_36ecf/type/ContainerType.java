/*
 * Byte codes for three block sizes; name(e) returns names[e], so name(1) gives BLOCK4M and codes
 * beyond 2 throw.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class ContainerType {
  private ContainerType() { }
  public static final byte BLOCK8M = 0;
  public static final byte BLOCK4M = 1;
  public static final byte BLOCK2M = 2;

  public static final String[] names = { "BLOCK8M", "BLOCK4M", "BLOCK2M", };

  public static String name(int e) { return names[e]; }
}
