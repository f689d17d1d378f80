/*
 * Writes batches of files to a Hadoop FileSystem and re-verifies all of them, round after round.
 * run fills ten 8 MiB random arrays once. Each round, write creates three files for each of 100
 * indices, each a slice of the array picked by round % 10. read then re-reads and byte-compares
 * every file of every round so far. Any task error or mismatch sets the shared failed flag, which
 * ends the loop after the current phase. With -flush the two larger files are written in flushed
 * pieces that add up to the same bytes as without it.
 */
package com.aliyun.emr.shade.fs._36ecf.bench;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.IOUtils;
import org.slf4j.LoggerFactory;

public class SmallFileCompactionTest {
  static final org.slf4j.Logger LOG = LoggerFactory.getLogger(SmallFileCompactionTest.class);

  private Path testDir;
  private URI uri;
  private FileSystem fs;
  private Configuration conf;
  private boolean needFlush = false;
  /**
   * Ten random 8 MiB source arrays, 80 MiB in memory; every file is a slice of one of them, so its
   * expected content follows from round and index alone.
   */
  private byte[][] data;

  private static final String BASE_DIR = "compacttest";

  /**
   * Set by any worker task on an exception or content mismatch and never cleared; run checks it
   * after each write and read phase.
   */
  boolean failed = false;

  public SmallFileCompactionTest(URI uri, boolean needFlush, Configuration conf) throws IOException {
    this.uri = uri;
    this.conf = conf;
    this.needFlush = needFlush;

    try {
      this.fs = FileSystem.get(this.uri, this.conf);
    } catch (IOException e) {
      LOG.error("Cannot init file system "  + uri);
      throw e;
    }

    String path;

    if (uri.getRawPath().endsWith("/")) {
      path = uri.toString() + SmallFileCompactionTest.BASE_DIR;
    } else {
      path = uri.toString() + "/" + SmallFileCompactionTest.BASE_DIR;
    }
    // Appends the current millisecond clock to "compacttest", so each run writes into a fresh
    // directory and never reads files from an earlier run.
    path = path + System.currentTimeMillis();
    testDir = new Path(path);
    System.out.println("Test path " + testDir.toString());
  }

  private static void printHelp() {

    String usage = "Usage: " + SmallFileCompactionTest.class.getSimpleName() + " -fs fsUri [-flush]";
    System.out.println(usage);
  }

  /**
   * The loop ends only when failed is set, or when write, read or sleep throws; round i reads (i +
   * 1) × 300 files, so each round takes longer than the one before.
   */
  public void run() throws Exception {
    prepareData();
    for (int i = 0; i < Integer.MAX_VALUE; i++) {
      System.out.println("========Start " + i + " round=======");
      write(i);
      if (failed) {
        LOG.error("Write failed!!!");
        break;
      }
      read(i);
      if (failed) {
        LOG.error("Read failed!!!");
        break;
      }
      System.out.println("<<<<<<<End " + i + " round>>>>>>");
      Thread.sleep(10000);
    }
  }

  private void prepareData() {
    this.data = new byte[10][8 * 1024 * 1024];
    Random rand = new Random();
    for (int i = 0; i < 10; i++) {
      rand.nextBytes(data[i]);
    }
  }

  private void write(final int round) throws Exception {
    System.out.println("Start write");
    // Twenty threads share 100 tasks, one per index; awaitTermination returns after at most 10
    // minutes either way, so read can begin while writes are still running.
    ExecutorService executors = Executors.newFixedThreadPool(20);
    for (int i = 0; i < 100; i++) {
      final int index = i;
      executors.submit(new Runnable() {
        @Override
        public void run() {
          try {
            if (needFlush) {
              writeWithFlush(round, index);
            } else {
              writeWithoutFlush(round, index);
            }
          } catch (Exception e) {
            failed = true;
            e.printStackTrace();
          }
        }
      });
    }
    executors.shutdown();
    executors.awaitTermination(10, TimeUnit.MINUTES);
  }

  /**
   * The 8M file is written as two flushed pieces of 2 MiB + index and 2 MiB + index + 73 bytes,
   * then the rest. For index 5 that is 2097157 and 2097230 bytes, then 6291461 − 4194387 =
   * 2097074, which adds up to getLength8M(5), so the bytes equal the unflushed version.
   */
  private void writeWithFlush(final int round, final int index) throws Exception {
    String fileName = "file_" + round + "_" + index;
    Path filePath = new Path(testDir, fileName + "_8M");
    OutputStream out = fs.create(filePath);
    int fileLen = getLength8M(index);
    int startOffset = getOffset(index);
    int length = 0;
    int offset = 0;

    int flushCnt = 0;
    while (flushCnt < 2) {
      length = 1024 * 1024 * 2 + index + flushCnt * 73;
      out.write(data[round % 10], startOffset + offset, length);
      out.flush();
      ++flushCnt;
      offset += length;
    }
    out.write(data[round % 10], startOffset + offset, fileLen - offset);
    out.close();

    filePath = new Path(testDir, fileName + "_4M");
    out = fs.create(filePath);
    // The 4M file is split after 1 MiB + 13 × index bytes; for index 99 that is 1049863 bytes,
    // leaving 3145827 − 1049863 = 2095964.
    startOffset = getOffset(index);
    fileLen = getLength4M(index);
    out.write(data[round % 10], startOffset, 1024 * 1024 + index * 13);
    offset = 1024 * 1024 + index * 13;
    out.flush();
    out.write(data[round % 10], startOffset + offset, fileLen - offset);
    out.close();

    filePath = new Path(testDir, fileName + "_2M");
    out = fs.create(filePath);
    out.write(data[round % 10], getOffset(index), getLength2M(index));
    out.flush();
    out.close();
  }

