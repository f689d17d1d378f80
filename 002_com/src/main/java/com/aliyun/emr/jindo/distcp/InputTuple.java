package com.aliyun.emr.jindo.distcp;

/**
 * A source file placed in a balance-plan bucket: its path and length.
 */
public class InputTuple {
  private final String path;
  private final long size;

  public InputTuple(String path, long size) {
    this.path = path;
    this.size = size;
  }
}
