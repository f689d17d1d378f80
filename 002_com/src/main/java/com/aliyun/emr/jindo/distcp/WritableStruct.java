/*
 * Serializes a record as its fields written one after another. Subclasses supply the fields
 * through getFields, and readFields and write walk them in that order, so both sides need
 * identical field order and count.
 */
package com.aliyun.emr.jindo.distcp;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.apache.hadoop.io.Writable;

abstract class WritableStruct implements Writable {

  public abstract Writable[] getFields();


  @Override
  public void readFields(DataInput input) throws IOException {
    for (Writable field : getFields()) {
      field.readFields(input);
    }
  }

  @Override
  public void write(DataOutput output) throws IOException {
    for (Writable field : getFields()) {
      field.write(output);
    }
  }
}
