/*
 * Writes a block to a local file through a FileChannel opened at construction. close first records
 * the written byte count on the block, then closes the channel.
 */
package com.aliyun.emr.cache.common;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockOutput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCacheOutput extends CacheBlockOutput {

  private final File outputFile;
  private final FileChannel channel;

  public FileCacheOutput(CacheBlock cacheBlock, File outputFile) throws IOException {
    super(cacheBlock);
    this.outputFile = outputFile;
    FileOutputStream fos = new FileOutputStream(outputFile);
    channel = fos.getChannel();
  }

  public File getOutputFile() {
    return outputFile;
  }

  @Override
  public void write(SmartBuffer buffer) throws IOException {
    // The count is taken before the loop because each channel.write advances the position. The
    // loop covers partial writes.
    int nWritten = buffer.buffer().remaining();
    while (buffer.buffer().hasRemaining()) {
      channel.write(buffer.buffer());
    }
    increaseWrittenSize(nWritten);
  }

  @Override
  public void close() throws IOException {
    super.close();
    channel.close();
  }
}
