/*
 * Tests OssStore built the way the file system builds it: a FilterFileSystem that reports the
 * bucket URI and a root working directory, plus a Context with that URI and a statistics object.
 * The object data lives in a temporary folder named by the jboot.local.root system property. setUp
 * uses small buffer and block sizes, so multi-block writes and multipart copies occur with little
 * data. Tests that change the configuration close the store and build a new one. The tests cover
 * part writes and cached reads, paged listing through OssFileStore, directory markers, renames,
 * refusals to overwrite or to open missing keys, and aborting an upload when a part fails.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aliyun.emr.buffer.SmartBuffer;
import com.aliyun.emr.cache.CacheBlock;
import com.aliyun.emr.cache.CacheBlockInput;
import com.aliyun.emr.cache.common.MemoryCacheStorage;
import com.aliyun.emr.shade.fs._36ecf.internal.AbstractFileSystemStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.FilterFileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Java object store, built as the file system builds it, over the object-storage client
 * stand-in in a temporary local tree.
 */
public class OssStoreTest {
  /**
   * Buffers are 64 KiB, and a block is four buffers, 262144 bytes.
   */
  private static final int BUFFER = 64 * 1024;
  private static final int BLOCK = 4 * BUFFER;

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Configuration conf;
  private FileSystem.Statistics statistics;
  private OssStore store;

  @Before
  public void setUp() throws IOException {
    // Object data and upload state go under this temporary root; tearDown clears the property so
    // it does not reach other tests.
    System.setProperty("jboot.local.root", tmp.newFolder("root").getPath());
    conf = new Configuration(false);
    conf.set("fs.jfs.cache.oss.endpoint", "localhost");
    conf.set("fs.jfs.cache.oss.accessKeyId", "id");
    conf.set("fs.jfs.cache.oss.accessKeySecret", "secret");
    conf.set("fs.oss.buffer.dirs", tmp.newFolder("cache").getPath());
    conf.setInt("smartdata.cache.buffer.size", BUFFER);
    conf.setInt("smartdata.cache.block.size", BLOCK);
    // With no retries, a failing part upload fails the write at once.
    conf.setInt("fs.oss.retry", 0);
    store = newStore(conf);
  }

  @After
  public void tearDown() throws IOException {
    store.close();
    System.clearProperty("jboot.local.root");
  }

  private OssStore newStore(Configuration conf) throws IOException {
    // Only the bucket URI and the root working directory are overridden for the store.
    FileSystem fs = new FilterFileSystem() {
      @Override
      public URI getUri() {
        return URI.create("oss://bkt");
      }

      @Override
      public Path getWorkingDirectory() {
        return new Path("/");
      }
    };
    AbstractFileSystemStore.Context context = new AbstractFileSystemStore.Context();
    context.uri = URI.create("oss://bkt/");
    // A new Statistics object is made per store and kept in the field, so tests read the counters
    // of the store they are using.
    statistics = new FileSystem.Statistics("oss");
    context.statistics = statistics;
    return new OssStore(fs, conf, context);
  }

  private static Path path(String p) {
    return new Path("oss://bkt" + p);
  }

  private byte[] write(String p, int length) throws IOException {
    byte[] data = new byte[length];
    new Random(length).nextBytes(data);
    // The arguments give overwrite true, a block size of BLOCK, and the storage class Standard.
    try (FSDataOutputStream out = store.create(path(p), null, true, 4096, (short) 1, BLOCK, null,
        "Standard")) {
      out.write(data);
    }
    return data;
  }

  private byte[] read(String p) throws IOException {
    try (FSDataInputStream in = store.open(path(p), 4096)) {
      // The buffer is sized from the length the store reports, and the -1 check below confirms the
      // stream ends at that length.
      byte[] data = new byte[(int) store.getFileStatus(path(p)).getLen()];
      IOUtils.readFully(in, data, 0, data.length);
      assertEquals(-1, in.read());
      return data;
    }
  }

