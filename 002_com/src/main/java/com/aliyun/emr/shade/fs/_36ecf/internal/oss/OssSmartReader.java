/*
 * Reads a file by buffer index or directly at a byte position into a caller's buffer, and closes
 * without a checked exception.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.buffer.SmartBuffer;

import java.io.Closeable;
import java.io.IOException;

public interface OssSmartReader extends Closeable {
  SmartBuffer readBuffer(long bufferId) throws IOException;
  void directReadBuffer(long pos, SmartBuffer buffer) throws IOException;
  void close();
}
