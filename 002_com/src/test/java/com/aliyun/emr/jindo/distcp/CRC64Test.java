package com.aliyun.emr.jindo.distcp;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The CRC64 must be the object store's CRC-64/XZ, or every checksum check of a copy fails.
 */
public class CRC64Test {

  @Test
  public void checkValueOverSeveralUpdates() {
    CRC64 crc64 = new CRC64();
    byte[] head = "1234".getBytes(StandardCharsets.US_ASCII);
    byte[] tail = "56789 and the rest of the buffer".getBytes(StandardCharsets.US_ASCII);
    crc64.update(head, head.length);
    crc64.update(tail, 5);
    assertEquals(0x995DC9BBDF1939FAL, crc64.getValue());
  }
}
