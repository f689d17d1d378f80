package com.aliyun.emr.shade.fs._36ecf.oss;

import com.aliyun.emr.jindo.distcp.CRC64;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.FileContext;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsAction;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** oss:// through the native store, as Hadoop loads the file system from conf/core-site.xml. */
public class JindoOssFileSystemTest {
    private final Configuration conf = new Configuration();
    /**
     * JUnit 4 makes a new object for each test method, so each test gets its own bucket name from
     * nanoTime and does not see another test's files.
     */
    private final String bucket = "oss://t" + System.nanoTime() + "/";
    private FileSystem fs;

    @Before
    public void setUp() throws IOException {
        // The path is resolved against the working directory. The test sets no implementation for
        // the oss scheme, so that mapping must come from this file, as the instanceof check
        // further down requires.
        conf.addResource(new Path(new File("../conf/core-site.xml").getAbsolutePath()));
        // With 64 KiB buffers, the 300 KiB file written below needs five buffers' worth of writes
        // (300 / 64 = 4.69).
        conf.setInt("fs.jfs.cache.write.buffer.size", 64 * 1024);
        // newInstance bypasses Hadoop's FileSystem cache, so tearDown can close this instance
        // without closing one shared elsewhere.
        fs = FileSystem.newInstance(URI.create(bucket), conf);
    }

    @After
    public void tearDown() throws IOException {
        fs.close();
    }

    /**
     * The length is the seed, so equal lengths always give equal bytes. A test can write identical
     * content twice, as the rename test does for its 10000-byte total.
     */
    private static byte[] bytes(int n) {
        byte[] data = new byte[n];
        new Random(n).nextBytes(data);
        return data;
    }

    private void write(Path path, byte[] data) throws IOException {
        // Overwrite is false, so creating a path that already exists throws
        // FileAlreadyExistsException. theErrorPathsTheStoreChecks depends on this.
        try (FSDataOutputStream out = fs.create(path, false)) {
            out.write(data);
        }
    }

    @Test
    public void filesAreWrittenListedAndReadBack() throws IOException {
        assertTrue(fs instanceof JindoOssFileSystem);
        Path dir = new Path(bucket + "dir/sub");
        assertTrue(fs.mkdirs(dir));
        byte[] small = bytes(100);
        byte[] large = bytes(300 * 1024);
        write(new Path(bucket + "dir/small"), small);
        write(new Path(bucket + "dir/large"), large);

        FileStatus[] listed = fs.listStatus(new Path(bucket + "dir"));
        // The three entries are dir/large, dir/small and the directory dir/sub. Making dir/sub
        // also made dir.
        assertEquals(3, listed.length);
        // Entries are expected in name order: "large" sorts before "small" and "sub".
        assertEquals(new Path(bucket + "dir/large"), listed[0].getPath());
        assertEquals(large.length, fs.getFileStatus(new Path(bucket + "dir/large")).getLen());
        assertTrue(fs.getFileStatus(dir).isDirectory());

        byte[] back = new byte[large.length];
        try (FSDataInputStream in = fs.open(new Path(bucket + "dir/large"))) {
            in.readFully(back);
            assertArrayEquals(large, back);
            byte[] part = new byte[1000];
            // A positioned readFully leaves the stream position alone. part[999] holds byte 200 *
            // 1024 + 999 = 205799 of the file.
            in.readFully(200 * 1024, part);
            assertEquals(large[200 * 1024 + 999], part[999]);
            // This seeks backwards to 71680 after the whole file was read. read() returns 0 to
            // 255, so the expected byte is masked with 0xFF.
            in.seek(70 * 1024);
            assertEquals(large[70 * 1024] & 0xFF, in.read());
        }
    }