  @Test
  public void writesInPartsAndReadsBackThroughEachCache() throws IOException {
    byte[] small = write("/d/small", 1000);
    // 2 * 262144 + 123 = 524411 bytes fill two whole blocks and part of a third, so the write goes
    // out in several parts.
    byte[] large = write("/d/large", 2 * BLOCK + 123);
    // The written counter must equal exactly 1000 + 524411 bytes.
    assertEquals(small.length + large.length, statistics.getBytesWritten());
    assertArrayEquals(small, read("/d/small"));
    assertArrayEquals(large, read("/d/large"));
    assertTrue(statistics.getBytesRead() >= large.length);

    // For each cache type a new store with the read cache enabled reads the large file twice: once
    // before it can be cached and once after the first read.
    for (String type : new String[] {"disk", "off-heap"}) {
      Configuration cached = new Configuration(conf);
      cached.setBoolean("fs.oss.read.cache.enable", true);
      cached.set("fs.oss.read.cache.type", type);
      // The old store is closed before the field is replaced, so tearDown closes only the last
      // store.
      store.close();
      store = newStore(cached);
      assertArrayEquals(type, large, read("/d/large"));
      assertArrayEquals(type, large, read("/d/large"));
    }
  }

  @Test
  public void listsPagesAcrossTheMarker() throws IOException {
    store.mkdirs(path("/p/b"), null);
    write("/p/a", 10);
    write("/p/b/x", 10);
    write("/p/b/y", 10);
    write("/p/c", 10);
    OssFileStore fileStore = new OssFileStore();
    fileStore.initialize(URI.create("oss://bkt"), conf);

    // A non-recursive listing shows the directory p/b only as its prefix p/b/; a recursive one
    // adds its two files, in key order.
    assertEquals(Arrays.asList("p/", "p/a", "p/b/", "p/c"), listAll(fileStore, false));
    assertEquals(Arrays.asList("p/", "p/a", "p/b/", "p/b/x", "p/b/y", "p/c"), listAll(fileStore, true));
    fileStore.cleanup();
  }

  /**
   * Pages of one entry, so every page starts after the marker the one before handed on.
   */
  private static List<String> listAll(OssFileStore fileStore, boolean recursive) throws IOException {
    List<String> keys = new ArrayList<>();
    String priorLastKey = null;
    do {
      // Each call asks for at most one entry, starting after the last key handed back; a null key
      // starts the listing, and a null in the answer ends the loop.
      PartialListing page = fileStore.list("p", 1, priorLastKey, recursive);
      // Exactly one entry per page, either a file or a common prefix, proves that the paging moved
      // forward one key at a time.
      assertEquals(1, page.getFiles().length + page.getCommonPrefixes().length);
      for (OssFileMeta file : page.getFiles()) {
        keys.add(file.getKey());
      }
      keys.addAll(Arrays.asList(page.getCommonPrefixes()));
      priorLastKey = page.getPriorLastKey();
    } while (priorLastKey != null);
    return keys;
  }

  @Test
  public void directoryMarkersKeepDirectoriesVisible() throws IOException {
    assertTrue(store.mkdirs(path("/a/b"), null));
    // mkdirs of /a/b also makes the parent /a visible as a directory.
    assertTrue(store.getFileStatus(path("/a")).isDirectory());
    // The new directory has no children, yet it exists.
    assertEquals(0, store.listStatus(path("/a/b"), false, false).length);
    FileStatus[] children = store.listStatus(path("/a"), false, false);
    assertEquals(1, children.length);
    assertEquals(path("/a/b"), children[0].getPath());
    assertTrue(children[0].isDirectory());

    write("/a/b/f", 10);
    assertTrue(store.delete(path("/a/b/f"), false, false, false));
    // Deleting the only file leaves /a/b a directory, so its marker survives the delete.
    assertTrue(store.getFileStatus(path("/a/b")).isDirectory());
    try {
      // A non-recursive delete of a directory with children must throw.
      store.delete(path("/a"), false, false, false);
      fail("deleted a directory that is not empty");
    } catch (IOException expected) {
    }
    // A recursive delete removes /a with everything under it and leaves the root empty.
    assertTrue(store.delete(path("/a"), true, false, false));
    assertEquals(0, store.listStatus(path("/"), false, false).length);
  }

