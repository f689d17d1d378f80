/*
 * Gives names for the byte constants 0 to 3; name(e) indexes the array directly, so any other
 * value throws ArrayIndexOutOfBoundsException.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

@SuppressWarnings("unused")
public final class NamespaceMode {
  private NamespaceMode() {}

  public static final byte CACHE_MODE = 0;
  public static final byte BLOCK_MODE = 1;
  public static final byte Unknown = 2;
  public static final byte STREAM_CACHE_MODE = 3;

  public static final String[] names = { "CACHE_MODE", "BLOCK_MODE", "Unknown", "STREAM_CACHE_MODE", };

  public static String name(int e) { return names[e]; }
}
