/*
 * Wraps an already computed CRC64 value, kept as a string, as a Hadoop FileChecksum; that string
 * is its entire state, and readFields and write always throw.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.jfs;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.apache.hadoop.fs.FileChecksum;

public class Crc64FileChecksum extends FileChecksum {
  private String crc64;

  public Crc64FileChecksum(String crc64) throws IOException {
    super();
    this.crc64 = crc64;
  }

  @Override
  public String getAlgorithmName() {
    return "CRC64";
  }

  @Override
  public int getLength() {
    // The length is the character count of the stored string, not a binary checksum size.
    return crc64.length();
  }

  @Override
  public byte[] getBytes() {
    // Encodes the string with the platform default charset.
    return this.crc64.getBytes();
  }

  @Override
  public void readFields(DataInput in) throws IOException {
    throw new UnsupportedOperationException(this.getClass().getSimpleName() +
        " doesn't support readFields");
  }

  @Override
  public void write(DataOutput out) throws IOException {
    throw new UnsupportedOperationException(this.getClass().getSimpleName()
        +" doesn't support write");
  }

  @Override
  public String toString() {
    return crc64;
  }
}