  @Test
  public void renamesFilesAndDirectoriesCopyingLargeObjectsInParts() throws IOException {
    // Objects over 1000 bytes are copied in parts of at most 1500 bytes, so the 5000-byte file
    // needs at least four parts.
    conf.setLong("fs.jfs.cache.copy.simple.max.byte", 1000);
    conf.setLong("fs.oss.multipart.split.max.byte", 1500);
    store.close();
    store = newStore(conf);
    byte[] large = write("/src/large", 5000);
    byte[] small = write("/src/sub/small", 10);

    assertTrue(store.rename(path("/src/large"), path("/moved"), false, false));
    assertArrayEquals(large, read("/moved"));
    // /src/sub exists as a directory, so the file moves into it and keeps its name, becoming
    // /src/sub/moved.
    assertTrue(store.rename(path("/moved"), path("/src/sub"), false, false));
    assertArrayEquals(large, read("/src/sub/moved"));

    assertTrue(store.mkdirs(path("/dst"), null));
    // /dst already exists, so /src moves under it as /dst/src, with its whole subtree.
    assertTrue(store.rename(path("/src"), path("/dst"), false, false));
    assertArrayEquals(large, read("/dst/src/sub/moved"));
    assertArrayEquals(small, read("/dst/src/sub/small"));
    // /src no longer exists, so renaming it returns false instead of throwing.
    assertFalse(store.rename(path("/src"), path("/elsewhere"), false, false));
    // The summary adds the lengths of both files under /dst: 5000 + 10.
    assertEquals(large.length + small.length, store.getContentSummary(path("/dst")).getLength());
  }

  @Test
  public void refusesToOverwriteWithoutLeaveAndToOpenMissingKeys() throws IOException {
    byte[] first = write("/f", 10);
    try {
      // overwrite false on an existing key must throw, and the original ten bytes must stay in
      // place.
      store.create(path("/f"), null, false, 4096, (short) 1, BLOCK, null, "Standard");
      fail("overwrote without leave");
    } catch (FileAlreadyExistsException expected) {
    }
    assertArrayEquals(first, read("/f"));
    try {
      store.open(path("/missing"), 4096);
      fail("opened a missing key");
    } catch (FileNotFoundException expected) {
    }
  }

  /**
   * A write cache whose blocks cannot be sent, so every part upload fails.
   */
  public static class UnsendableCacheStorage extends MemoryCacheStorage {
    @Override
    public CacheBlockInput readCache(CacheBlock cacheBlock) {
      // The returned input leaves every buffer unfilled, so no block of the write cache yields its
      // data for a part upload.
      return new CacheBlockInput(cacheBlock) {
        @Override
        public void read(SmartBuffer buffer) {
        }
      };
    }
  }

  @Test
  public void failedPartUploadAbortsTheUpload() throws IOException {
    // Registering the class under a name lets fs.oss.write.cache.type select it.
    CacheUtils.registerStorageType("unsendable", UnsendableCacheStorage.class);
    conf.set("fs.oss.write.cache.type", "unsendable");
    store.close();
    store = newStore(conf);
    try {
      // 2 * BLOCK + 1 bytes cannot go out as one block, so the write needs part uploads, and those
      // fail.
      write("/parts", 2 * BLOCK + 1);
      fail("upload succeeded");
    } catch (IOException expected) {
    }
    // After the failure no object is visible, and the pending-uploads directory under the local
    // root is empty, so the aborted upload left no parts behind.
    assertEquals(0, store.listStatus(path("/"), false, false).length);
    File uploads = new File(System.getProperty("jboot.local.root"), "oss/.uploads");
    assertEquals(0, uploads.list().length);
  }
}
