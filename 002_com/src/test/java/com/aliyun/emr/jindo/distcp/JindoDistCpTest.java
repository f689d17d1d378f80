/*
 * Runs the copy tool end to end through ToolRunner, building source trees in a temporary folder
 * and checking the destination by file names and contents. Local tests use conf(). Object-store
 * tests add ../conf/core-site.xml through ossConf() and write to a bucket named from
 * System.nanoTime, so repeated runs never share a bucket. The read and write helpers use UTF-8.
 * names() hides the .crc side files that Hadoop's local checksummed file system writes beside each
 * file, so listings and counts see only copied data. The last test starts Main as a separate JVM
 * and checks its exit status and what it posts to an HTTP server on this machine.
 */
package com.aliyun.emr.jindo.distcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.util.ToolRunner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the copy tool on Hadoop's local job runner over local directories.
 */
public class JindoDistCpTest {
  /**
   * JUnit creates a fresh folder for each test, so fixed names such as "src" and "dst" never
   * collide across tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * A new Configuration on each call keeps one test's changes, such as the reducer count or an
   * added resource, out of the other tests.
   */
  private static Configuration conf() {
    Configuration conf = new Configuration();
    // The client otherwise checks every 5 seconds whether the local job is done.
    conf.setInt("mapreduce.client.completion.pollinterval", 50);
    return conf;
  }

  /**
   * Returns the tool's exit status; the tests expect 0 on success.
   */
  private int distcp(String... args) throws Exception {
    return distcp(conf(), args);
  }

  private int distcp(Configuration conf, String... args) throws Exception {
    // ToolRunner applies any generic Hadoop options to conf before JindoDistCp sees the remaining
    // arguments.
    return ToolRunner.run(conf, new JindoDistCp(), args);
  }

  /**
   * The arguments alternate name and content, so an odd count throws at namesAndContents[i + 1]. A
   * name with '/' creates a subdirectory, because write makes the missing parents. "src" can be
   * created only once per test.
   */
  private File source(String... namesAndContents) throws IOException {
    File src = tmp.newFolder("src");
    for (int i = 0; i < namesAndContents.length; i += 2) {
      write(new File(src, namesAndContents[i]), namesAndContents[i + 1]);
    }
    return src;
  }

  private static void write(File file, String content) throws IOException {
    // The result is ignored, because the parent may already exist.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
  }

  private static String read(File file) throws IOException {
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }

  /** With conf/core-site.xml, which serves oss:// from the engine on this machine. */
  private static Configuration ossConf() {
    Configuration conf = conf();
    // The relative path is resolved against the JVM's working directory, so the conf directory
    // must sit beside the directory the tests run in.
    conf.addResource(new org.apache.hadoop.fs.Path(new File("../conf/core-site.xml").getAbsolutePath()));
    return conf;
  }