  private void writeWithoutFlush(final int round, final int index) throws Exception {
    String fileName = "file_" + round + "_" + index;

    Path filePath = new Path(testDir, fileName + "_8M");
    OutputStream out = fs.create(filePath);
    out.write(data[round % 10], getOffset(index), getLength8M(index));
    out.close();

    filePath = new Path(testDir, fileName + "_4M");
    out = fs.create(filePath);
    out.write(data[round % 10], getOffset(index), getLength4M(index));
    out.close();

    filePath = new Path(testDir, fileName + "_2M");
    out = fs.create(filePath);
    out.write(data[round % 10], getOffset(index), getLength2M(index));
    out.close();
  }

  private void read(final int round) throws Exception {
    System.out.println("Start read");
    // read from small file
    for (int roundIndex = 0; roundIndex <= round; roundIndex++) {
      final int currentRound = roundIndex;
      ExecutorService executors = Executors.newFixedThreadPool(20);
      for (int i = 0; i < 100; i++) {
        final int index = i;
        final String fileName = "file_" + currentRound + "_" + i;
        executors.submit(new Runnable() {
          @Override
          public void run() {
            FSDataInputStream in = null;
            try {
              Path filePath = new Path(testDir, fileName + "_8M");
              FileStatus fileStatus = fs.getFileStatus(filePath);
              int size = (int) fileStatus.getLen();
              in = fs.open(filePath);
              byte[] buf = new byte[size];
              // compareData checks only the expected length, so extra trailing bytes pass, while a
              // file shorter than expected makes compareData index past buf, and that exception
              // sets failed.
              in.readFully(buf);
              if (!compareData(buf, data[currentRound % 10], getOffset(index), getLength8M(index))) {
                System.err.println("Data corrupted for file " + filePath);
                failed = true;
                return;
              }
              in.close();

              filePath = new Path(testDir, fileName + "_4M");
              fileStatus = fs.getFileStatus(filePath);
              size = (int)fileStatus.getLen();
              in = fs.open(filePath);
              buf = new byte[size];
              in.readFully(buf);
              if (!compareData(buf, data[currentRound % 10], getOffset(index), getLength4M(index))) {
                System.err.println("Data corrupted for file " + filePath);
                failed = true;
                return;
              }
              in.close();

              filePath = new Path(testDir, fileName + "_2M");
              fileStatus = fs.getFileStatus(filePath);
              size = (int)fileStatus.getLen();
              in = fs.open(filePath);
              buf = new byte[size];
              in.readFully(buf);
              if (!compareData(buf, data[currentRound % 10], getOffset(index), getLength2M(index))) {
                System.err.println("Data corrupted for file " + filePath);
                failed = true;
                return;
              }
              in.close();
            }
            catch (Exception e) {
              failed = true;
              e.printStackTrace();
            } finally {
              IOUtils.closeStream(in);
            }
          }
        });
      }
      executors.shutdown();
      executors.awaitTermination(10, TimeUnit.MINUTES);
    }
  }

  /**
   * For indices 0 to 99 every modulo in these helpers returns the index itself, so index 42 uses
   * offset 42 and lengths 6291498, 3145770 and 1048618. These are about 6, 3 and 1 MiB despite the
   * file suffixes, and the largest slice, 99 + 6291555 bytes, stays inside the 8388608-byte
   * arrays.
   */
  static int getOffset(int index) {
    return index % 284;
  }

  static int getLength8M(int index) {
    return 1024 * 1024 * 6 + index % 577;
  }

  static int getLength4M(int index) {
    return 1024 * 1024 * 3 + index % 339;
  }

  static int getLength2M(int index) {
    return 1024 * 1024  + index % 768;
  }

  /**
   * Compares buf[0..length) with expected[offset..offset+length) and reports the position of the
   * first byte that differs.
   */
  static boolean compareData(byte[] buf, byte[] expected, int offset, int length) {
    for (int i = 0; i < length; i++) {
      if (buf[i] != expected[offset + i]) {
        System.err.println("Error when reading " + i + " byte, expected " + expected[offset + i]
            + ", actual " + buf[i]);
        return false;
      }
    }

    return true;
  }

  public void close() throws IOException {
    fs.close();
  }

  private static int parseFiles(String arg) {
    int files = Integer.parseInt(arg);
    if (files < 1) {
      files = 1;
    }
    return files;
  }

  public static void main(String[] argv) throws Exception {
    String fsUriStr = null;
    boolean needFlush = false;

    for (int i = 0; i < argv.length; i++) {
      if (argv[i].startsWith("-fs")) {
        if (i + 1 >= argv.length) {
          printHelp();
          return;
        }
        fsUriStr = argv[++i];
      } else if (argv[i].startsWith("-flush")) {
        needFlush = true;
      } else if (argv[i].startsWith("--help") || argv[i].startsWith("-h")) {
        printHelp();
        return;
      } else {
        System.err.println("Illegal argument " + argv[i]);
        return;
      }
    }

    if (fsUriStr == null) {
      printHelp();
      System.err.println("please specify test filesystem with -fs");
      return;
    }

    URI fsUri = null;

    try {
      fsUri = new URI(fsUriStr);
    } catch (Exception e) {
      System.err.println("Not a valid fs URI " + fsUriStr);
      return;
    }

    final Configuration conf = new Configuration();
    SmallFileCompactionTest tool = new SmallFileCompactionTest(fsUri, needFlush, conf);

    // run returns only once failed is set; an exception from run propagates, and then close is not
    // reached.
    tool.run();

    tool.close();
  }
}
