package com.aliyun.emr.shade.fs._36ecf.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aliyun.emr.shade.fs._36ecf.ToolMainsTest;
import com.aliyun.emr.shade.fs._36ecf.hdfs.HDFSTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.CreateFlag;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileContext;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.FsShell;
import org.apache.hadoop.fs.LocalFileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.RawLocalFileSystem;
import org.apache.hadoop.fs.UnsupportedFileSystemException;
import org.apache.hadoop.io.IOUtils;
import org.apache.hadoop.util.ToolRunner;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The proxy file system over the local one under the scheme lfs, as FsShell and FileContext use it
 * (listings print names only: the local file system reads owners through file: URIs).
 */
public class JindoProxyFileSystemTest {
  private static final URI LFS = URI.create("lfs:///");

  /** The local file system under the scheme lfs, the file system the proxy wraps. */
  public static class LocalFs extends LocalFileSystem {
    public LocalFs() {
      // LocalFileSystem adds checksum files around the raw file system it is given. Passing Raw
      // means its reads show up in Raw's statistics.
      super(new Raw());
    }
  }

  /** Its raw file system, which counts the bytes read. */
  public static class Raw extends RawLocalFileSystem {
    @Override
    public URI getUri() {
      return LFS;
    }
  }

  /** Records the position of each buffered read. */
  public static class RecordingHook implements JindoStreamHook {
    /**
     * The list is static and shared by every instance the configuration creates, so a test must
     * clear it before use, as hookIsCalledBeforeEachBufferedRead does.
     */
    static final List<Long> READS = new ArrayList<>();
    private Configuration conf;

    @Override
    public void doBeforeRead(com.aliyun.emr.shade.fs._36ecf.proxy.FileContext context, long cursorPos) {
      READS.add(cursorPos);
    }

    @Override
    public void doBeforeWrite(com.aliyun.emr.shade.fs._36ecf.proxy.FileContext context, long cursorPos) {
    }

    @Override
    public void close() {
    }

    @Override
    public void setConf(Configuration conf) {
      this.conf = conf;
    }

    @Override
    public Configuration getConf() {
      return conf;
    }
  }

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Configuration conf;

  @Before
  public void setUp() {
    conf = new Configuration();
    conf.set("fs.lfs.impl", JindoProxyFileSystem.class.getName());
    // This keeps FileSystem.get, as FsShell uses it, from handing the same proxy instance to later
    // tests with different settings.
    conf.setBoolean("fs.lfs.impl.disable.cache", true);
    conf.set("fs.acc.lfs.impl", LocalFs.class.getName());
    conf.set("fs.AbstractFileSystem.lfs.impl", JPFS.class.getName());
    conf.set("fs.proxy.cache.nameservices", "lfs:///");
  }

  private Path file(int length) throws IOException {
    File f = tmp.newFile();
    byte[] data = new byte[length];
    new Random(length).nextBytes(data);
    Files.write(f.toPath(), data);
    return new Path("lfs://" + f.getPath());
  }

  private static byte[] local(Path p) throws IOException {
    // Reads straight from disk, bypassing the proxy, to get the expected bytes.
    return Files.readAllBytes(new File(p.toUri().getPath()).toPath());
  }

  private static long remoteBytesRead() {
    // Counts bytes read by the wrapped raw file system. A count that stays the same across a read
    // means the cache served it.
    return FileSystem.getStatistics("lfs", Raw.class).getBytesRead();
  }

  private static byte[] readAll(FileSystem fs, Path p) throws IOException {
    try (FSDataInputStream in = fs.open(p)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // This copyBytes overload leaves both streams open; the try block closes the input.
      IOUtils.copyBytes(in, out, 4096);
      return out.toByteArray();
    }
  }

  @Test
  public void shellCommandsPassThrough() throws Exception {
    File src = tmp.newFile();
    Files.write(src.toPath(), "hello".getBytes());
    String dir = "lfs://" + tmp.newFolder().getPath();
    FsShell shell = new FsShell(conf);
    assertEquals(0, ToolRunner.run(shell, new String[] {"-put", src.getPath(), dir + "/a"}));
    assertEquals(0, ToolRunner.run(shell, new String[] {"-mv", dir + "/a", dir + "/b"}));
    // -ls -C prints bare paths, one per line, and -cat prints the content, so the captured text
    // has dir/b on its own line and ends with hello.
    String out = ToolMainsTest.stdout(() -> {
      assertEquals(0, ToolRunner.run(shell, new String[] {"-ls", "-C", dir}));
      assertEquals(0, ToolRunner.run(shell, new String[] {"-cat", dir + "/b"}));
    });
    assertTrue(out, out.contains(dir + "/b\n"));
    assertTrue(out, out.endsWith("hello"));
    assertEquals(0, ToolRunner.run(shell, new String[] {"-rm", dir + "/b"}));
    // -rm must remove the real file on disk.
    assertFalse(new File(new Path(dir).toUri().getPath(), "b").exists());
  }