  /** A file of any file system, decompressed when its name ends in .gz. */
  private static String read(Configuration conf, String path) throws IOException {
    org.apache.hadoop.fs.Path p = new org.apache.hadoop.fs.Path(path);
    try (InputStream in = p.getFileSystem(conf).open(p)) {
      // Names ending in .gz are gunzipped, so a compressed copy can be compared with the plain
      // source text; every other file is read as stored.
      return new String((path.endsWith(".gz") ? new GZIPInputStream(in) : in).readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static String[] names(File dir) {
    // File.list returns null when dir is not a directory.
    return dir.list((d, name) -> !name.endsWith(".crc"));
  }

  @Test
  public void codecsCompressDecompressAndNameByOutputCodec() throws Exception {
    // The "sub/b.log" entry shows that the directory structure survives each codec as well as the
    // top-level file.
    File src = source("a.txt", "alpha alpha alpha", "sub/b.log", "beta");
    String from = src.getPath();
    // Each run reads the previous run's output: src to gz, gz to snappy, snappy to lzo, lzo to
    // none. Plain text in "none" therefore proves that each codec decompressed what the one before
    // it wrote.
    for (String codec : new String[] {"gz", "snappy", "lzo", "none"}) {
      String to = tmp.getRoot() + "/" + codec;
      assertEquals(0, distcp("--src", from, "--dest", to, "--outputCodec", codec));
      from = to;
    }
    File gz = new File(tmp.getRoot(), "gz");
    assertEquals(new TreeSet<>(Arrays.asList("a.txt.gz", "sub")), new TreeSet<>(Arrays.asList(names(gz))));
    // A codec suffix is replaced, not stacked: a.txt.gz becomes a.txt.snappy, then a.txt.lzo.
    assertTrue(new File(tmp.getRoot(), "lzo/sub/b.log.lzo").exists());
    assertEquals("alpha alpha alpha", read(new File(tmp.getRoot(), "none/a.txt")));
    assertEquals("beta", read(new File(tmp.getRoot(), "none/sub/b.log")));
  }

  /** To oss:// the files appear when the job commits, with their storage class and checked CRC64. */
  @Test
  public void copiesToAndFromTheObjectStore() throws Exception {
    // Two files, one nested, so both a top-level and a subdirectory key must appear under out.
    File src = source("a.txt", "alpha", "sub/b.txt", "beta");
    String bucket = "oss://dc" + System.nanoTime();
    Configuration conf = ossConf();
    assertEquals(0, distcp(conf, "--src", src.getPath(), "--dest", bucket + "/out", "--policy", "IA"));
    org.apache.hadoop.fs.Path copied = new org.apache.hadoop.fs.Path(bucket + "/out/sub/b.txt");
    // The cast gives access to getOssFileStatus, which reports the object's storage class.
    com.aliyun.emr.shade.fs._36ecf.oss.JindoOssFileSystem fs =
        (com.aliyun.emr.shade.fs._36ecf.oss.JindoOssFileSystem) copied.getFileSystem(conf);
    assertEquals("InfrequentAccess", fs.getOssFileStatus(copied).getStorageClass());
    // The magic staging directory under out must be empty once the job has finished.
    assertEquals(0, fs.listStatus(new org.apache.hadoop.fs.Path(bucket + "/out/__magic")).length);

    String back = tmp.getRoot() + "/back";
    // The second run copies the bucket back to local disk, which exercises reading from the object
    // store as a source.
    assertEquals(0, distcp(conf, "--src", bucket + "/out", "--dest", back));
    assertEquals("alpha", read(new File(back, "a.txt")));
    assertEquals("beta", read(new File(back, "sub/b.txt")));
  }

  /** Into the bucket root the files keep their directories. */
  @Test
  public void copyToTheBucketRootKeepsDirectories() throws Exception {
    // The same name, a.txt, sits at the top and in sub with different contents. A copy that
    // flattened directories would make one file overwrite the other and fail a content check.
    File src = source("a.txt", "alpha", "sub/a.txt", "beta");
    String bucket = "oss://root" + System.nanoTime();
    Configuration conf = ossConf();
    assertEquals(0, distcp(conf, "--src", src.getPath(), "--dest", bucket + "/"));
    assertEquals("alpha", read(conf, bucket + "/a.txt"));
    assertEquals("beta", read(conf, bucket + "/sub/a.txt"));
  }

  /** A compressing codec has no CRC64 to check against the store's, so the copy is not failed for it. */
  @Test
  public void gzipCopyToTheObjectStoreSucceeds() throws Exception {
    // "alpha alpha" is written as a.txt.gz, and read(conf, ...) gunzips it for the comparison.
    File src = source("a.txt", "alpha alpha");
    String bucket = "oss://gz" + System.nanoTime();
    Configuration conf = ossConf();
    assertEquals(0, distcp(conf, "--src", src.getPath(), "--dest", bucket + "/out", "--outputCodec", "gz"));
    assertEquals("alpha alpha", read(conf, bucket + "/out/a.txt.gz"));
  }

  /** Through the copy committer each file is compared with its final object, not its magic path. */
  @Test
  public void syncToTheObjectStoreCopiesOnlyTheChangedFile() throws Exception {
    // "old!" and "new!" are both 4 bytes, so after the rewrite only the content, not the length,
    // tells the changed file apart.
    File src = source("same.txt", "same", "changed.txt", "old!");
    String bucket = "oss://sync" + System.nanoTime();
    Configuration conf = ossConf();
    String[] args = {"--src", src.getPath(), "--dest", bucket + "/out", "--syncFolder"};
    assertEquals(0, distcp(conf, args));
    org.apache.hadoop.fs.Path same = new org.apache.hadoop.fs.Path(bucket + "/out/same.txt");
    org.apache.hadoop.fs.FileSystem fs = same.getFileSystem(conf);
    // The first sync's modification time of same.txt must be unchanged after the second sync,
    // which shows the unchanged file was skipped.
    long copiedAt = fs.getFileStatus(same).getModificationTime();
    write(new File(src, "changed.txt"), "new!");
    assertEquals(0, distcp(conf, args));
    assertEquals(copiedAt, fs.getFileStatus(same).getModificationTime());
    assertEquals("new!", read(conf, bucket + "/out/changed.txt"));
  }

  @Test
  public void filtersFileExcludesMatchingPaths() throws Exception {
    // The pattern is anchored at the end, so drop.tmp is excluded and sub/keep.tmp.txt, which ends
    // in .txt, is kept.
    File src = source("keep.txt", "k", "drop.tmp", "d", "sub/keep.tmp.txt", "k2");
    File filters = tmp.newFile("filters");
    // The filter file ends in blank lines; keep.txt still being copied shows that a blank line
    // excludes nothing.
    write(filters, "\\.tmp$\n\n");
    File dst = new File(tmp.getRoot(), "dst");
    assertEquals(0, distcp("--src", src.getPath(), "--dest", dst.getPath(),
        "--filters", filters.getPath()));
    assertTrue(new File(dst, "keep.txt").exists());
    assertTrue(new File(dst, "sub/keep.tmp.txt").exists());
    assertFalse(new File(dst, "drop.tmp").exists());
  }

  @Test
  public void groupingBatchesUpToTargetSizeIntoNumberedFiles() throws Exception {
    // Three 5-byte log files and a 1-byte other.txt. With a target of 10, log-1 and log-2 total
    // exactly 10 and form log1; adding log-3 would make 15, so it starts log2. other.txt does not
    // match the pattern and is not copied. An output name is the captured "log" followed by the
    // batch number.
    File src = source("log-1.txt", "aaaaa", "log-2.txt", "bbbbb", "log-3.txt", "ccccc",
        "other.txt", "o");
    File dst = new File(tmp.getRoot(), "dst");
    assertEquals(0, distcp("--src", src.getPath(), "--dest", dst.getPath(),
        "--groupBy", "/(log)-[0-9]+\\.txt$", "--appendToLastFile", "--targetSize", "10"));
    // Only matching files are planned; a batch reaching exactly targetSize stays one file, the
    // file that would pass it starts the next batch.
    assertArrayEquals(new String[] {"log1", "log2"}, new TreeSet<>(Arrays.asList(names(dst))).toArray());
    String first = read(new File(dst, "log1"));
    String second = read(new File(dst, "log2"));
    assertEquals(10, first.length());
    assertEquals(5, second.length());
    // The order of files inside the batches is not asserted. Three distinct letters over 15
    // characters show that all three sources arrived.
    List<Character> letters = new ArrayList<>();
    for (char c : (first + second).toCharArray()) {
      if (!letters.contains(c)) {
        letters.add(c);
      }
    }
    assertEquals(3, letters.size());
  }

  @Test
  public void deletesSourcesOnSuccessAndThrottles() throws Exception {
    File src = tmp.newFolder("src");
    // 3 * 1024 * 1024 / 2 = 1,572,864 bytes, a size that is not a whole number of megabytes.
    byte[] data = new byte[3 * 1024 * 1024 / 2];
    Arrays.fill(data, (byte) 7);
    Files.write(new File(src, "big.bin").toPath(), data);
    File dst = new File(tmp.getRoot(), "dst");
    long start = System.nanoTime();
    assertEquals(0, distcp("--src", src.getPath(), "--dest", dst.getPath(),
        "--deleteOnSuccess", "--bandwidth", "1"));
    // 1.5 MB at 1 MB/s: the stream waits until 2 whole seconds have passed; unthrottled the job
    // takes about one.
    assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 2000);
    assertArrayEquals(data, Files.readAllBytes(new File(dst, "big.bin").toPath()));
    // With --deleteOnSuccess the source file is removed once its copy succeeds.
    assertFalse(new File(src, "big.bin").exists());
  }

  @Test
  public void syncSkipsOnlyFilesWithSameLengthAndChecksum() throws Exception {
    // There are three cases: same length and content is skipped; same length with different
    // content is copied; a different length is copied, so the longer "abcd" shrinks to "abc".
    File src = source("same.txt", "same", "changed.txt", "new!", "longer.txt", "abc");
    File dst = new File(tmp.getRoot(), "dst");
    write(new File(dst, "same.txt"), "same");
    write(new File(dst, "changed.txt"), "old!");
    write(new File(dst, "longer.txt"), "abcd");
    // The mtime of 1000 marks the destination file, so the later check shows that the skipped file
    // was never rewritten.
    new File(dst, "same.txt").setLastModified(1000L);
    assertEquals(0, distcp("--src", src.getPath(), "--dest", dst.getPath(), "--syncFolder"));
    assertEquals(1000L, new File(dst, "same.txt").lastModified());
    assertEquals("new!", read(new File(dst, "changed.txt")));
    assertEquals("abc", read(new File(dst, "longer.txt")));
  }

  @Test
  public void balancePlanCopiesEveryFileOverSeveralReducers() throws Exception {
    // Sizes 1 to 4 bytes, one file nested in d. With two reducers the plan must still place every
    // file, and the top level ends up holding a, b, c and d.
    File src = source("a", "1", "b", "22", "c", "333", "d/e", "4444");
    File dst = new File(tmp.getRoot(), "dst");
    Configuration conf = conf();
    conf.setInt("mapreduce.job.reduces", 2);
    assertEquals(0, distcp(conf, "--src", src.getPath(), "--dest", dst.getPath(), "--balancePlan"));
    assertEquals("333", read(new File(dst, "c")));
    assertEquals("4444", read(new File(dst, "d/e")));
    assertEquals(4, names(dst).length);
  }

  /**
   * Through Main in its own process, as a user runs it, with the monitoring settings in its
   * environment pointing at a server on this machine.
   */
  @Test
  public void missingSourceFailsAndReportsToTheEndpoint() throws Exception {
    // Port 0 lets the OS pick a free port; the handler records each request body and answers 200
    // with no body.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    List<String> bodies = new ArrayList<>();
    server.createContext("/", exchange -> {
      bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    try {
      // Surefire puts the test class path in this property when it forks; a plain JVM falls back
      // to java.class.path.
      String classpath = System.getProperty("surefire.test.class.path",
          System.getProperty("java.class.path"));
      ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
          "-cp", classpath, Main.class.getName(),
          "--src", tmp.getRoot() + "/missing", "--dest", tmp.getRoot() + "/dst");
      pb.directory(tmp.getRoot());
      // The temporary folder holds no site files, so the child process does not pick up
      // configuration from this machine.
      pb.environment().put("HADOOP_CONF_DIR", tmp.getRoot().getPath());
      pb.environment().put("cmsAccessKeyId", "id");
      pb.environment().put("cmsAccessSecret", "secret");
      pb.environment().put("cmsRegion", "local");
      pb.environment().put("cmsToken", "t");
      pb.environment().put("cmsEndpoint", "http://127.0.0.1:" + server.getAddress().getPort());
      pb.redirectErrorStream(true).redirectOutput(tmp.newFile("out.log"));
      // Exit status 2 is expected for a missing source; output goes to out.log so it does not mix
      // with the test's own output.
      assertEquals(2, pb.start().waitFor());
    } finally {
      server.stop(0);
    }
    // The server is stopped before the list is read. Exactly one report is expected, and it must
    // name the exception.
    assertEquals(1, bodies.size());
    assertTrue(bodies.get(0), bodies.get(0).contains("FileNotFoundException"));
  }
}
