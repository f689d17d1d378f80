/*
 * Reads a cached block from a local file through a FileChannel that is opened at construction and
 * released by close.
 */
package com.aliyun.emr.cache.common;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockInput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCacheInput extends CacheBlockInput {

  private final File inputFile;
  private final FileChannel channel;

  public FileCacheInput(CacheBlock cacheBlock, File inputFile) throws IOException {
    super(cacheBlock);
    this.inputFile = inputFile;
    FileInputStream fis = new FileInputStream(inputFile);
    channel = fis.getChannel();
  }

  public File getInputFile() {
    return inputFile;
  }

  @Override
  public void read(SmartBuffer buffer) throws IOException {
    int nRead = 0;
    // Keeps reading until the buffer is full or the channel reports end of file, since one read
    // may return fewer bytes. flip then exposes the filled bytes, which count toward isComplete.
    while (buffer.buffer().hasRemaining() && nRead != -1) {
      nRead = channel.read(buffer.buffer());
    }
    buffer.buffer().flip();
    increaseReadSize(buffer.buffer().remaining());
  }

  @Override
  public void close() throws IOException {
    super.close();
    channel.close();
  }
}
