package com.aliyun.emr.shade.ali_fs._36ecf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.aliyun.emr.shade.fs._36ecf.proxy.JindoCacheUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.FileAlreadyExistsException;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.security.UserGroupInformation;
import org.junit.Test;

/**
 * The rules of the stream cache that the caching input streams rest on: an entry is served only
 * whole, once its writer finalized it, and only for the version of the file it was made from.
 */
public class JfsStreamCacheTest {
  private static final int BLOCKLET = 8 << 20;

  private final JfsStreamCache cache = new JfsStreamCache();

  private static String path(String name) {
    return "jsc://cache_ns/stream-cache-test/" + name + System.nanoTime();
  }

  private static ByteBuffer filelet(String path, long length, long mtime) {
    return JindoCacheUtils.toFsBuffer(new FileStatus(length, false, 1, 1, mtime, new Path(path)), "etag");
  }

  private JbootBlockletWriter writer(String path, long length, long mtime) throws IOException {
    JbootBlockletWriter writer = new JbootBlockletWriter(UserGroupInformation.getCurrentUser(), path);
    cache.createStreamCacheWriter(path, filelet(path, length, mtime), true, writer);
    return writer;
  }

  private JbootBlockletReader reader(String path, long length, long mtime) throws IOException {
    JbootBlockletReader reader = new JbootBlockletReader(UserGroupInformation.getCurrentUser(),
        new JindoRequestPath(path, null));
    cache.createStreamCacheReader(path, filelet(path, length, mtime), reader);
    return reader;
  }

  private static ByteBuffer blocklet(int size, int value) {
    ByteBuffer data = ByteBuffer.allocateDirect(size);
    while (data.hasRemaining()) {
      data.put((byte) value);
    }
    data.flip();
    return data;
  }

  private void assertNotCached(String path, long length, long mtime) throws IOException {
    try {
      reader(path, length, mtime);
      fail("served " + path);
    } catch (FileNotFoundException expected) {
    }
  }

  @Test
  public void entryWhileFillingIsNeitherServedNorFilledTwice() throws IOException {
    String path = path("filling");
    JbootBlockletWriter writer = writer(path, 100, 1);
    writer.writeDirect(blocklet(100, 7), 0, false);
    assertNotCached(path, 100, 1);
    try {
      writer(path, 100, 1);
      fail("second writer");
    } catch (FileAlreadyExistsException expected) {
    }
    writer.finalizeFile();
    writer.close();
    JbootBlockletReader reader = reader(path, 100, 1);
    ByteBuffer dst = ByteBuffer.allocate(200);
    reader.read(0, 200, dst);
    assertEquals(100, dst.remaining());
    assertEquals(7, dst.get(99));
    reader.close();
  }

  @Test
  public void entryMissingABlockletIsDropped() throws IOException {
    String path = path("partial");
    long length = BLOCKLET + 10;
    JbootBlockletWriter writer = writer(path, length, 1);
    writer.writeDirect(blocklet(10, 1), 1, true);
    writer.finalizeFile();
    writer.close();
    assertNotCached(path, length, 1);
    // the next stream may fill it
    writer = writer(path, length, 1);
    writer.writeDirect(blocklet(BLOCKLET, 2), 0, false);
    writer.writeDirect(blocklet(10, 3), 1, true);
    writer.finalizeFile();
    writer.close();
    JbootBlockletReader reader = reader(path, length, 1);
    ByteBuffer dst = ByteBuffer.allocate(20);
    reader.randomRead(BLOCKLET - 10, 20, dst, false);
    assertEquals(2, dst.get(9));
    assertEquals(3, dst.get(10));
    reader.close();
  }

  @Test
  public void changedFileIsAMiss() throws IOException {
    String path = path("changed");
    JbootBlockletWriter writer = writer(path, 5, 1);
    writer.writeDirect(blocklet(5, 4), 0, false);
    writer.finalizeFile();
    writer.close();
    reader(path, 5, 1).close();
    assertNotCached(path, 5, 2);
    assertNotCached(path, 6, 1);
    // a short blocklet does not make an entry of the new version
    writer = writer(path, 6, 2);
    try {
      writer.writeDirect(blocklet(5, 4), 0, false);
      fail("short blocklet");
    } catch (IOException expected) {
      assertTrue(expected.getMessage().contains("does not fit"));
    }
    writer.close();
  }
}
