/*
 * Contract for Configurable hooks called with a FileContext and cursor position before reads and
 * writes, plus close.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy;

import java.io.IOException;

import org.apache.hadoop.conf.Configurable;

public interface JindoStreamHook extends Configurable {

  /**
   * Hook before read operation.
   */
  void doBeforeRead(FileContext context, long cursorPos) throws IOException;

  void doBeforeWrite(FileContext context, long cursorPos) throws IOException;

  void close();
}
