/*
 * Times parallel writes and reads against a Hadoop FileSystem from the command line. main parses
 * options, builds an instance on the -fs URI, and runs one action on the jfstest directory under
 * that URI. writeTest creates files data_0 to data_{n-1} in parallel, readTest reads those same
 * files back either sequentially or at shuffled block offsets, and cleanup deletes the directory.
 * A read run therefore needs an earlier write run with at least as many files and the same size.
 * Each test prints the time for each file and the total in milliseconds.
 */
package com.aliyun.emr.shade.fs._36ecf.bench;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.IOUtils;
import org.apache.hadoop.util.StringUtils;
import org.slf4j.LoggerFactory;

public class JindoPerfTool {
  static final org.slf4j.Logger LOG = LoggerFactory.getLogger(JindoPerfTool.class);

  private Path testDir;
  private URI uri;
  private FileSystem fs;
  private Configuration conf;

  /**
   * Block size for every write and read, and also the smallest total size a test uses, so a -size
   * below 4096 bytes is raised to 4096.
   */
  private static final int DEFAILT_SIZE = 4096;
  private static final int CONCURRENCY_MAX = 200;
  private static final String BASE_DIR = "jfstest";

  private enum TestType {
    WRITE_TYPE("write"),
    READ_TYPE("read"),
    CLEAN_TYPE("clean");

    private String type;

    TestType(String t) {
      type = t;
    }

    @Override
    public String toString() {
      return type;
    }
  }

  enum ByteMultiple {
    B(1L),
    KB(1024L),
    MB(1024 * 1024L),
    GB(1024 * 1024 * 1024L),
    TB(1024 * 1024 * 1024 * 1024L);

    private long multiplier;

    ByteMultiple(long mult) {
      multiplier = mult;
    }

    long value() {
      return multiplier;
    }

    /**
     * Picks the first unit, checked from B upward, whose upper-cased name ends with the
     * upper-cased suffix; a null or empty suffix means MB. Only the full names B, KB, MB, GB and
     * TB match in any case, so "b" and "mb" work while "K" or "M" alone throw.
     */
    static ByteMultiple parseString(String sMultiple) {
      if (sMultiple == null || sMultiple.isEmpty()) {
        return MB;
      }

      String sMU = StringUtils.toUpperCase(sMultiple);
      if (StringUtils.toUpperCase(B.name()).endsWith(sMU)) {
        return B;
      }

      if (StringUtils.toUpperCase(KB.name()).endsWith(sMU)) {
        return KB;
      }

      if (StringUtils.toUpperCase(MB.name()).endsWith(sMU)) {
        return MB;
      }

      if (StringUtils.toUpperCase(GB.name()).endsWith(sMU)) {
        return GB;
      }

      if (StringUtils.toUpperCase(TB.name()).endsWith(sMU)) {
        return TB;
      }

      throw new IllegalArgumentException("Unsupported ByteMultiple " + sMultiple);
    }
  }

  /**
   * Splits at the first non-digit: "64MB" gives "64" and suffix "MB", so the result is 64 ×
   * 1048576 = 67108864 bytes, while a bare "64" has an empty suffix and means 64 MB. "1.5GB" fails
   * because ".5GB" is no unit, and a leading sign leaves an empty digit part that Long.parseLong
   * rejects.
   */
  private static long parseSize(String arg) {
    String[] args = arg.split("\\D", 2);  // Split the size and multiplier
    assert args.length <= 2;
    long nrBytes = Long.parseLong(args[0]);
    String bytesMult = arg.substring(args[0].length()); // Get the multiplier
    return nrBytes * ByteMultiple.parseString(bytesMult).value();
  }

  /**
   * Clamps the -files count into 1..200, so "500" gives 200 and "0" or "-3" give 1; non-numeric
   * text throws NumberFormatException.
   */
  private static int parseConcurrency(String arg) {
    int concurrency = Integer.parseInt(arg);
    if (concurrency > CONCURRENCY_MAX) {
      concurrency = CONCURRENCY_MAX;
    }
    if (concurrency < 1) {
      concurrency = 1;
    }

    return concurrency;
  }

