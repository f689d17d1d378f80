package com.aliyun.emr.jindo.distcp;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.io.Writable;

/**
 * One planned copy: the source file, the destination file it maps to, a number unique within the
 * plan and the source length. Written in field order, as getFields lists them.
 */
public class FileInfo extends WritableStruct {
  public Text inputFileName = new Text();
  public Text outputFileName = new Text();
  public LongWritable fileUID = new LongWritable();
  public LongWritable fileSize = new LongWritable();

  public FileInfo() {}

  public FileInfo(String inputFileName, String outputFileName, long fileUID, long fileSize) {
    this.inputFileName.set(inputFileName);
    this.outputFileName.set(outputFileName);
    this.fileUID.set(fileUID);
    this.fileSize.set(fileSize);
  }

  @Override
  public Writable[] getFields() {
    return new Writable[] {inputFileName, outputFileName, fileUID, fileSize};
  }
}
