/*
 * Maps the byte codes 0 to 8 for storage policies to their constant names. name(e) indexes the
 * array directly, so a code outside 0 to 8 throws ArrayIndexOutOfBoundsException.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

@SuppressWarnings("unused")
public final class StoragePolicy {
  private StoragePolicy() { }
  public static final byte UNKNOWN = 0;
  public static final byte AR = 1;
  public static final byte IA = 2;
  public static final byte COLD = 3;
  public static final byte WARM = 4;
  public static final byte HOT = 5;
  public static final byte WARM_PIN = 6;
  public static final byte HOT_PIN = 7;
  public static final byte AR_READ = 8;

  public static final String[] names = { "UNKNOWN", "AR", "IA", "COLD", "WARM", "HOT", "WARM_PIN", "HOT_PIN", "AR_READ", };

  public static String name(int e) { return names[e]; }
}