  @Test
  public void fileReadTwiceIsReadFromTheCacheTheSecondTime() throws Exception {
    // 9 << 20 is 9 MiB. The positioned read below starts at (8 << 20) - 500 = 8388108 and reads
    // 1000 bytes across the 8 MiB mark.
    Path p = file(9 << 20);
    FileSystem fs = FileSystem.newInstance(LFS, conf);
    assertArrayEquals(local(p), readAll(fs, p));
    // The first full read fills the cache in the background. The test waits for it to finish so
    // the second read can be served from the cache.
    HDFSTest.awaitCached(fs, "cache_ns", p);

    long before = remoteBytesRead();
    assertArrayEquals(local(p), readAll(fs, p));
    byte[] piece = new byte[1000];
    try (FSDataInputStream in = fs.open(p)) {
      assertTrue(in.getWrappedStream() instanceof JindoInputStream);
      in.readFully((8 << 20) - 500, piece);
    }
    assertArrayEquals(java.util.Arrays.copyOfRange(local(p), (8 << 20) - 500, (8 << 20) + 500), piece);
    // The raw file system must not be read again by either the full read or the positioned read.
    assertEquals(before, remoteBytesRead());
  }

  @Test
  public void secondStreamWhileTheFirstFillsReadsTheFileSystem() throws Exception {
    Path p = file(100_000);
    FileSystem fs = FileSystem.newInstance(LFS, conf);
    try (FSDataInputStream first = fs.open(p)) {
      // The first stream is open and partly read, so its cache fill is still running. The second
      // read must therefore go to the wrapped file system, and the byte count rises.
      first.read(new byte[10]);
      long before = remoteBytesRead();
      assertArrayEquals(local(p), readAll(fs, p));
      assertTrue(remoteBytesRead() > before);
    }
    HDFSTest.awaitCached(fs, "cache_ns", p);
  }

  @Test
  public void changedFileIsReadAgainFromTheFileSystem() throws Exception {
    Path p = file(1000);
    FileSystem fs = FileSystem.newInstance(LFS, conf);
    readAll(fs, p);
    HDFSTest.awaitCached(fs, "cache_ns", p);
    byte[] changed = new byte[1000];
    Files.write(new File(p.toUri().getPath()).toPath(), changed);
    // The length stays 1000, so only the bytes and a modification time set 5 s later differ from
    // what was cached. The read must return the zeros.
    new File(p.toUri().getPath()).setLastModified(System.currentTimeMillis() + 5000);
    assertArrayEquals(changed, readAll(fs, p));
  }

  @Test
  public void unmatchedFilesAndStreamsPastTheCountBypassTheCache() throws Exception {
    Path p = file(100);
    // Temporary file names do not end in .cached, so the stream is a plain one and not a
    // JindoDataInputStream.
    conf.set("fs.proxy.cache.files.pattern", ".*\\.cached");
    FileSystem fs = FileSystem.newInstance(LFS, conf);
    try (FSDataInputStream in = fs.open(p)) {
      assertFalse(in instanceof JindoDataInputStream);
    }
    conf.set("fs.proxy.cache.files.pattern", ".*");
    // With one cached input allowed, the first of two streams open at once is cached and the
    // second bypasses the cache.
    conf.setInt("fs.proxy.cache.input.count", 1);
    fs = FileSystem.newInstance(LFS, conf);
    try (FSDataInputStream first = fs.open(p); FSDataInputStream second = fs.open(p)) {
      assertTrue(first instanceof JindoDataInputStream);
      assertFalse(second instanceof JindoDataInputStream);
    }
  }

  @Test
  public void hookIsCalledBeforeEachBufferedRead() throws Exception {
    Path p = file(10_000);
    conf.set("fs.proxy.cache.hook.impl", RecordingHook.class.getName());
    // With a 4096-byte buffer, reading 10000 bytes takes buffers at 0, 4096 and 8192 (the last
    // holds 1808 bytes). The hook records each starting position.
    conf.setInt("fs.proxy.cache.buffer.size", 4096);
    RecordingHook.READS.clear();
    assertArrayEquals(local(p), readAll(FileSystem.newInstance(LFS, conf), p));
    assertEquals(java.util.Arrays.asList(0L, 4096L, 8192L), RecordingHook.READS);
  }

  @Test
  public void fileContextGoesThroughJpfs() throws Exception {
    Path p = new Path("lfs://" + tmp.newFolder().getPath() + "/f");
    FileContext fc = FileContext.getFileContext(LFS, conf);
    // This goes through the JPFS binding. The eight bytes of "via JPFS" are read back and the
    // length is checked as 8.
    try (FSDataOutputStream out = fc.create(p, EnumSet.of(CreateFlag.CREATE))) {
      out.write("via JPFS".getBytes());
    }
    try (FSDataInputStream in = fc.open(p)) {
      byte[] b = new byte[8];
      in.readFully(b);
      assertEquals("via JPFS", new String(b));
    }
    assertEquals(8, fc.getFileStatus(p).getLen());
  }

  @Test(expected = UnsupportedFileSystemException.class)
  public void unsetWrappedFileSystemIsUnsupported() throws IOException {
    conf.unset("fs.acc.lfs.impl");
    // With no wrapped file system configured for lfs, opening the proxy must throw
    // UnsupportedFileSystemException.
    FileSystem.newInstance(LFS, conf);
  }
}
