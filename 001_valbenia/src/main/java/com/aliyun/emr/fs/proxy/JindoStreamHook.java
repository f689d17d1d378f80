package com.aliyun.emr.fs.proxy;

import java.io.IOException;

import org.apache.hadoop.conf.Configurable;

/**
 * Jindo stream hook help to implement custom function.
 */
public interface JindoStreamHook extends Configurable {
  /**
   * Invoke this hook before read.
   */
  void doBeforeRead(FileContext context, long offset) throws IOException;

  /**
   * Invoke this hook before write.
   */
  void doBeforeWrite(FileContext context, long offset) throws IOException;

  /**
   * Close this hook if need.
   */
  void close();
}
