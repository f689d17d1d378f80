package com.aliyun.emr.shade.valbenia.protocol._36ecf.type;

/**
 * Cipher of an encrypted path, as a byte in CryptoPolicy.cipherSuite.
 */
public final class CipherSuite {
  private CipherSuite() { }
  public static final byte UNKNOWN = 0;
  public static final byte AES_CTR_NOPADDING = 1;

  public static final String[] names = { "UNKNOWN", "AES_CTR_NOPADDING", };

  public static String name(int e) { return names[e]; }
}
