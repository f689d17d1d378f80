/*
 * Byte constants for storage classes, plus a names array that name(e) indexes by constant value to
 * turn a stored byte back into its label.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

@SuppressWarnings("unused")
public final class StorageOption {
  private StorageOption() { }
  public static final byte STANDARD_CLASS = 0;
  public static final byte IA_CLASS = 1;
  public static final byte AR_CLASS = 2;
  public static final byte Unknown = 3;

  /**
   * Entry order must match the constant values above; for example, index 2 gives "AR_CLASS".
   */
  public static final String[] names = { "STANDARD_CLASS", "IA_CLASS", "AR_CLASS", "Unknown", };

  /**
   * Throws ArrayIndexOutOfBoundsException for any e outside 0 to 3.
   */
  public static String name(int e) { return names[e]; }
}