  public JindoPerfTool(URI uri, Configuration conf) throws IOException {
    this.uri = uri;
    this.conf = conf;

    try {
      this.fs = FileSystem.get(this.uri, this.conf);
    } catch (IOException e) {
      LOG.error("Cannot init file system "  + uri);
      throw e;
    }

    String path;

    if (uri.getRawPath().endsWith("/")) {
      path = uri.toString() + JindoPerfTool.BASE_DIR;
    } else {
      path = uri.toString() + "/" + JindoPerfTool.BASE_DIR;
    }

    testDir = new Path(path);
    System.out.println("Test path " + testDir.toString());
  }

  private static void printHelp() {

    String usage = "Usage: " + JindoPerfTool.class.getSimpleName()
        + " -read | -write -fs [URI]  [-rand]  -size Size[B|KB|MB|GB|TB] -files fileNumber [-clean]";
    System.out.println(usage);
  }

  public void cleanup() throws IOException {
    LOG.info("Cleaning up test files");
    fs.delete(testDir, true);
  }

  public void writeTest(long writeSize, int concurrency) throws IOException {
    final long totalSize = (writeSize < JindoPerfTool.DEFAILT_SIZE ? JindoPerfTool.DEFAILT_SIZE : writeSize);
    // One random 4096-byte block is filled once and written again and again into every file; tasks
    // only read it, so all threads can share it.
    final byte[] buffer = new byte[JindoPerfTool.DEFAILT_SIZE];
    final Random rand = new Random();
    rand.nextBytes(buffer);
    System.out.println("Start write test, size " + totalSize + ", files " + concurrency);
    // A cached pool starts a new thread whenever none is idle, so all files can be written at the
    // same time.
    ExecutorService executors = Executors.newCachedThreadPool();

    for (int i = 0; i < concurrency; i++) {
      final Path filePath = new Path(testDir, "data_" + i);
      executors.submit(new Runnable() {
        @Override
        public void run() {
          FSDataOutputStream outputStream = null;
          try {
            long start = System.currentTimeMillis();

            outputStream = fs.create(filePath);
            long nrRemaining = totalSize;
            // For totalSize 10000 the chunks are 4096, 4096 and 1808 bytes; nrRemaining goes 5904,
            // 1808, then below zero, so the file is exactly totalSize long.
            while (nrRemaining > 0) {
              int curSize = (JindoPerfTool.DEFAILT_SIZE < nrRemaining ? JindoPerfTool.DEFAILT_SIZE : (int)nrRemaining);
              outputStream.write(buffer, 0, curSize);
              nrRemaining -= JindoPerfTool.DEFAILT_SIZE;
            }
            // Closing inside the timed span counts the final flush; the finally block closes again
            // so that a stream left open by an exception is released.
            outputStream.close();
            long dur = System.currentTimeMillis() - start;
            System.out.println("Writing file " + filePath + " takes time " + dur + "ms");
          } catch (IOException e) {
            System.err.println("Error when writing " + filePath + ": " + e.getMessage());
          } finally {
            IOUtils.closeStream(outputStream);
          }
        }
      });
    }

    // awaitTermination returns after at most 600 seconds whether or not every task is done, and an
    // interrupt only prints a stack trace, so main may print its total while tasks still run.
    executors.shutdown();

    try {
      executors.awaitTermination(600, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public void readTest(long readSize, int concurrency, boolean rand) throws IOException {
    final long totalSize = readSize < JindoPerfTool.DEFAILT_SIZE ? JindoPerfTool.DEFAILT_SIZE : readSize;
    final byte[] buffer = new byte[JindoPerfTool.DEFAILT_SIZE];
    System.out.println("Start read test, size " + totalSize + ", files " + concurrency + ", rand " + rand);
    final List<Long> randomReadPositions = new ArrayList<>();

    if (rand) {
      // Random mode reads only whole blocks at offsets 0, 4096, …; with totalSize 10000 that is
      // offsets 0 and 4096, and the last 1808 bytes are never read.
      for (long i = 0; i < totalSize / JindoPerfTool.DEFAILT_SIZE; i++) {
        randomReadPositions.add(i * JindoPerfTool.DEFAILT_SIZE);
      }
      // The fixed seed gives the same order on every run and for every file, since all tasks walk
      // this one shared list.
      Random randseed = new Random(8234716);
      Collections.shuffle(randomReadPositions, randseed);
    }

    ExecutorService executors = Executors.newCachedThreadPool();
    for (int i = 0; i < concurrency; i++) {
      final Path filePath = new Path(testDir, "data_" + i);
      executors.submit(new Runnable() {
        @Override
        public void run() {
          FSDataInputStream inputStream = null;
          try {
            long start = System.currentTimeMillis();
            inputStream = fs.open(filePath);
            if (!rand) {
              long actualSize = 0;
              int curSize;
              // Stops at end of file or once totalSize bytes are counted; each call asks for a
              // full block, so a longer file can be read up to 4095 bytes past totalSize.
              while (actualSize < totalSize) {
                curSize = inputStream.read(buffer, 0, buffer.length);
                if (curSize < 0) {
                  break;
                }
                actualSize += curSize;
              }
            } else {
              for (long pos : randomReadPositions) {
                // Positional reads leave the stream position unchanged; the returned count is
                // ignored, so a short read near the end of the file is not repeated.
                inputStream.read(pos, buffer, 0, buffer.length);
              }
            }

            inputStream.close();
            long dur = System.currentTimeMillis() - start;
            System.out.println("Reading file " + filePath + " takes time " + dur + "ms");
          }
          catch (IOException e) {
            System.err.println("Error when reading " + filePath + ": " + e.getMessage());
          } finally {
            IOUtils.closeStream(inputStream);
          }
        }
      });
    }

    executors.shutdown();

    try {
      executors.awaitTermination(600, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public void close() throws IOException {
    fs.close();
  }

  /**
   * Without options the size is 1024 bytes, which the tests raise to 4096, with one file and
   * sequential reads; -rand has an effect only with -read.
   */
  public static void main(String[] argv) throws IOException {
    JindoPerfTool.TestType testType = null;
    String fsUriStr = null;
    long size = 1024;
    int concurrency = 1;
    boolean rand = false;

    for (int i = 0; i < argv.length; i++) {
      // Options match by prefix, and the last of -write, -read or -clean wins. An option that
      // takes a value and comes last prints the usage.
      boolean takesValue = argv[i].startsWith("-fs") || argv[i].startsWith("-size")
          || argv[i].startsWith("-files");
      if (takesValue && i + 1 >= argv.length) {
        printHelp();
        return;
      }
      if (argv[i].startsWith("-write")) {
        testType = JindoPerfTool.TestType.WRITE_TYPE;
      } else if (argv[i].startsWith("-read")) {
        testType = JindoPerfTool.TestType.READ_TYPE;
      } else if (argv[i].startsWith("-fs")) {
        fsUriStr = argv[++i];
      } else if (argv[i].startsWith("-size")) {
        size = parseSize(argv[++i]);
      } else if (argv[i].startsWith("-files")) {
        concurrency = parseConcurrency(argv[++i]);
      } else if (argv[i].startsWith("-clean")) {
        testType = JindoPerfTool.TestType.CLEAN_TYPE;
      } else if (argv[i].startsWith("-rand")) {
        rand = true;
      } else if (argv[i].startsWith("--help") || argv[i].startsWith("-h")) {
        printHelp();
        return;
      } else {
        System.err.println("Illegal argument " + argv[i]);
        return;
      }
    }

    if (testType == null) {
      printHelp();
      System.err.println("please specify test type with -read/-write/-clean");
      return;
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
    JindoPerfTool tool = new JindoPerfTool(fsUri, conf);

    long startMilli = System.currentTimeMillis();

    switch (testType) {
      case READ_TYPE:
        tool.readTest(size, concurrency, rand);
        break;
      case WRITE_TYPE:
        tool.writeTest(size, concurrency);
        break;
      case CLEAN_TYPE:
        tool.cleanup();
        break;
      default:
        return;
    }

    long dur = System.currentTimeMillis() - startMilli;

    System.out.println("Test " + testType + " takes time " + dur + "ms");

    tool.close();
  }
}
