/*
 * Runs the HDFS class as the FileContext implementation of the hdfs scheme against one
 * MiniDFSCluster that all tests share and that is started once per class. Test files are written
 * and reference bytes read through the cluster's own DistributedFileSystem, so only the reads and
 * writes under test go through the plug-in. Each test copies the cluster's configuration, switches
 * on the input cache, the output cache or neither, and then checks which stream class comes back,
 * the bytes, and the FileContext byte counters. awaitCached polls the stream cache until it holds
 * a file, so that later reads can be expected to come from there.
 */
package com.aliyun.emr.shade.fs._36ecf.hdfs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.aliyun.emr.shade.ali_fs._36ecf.JfsStreamCache;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.CreateFlag;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileContext;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hdfs.DistributedFileSystem;
import org.apache.hadoop.hdfs.MiniDFSCluster;
import org.apache.hadoop.hdfs.client.HdfsDataOutputStream;
import org.apache.hadoop.hdfs.client.HdfsDataOutputStream.SyncFlag;
import org.apache.hadoop.io.IOUtils;
import org.apache.hadoop.security.UserGroupInformation;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HDFS plug-in through FileContext on a MiniDFSCluster (one NameNode and one DataNode in this
 * JVM).
 */
public class HDFSTest {
  /**
   * Static fields hold the shared cluster, its file system and its URI; startCluster sets them
   * before any test runs, and stopCluster shuts the cluster down after the last.
   */
  private static MiniDFSCluster cluster;
  private static DistributedFileSystem dfs;
  private static URI uri;
  private Configuration conf;

  @BeforeClass
  public static void startCluster() throws IOException {
    Configuration conf = new Configuration();
    // A base directory named after this class keeps this cluster's data apart from that of other
    // test classes.
    conf.set(MiniDFSCluster.HDFS_MINIDFS_BASEDIR, "target/minidfs-" + HDFSTest.class.getSimpleName());
    cluster = new MiniDFSCluster.Builder(conf).numDataNodes(1).build();
    dfs = cluster.getFileSystem();
    uri = dfs.getUri();
  }

  @AfterClass
  public static void stopCluster() {
    cluster.shutdown();
  }

  @Before
  public void setUp() {
    conf = new Configuration(cluster.getConfiguration(0));
    conf.set("fs.AbstractFileSystem.hdfs.impl", HDFS.class.getName());
  }

  private static Path file(String name, int length) throws IOException {
    // The nanoTime suffix gives each call its own path on the shared cluster.
    Path p = new Path(uri + "/" + name + System.nanoTime());
    byte[] data = new byte[length];
    // Seeding with the length makes the content depend only on the length, so equal lengths give
    // equal bytes.
    new Random(length).nextBytes(data);
    // Writing through dfs keeps the plug-in and its caches out of the test's setup.
    try (FSDataOutputStream out = dfs.create(p)) {
      out.write(data);
    }
    return p;
  }

