package com.aliyun.emr.jindo.distcp;

/**
 * CRC-64/XZ (ECMA-182 polynomial, reflected, initial value and final xor all ones), the checksum
 * the object store reports: "123456789" gives 0x995DC9BBDF1939FA.
 */
public class CRC64 {
  private static final long POLY = 0xC96C5795D7870F42L;
  private static final long[] TABLE = new long[256];

  static {
    for (int n = 0; n < 256; n++) {
      long crc = n;
      for (int k = 0; k < 8; k++) {
        crc = (crc & 1) != 0 ? (crc >>> 1) ^ POLY : crc >>> 1;
      }
      TABLE[n] = crc;
    }
  }

  private long value = 0L;

  /**
   * Adds the first len bytes of b.
   */
  public void update(byte[] b, int len) {
    long crc = ~value;
    for (int i = 0; i < len; i++) {
      crc = TABLE[(int) ((crc ^ b[i]) & 0xff)] ^ (crc >>> 8);
    }
    value = ~crc;
  }

  /**
   * The checksum of all bytes added so far; read it as unsigned.
   */
  public long getValue() {
    return value;
  }
}
