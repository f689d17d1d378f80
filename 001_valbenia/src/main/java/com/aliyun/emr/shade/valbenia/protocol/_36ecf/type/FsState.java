/*
 * Byte codes for file states, numbered 0 to 18 with no gaps, so name(e) can index names directly;
 * for example, name(14) returns HOT. Most settled states follow a To-prefixed constant one lower,
 * such as ToCold 7 and COLD 8. A negative code, or one above 18, makes name throw
 * ArrayIndexOutOfBoundsException.
 */
package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

public final class FsState {
  private FsState() { }
  public static final byte Unknown = 0;
  public static final byte Creating = 1;
  public static final byte Finalized = 2;
  public static final byte ToIA = 3;
  public static final byte IA = 4;
  public static final byte ToAR = 5;
  public static final byte AR = 6;
  public static final byte ToCold = 7;
  public static final byte COLD = 8;
  public static final byte ToWarm = 9;
  public static final byte WARM = 10;
  public static final byte ToWarmPin = 11;
  public static final byte WARM_PIN = 12;
  public static final byte ToHot = 13;
  public static final byte HOT = 14;
  public static final byte ToHotPin = 15;
  public static final byte HOT_PIN = 16;
  public static final byte ToARREAD = 17;
  public static final byte AR_READ = 18;

  public static final String[] names = { "Unknown", "Creating", "Finalized", "ToIA", "IA", "ToAR", "AR", "ToCold", "COLD", "ToWarm", "WARM", "ToWarmPin", "WARM_PIN", "ToHot", "HOT", "ToHotPin", "HOT_PIN", "ToARREAD", "AR_READ", };

  public static String name(int e) { return names[e]; }
}