  private static byte[] content(Path p) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (FSDataInputStream in = dfs.open(p)) {
      IOUtils.copyBytes(in, out, 4096);
    }
    return out.toByteArray();
  }

  private static byte[] readAll(FileContext fc, Path p) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (FSDataInputStream in = fc.open(p)) {
      IOUtils.copyBytes(in, out, 4096);
    }
    return out.toByteArray();
  }

  private static long hdfsBytesRead() {
    // These are the FileContext counters for the cluster URI; the reference reads in content go
    // through dfs, not FileContext, and the cached-read test expects them to leave these counters
    // unchanged.
    return FileContext.getStatistics(uri).getBytesRead();
  }

  /** Waits until the stream cache holds the file of fs as it is now, in the namespace ns. */
  public static void awaitCached(FileSystem fs, String ns, Path p) throws Exception {
    // The status is taken once, so the cache entry is checked against the file's length and state
    // at the time of the call.
    FileStatus status = fs.getFileStatus(p);
    String cachePath = "jsc://" + ns + p.toUri().getPath();
    // 300 tries at 100 ms apart bound the wait to about 30 seconds before the test fails.
    for (int i = 0; i < 300; i++) {
      JbootBlockletReader reader = new JbootBlockletReader(UserGroupInformation.getCurrentUser(),
          new JindoRequestPath(cachePath, null));
      try {
        // Building a reader succeeds only once the cache holds an entry for this status; an
        // IOException means the entry is not there yet.
        new JfsStreamCache().createStreamCacheReader(cachePath, CacheUtils.toFsBuffer(status, null), reader);
        return;
      } catch (IOException notYet) {
        Thread.sleep(100);
      } finally {
        // The reader is closed after every attempt, whether it succeeded or failed.
        reader.close();
      }
    }
    throw new AssertionError(p + " was not cached in " + ns);
  }

  @Test
  public void fileReadTwiceIsReadFromTheCacheTheSecondTime() throws Exception {
    conf.setBoolean("fs.hdfs.cache.input", true);
    FileContext fc = FileContext.getFileContext(uri, conf);
    // one blocklet: its copy reads HDFS 512 bytes at a time
    Path p = file("twice", 200_000);
    // The first read through the plug-in must match HDFS, and it is the read after which the file
    // is expected to appear in cache_ns.
    assertArrayEquals(content(p), readAll(fc, p));
    awaitCached(dfs, "cache_ns", p);

    // The counter is sampled only after the file is cached; the full read and the positioned read
    // at offset 150000 that follow must not raise it, so both must be served from the cache.
    long before = hdfsBytesRead();
    assertArrayEquals(content(p), readAll(fc, p));
    byte[] piece = new byte[1000];
    try (FSDataInputStream in = fc.open(p)) {
      assertTrue(in instanceof JindoHdfsDataInputStream);
      in.readFully(150_000, piece);
    }
    assertArrayEquals(Arrays.copyOfRange(content(p), 150_000, 151_000), piece);
    assertEquals(before, hdfsBytesRead());
  }

  @Test
  public void sourcesGoToTheirNamespaceOrBypassTheCache() throws Exception {
    conf.setBoolean("fs.hdfs.cache.input", true);
    // Naming the cluster URI as a none source makes the plug-in hand back an ordinary stream.
    conf.set("fs.hdfs.cache.none.srcs", uri.toString());
    Path p = file("none", 100);
    try (FSDataInputStream in = FileContext.getFileContext(uri, conf).open(p)) {
      assertFalse(in instanceof JindoHdfsDataInputStream);
    }
    conf.unset("fs.hdfs.cache.none.srcs");
    // A new FileContext is built from the changed configuration, so this read uses the custom
    // namespace hdfs_test_ns instead.
    conf.set("fs.hdfs.cache.custom.namespace.srcs.hdfs_test_ns", uri.toString());
    assertArrayEquals(content(p), readAll(FileContext.getFileContext(uri, conf), p));
    awaitCached(dfs, "hdfs_test_ns", p);
  }

  @Test
  public void writtenFileReachesHdfsThroughTheOutputStream() throws Exception {
    conf.setBoolean("fs.hdfs.cache.output", true);
    FileContext fc = FileContext.getFileContext(uri, conf);
    Path p = new Path(uri + "/out" + System.nanoTime());
    try (FSDataOutputStream out = fc.create(p, EnumSet.of(CreateFlag.CREATE))) {
      assertTrue(out instanceof JindoHdfsDataOutputStream);
      out.write("0123456789".getBytes());
      // hflush must make the 10 bytes readable through a separate dfs reader while the stream is
      // still open.
      out.hflush();
      assertEquals(10, out.getPos());
      try (FSDataInputStream in = dfs.open(p)) {
        byte[] b = new byte[10];
        in.readFully(0, b);
        assertEquals("0123456789", new String(b));
      }
      out.write("abc".getBytes());
      out.hsync();
      out.write("def".getBytes());
      ((HdfsDataOutputStream) out).hsync(EnumSet.of(SyncFlag.UPDATE_LENGTH));
      assertEquals(16, dfs.getFileStatus(p).getLen());
    }
    assertEquals("0123456789abcdef", new String(content(p)));
  }

  @Test
  public void httpHookIsAskedBeforeEachBufferedWriteUntilItAnswers() throws Exception {
    AtomicInteger requests = new AtomicInteger();
    // Port 0 lets the system choose a free port, which is read back when the hook address is set.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // every other request is refused
      exchange.sendResponseHeaders(requests.incrementAndGet() % 2 == 1 ? 503 : 200, -1);
      exchange.close();
    });
    server.start();
    try {
      conf.setBoolean("fs.hdfs.cache.output", true);
      // The buffer size sets the unit at which the output stream consults the hook.
      conf.setInt("fs.hdfs.cache.buffer.size", 1000);
      conf.set("fs.hdfs.cache.hook.impl", JindoHttpControlStreamHook.class.getName());
      conf.set("fs.hdfs.cache.hook.http.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
      Path p = new Path(uri + "/hooked" + System.nanoTime());
      byte[] data = new byte[2500];
      new Random(1).nextBytes(data);
      try (FSDataOutputStream out = FileContext.getFileContext(uri, conf).create(p, EnumSet.of(CreateFlag.CREATE))) {
        out.write(data);
      }
      assertArrayEquals(data, content(p));
      // three buffered writes (1000, 1000, 500 bytes), each refused once
      assertEquals(6, requests.get());
    } finally {
      // Stopping with a zero delay shuts the server down at once, even if the test failed.
      server.stop(0);
    }
  }

  @Test
  public void withBothCachesOffStreamsAreHadoops() throws Exception {
    // Neither cache flag is set, so the plug-in must return Hadoop's own streams for both create
    // and open.
    FileContext fc = FileContext.getFileContext(uri, conf);
    Path p = new Path(uri + "/plain" + System.nanoTime());
    try (FSDataOutputStream out = fc.create(p, EnumSet.of(CreateFlag.CREATE))) {
      assertFalse(out instanceof JindoHdfsDataOutputStream);
      out.write("plain".getBytes());
    }
    try (FSDataInputStream in = fc.open(p)) {
      assertFalse(in instanceof JindoHdfsDataInputStream);
    }
    assertEquals("plain", new String(readAll(fc, p)));
  }
}