    @Test
    public void renameDeleteSummaryAndChecksum() throws IOException {
        byte[] data = bytes(5000);
        write(new Path(bucket + "a/f"), data);
        fs.mkdirs(new Path(bucket + "b"));
        // Renaming a file onto an existing directory moves it inside, so a/f becomes b/f.
        assertTrue(fs.rename(new Path(bucket + "a/f"), new Path(bucket + "b")));
        assertTrue(fs.exists(new Path(bucket + "b/f")));
        // The target c does not exist, so b itself is renamed and the file ends up at c/f.
        assertTrue(fs.rename(new Path(bucket + "b"), new Path(bucket + "c")));
        write(new Path(bucket + "a/f"), data);
        // The target is an existing file, so rename must return false instead of replacing it.
        assertFalse(fs.rename(new Path(bucket + "a/f"), new Path(bucket + "c/f")));

        ContentSummary summary = fs.getContentSummary(new Path(bucket));
        // Only a/f and c/f remain, each 5000 bytes, so the lengths sum to 10000.
        assertEquals(2, summary.getFileCount());
        assertEquals(10000, summary.getLength());

        CRC64 crc = new CRC64();
        crc.update(data, data.length);
        // The checksum is expected to print as the unsigned decimal CRC64 of the content. c/f
        // holds the same bytes as data.
        assertEquals(Long.toUnsignedString(crc.getValue()), fs.getFileChecksum(new Path(bucket + "c/f")).toString());

        try {
            fs.delete(new Path(bucket + "c"), false);
            fail("a non-empty directory is deleted without recursion");
        } catch (IOException expected) {
        }
        assertTrue(fs.delete(new Path(bucket + "c"), true));
        assertFalse(fs.exists(new Path(bucket + "c/f")));
        // c is already gone, so a second delete returns false and throws nothing.
        assertFalse(fs.delete(new Path(bucket + "c"), true));
    }

    @Test
    public void theErrorPathsTheStoreChecks() throws IOException {
        write(new Path(bucket + "f"), bytes(10));
        try {
            fs.open(new Path(bucket + "missing"));
            fail();
        } catch (FileNotFoundException expected) {
        }
        try {
            write(new Path(bucket + "f"), bytes(10));
            fail();
        } catch (FileAlreadyExistsException expected) {
        }
        Configuration noFileOverFolder = new Configuration(conf);
        noFileOverFolder.setBoolean("fs.jfs.cache.allow-file-overwrite-folder", false);
        try (FileSystem strict = FileSystem.newInstance(URI.create(bucket), noFileOverFolder)) {
            // With allow-file-overwrite-folder off, overwriting f is still expected to succeed,
            // because f is a file and not a folder.
            strict.create(new Path(bucket + "f"), true).close();
        }
        try {
            // A directory cannot be made below a path that is a file.
            fs.mkdirs(new Path(bucket + "f/sub"));
            fail();
        } catch (IOException expected) {
        }
        try {
            fs.append(new Path(bucket + "f"));
            fail();
        } catch (IOException expected) {
            // The exact message is checked, so any change to its wording breaks this test.
            assertEquals("Not supported append operation", expected.getMessage());
        }
        // access returns normally for an existing path and throws FileNotFoundException for a
        // missing one.
        fs.access(new Path(bucket + "f"), FsAction.READ);
        try {
            fs.access(new Path(bucket + "missing"), FsAction.READ);
            fail();
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void theAbstractFileSystemServesFileContext() throws IOException {
        // FileContext goes through the AbstractFileSystem registered for oss, not through the
        // FileSystem instance made in setUp. createParent makes fc/ on the way.
        FileContext fc = FileContext.getFileContext(URI.create(bucket), conf);
        byte[] data = bytes(2000);
        try (FSDataOutputStream out = fc.create(new Path(bucket + "fc/x"),
                java.util.EnumSet.of(org.apache.hadoop.fs.CreateFlag.CREATE),
                org.apache.hadoop.fs.Options.CreateOpts.createParent())) {
            out.write(data);
        }
        byte[] back = new byte[data.length];
        try (FSDataInputStream in = fc.open(new Path(bucket + "fc/x"))) {
            in.readFully(back);
        }
        assertArrayEquals(data, back);
        assertEquals(data.length, fc.getFileStatus(new Path(bucket + "fc/x")).getLen());
    }
}
