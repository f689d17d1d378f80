package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

/**
 * BlockletState defines the state of a blocklet
 */
@SuppressWarnings("unused")
public final class BlockletState {
  private BlockletState() { }
  /**
   * blocklet is pinned
   */
  public static final byte Pin = 0;
  /**
   * blocklet is not pinned
   */
  public static final byte Unpin = 1;

  public static final String[] names = { "Pin", "Unpin", };

  /**
   * Only 0 and 1 are valid; other values throw ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
