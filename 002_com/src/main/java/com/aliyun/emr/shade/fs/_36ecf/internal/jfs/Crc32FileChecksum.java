/*
 * Wraps an already computed CRC32 value, held as a string, as a Hadoop FileChecksum; the string is
 * the whole state, and Writable serialization is not supported.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.apache.hadoop.fs.FileChecksum;

public class Crc32FileChecksum extends FileChecksum {
  private String crc32;

  public Crc32FileChecksum(String crc32) throws IOException {
    super();
    this.crc32 = crc32;
  }

  @Override
  public String getAlgorithmName() {
    return "CRC32";
  }

  @Override
  public int getLength() {
    // The length counts characters of the stored string, not bytes of a binary checksum.
    return crc32.length();
  }

  @Override
  public byte[] getBytes() {
    // Bytes come from the string in the platform default charset.
    return this.crc32.getBytes();
  }

  @Override
  public void readFields(DataInput in) throws IOException {
    throw new UnsupportedOperationException(this.getClass().getSimpleName()
        +" doesn't support readFields");
  }

  @Override
  public void write(DataOutput out) throws IOException {
    throw new UnsupportedOperationException(this.getClass().getSimpleName()
        +" doesn't support write");
  }

  @Override
  public String toString() {
    return crc32;
  }
}
