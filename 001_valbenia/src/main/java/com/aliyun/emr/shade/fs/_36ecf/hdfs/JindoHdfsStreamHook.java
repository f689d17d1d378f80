/*
 * Declares a configurable callback that runs before each read or write with the file context and
 * byte count, and that can be closed.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

import java.io.IOException;

import org.apache.hadoop.conf.Configurable;

public interface JindoHdfsStreamHook extends Configurable {

  void doBeforeRead(HdfsFileContext context, long readSize) throws IOException;

  void doBeforeWrite(HdfsFileContext context, long writeSize) throws IOException;

  void close();
}
