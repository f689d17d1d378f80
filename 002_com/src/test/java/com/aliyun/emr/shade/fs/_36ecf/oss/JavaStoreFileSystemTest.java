package com.aliyun.emr.shade.fs._36ecf.oss;

import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssInputStream;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.junit.Test;

import java.io.File;
import java.net.URI;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** oss:// through the Java store (fs.jfs.cache.oss.java-impl.enable), as Hadoop loads it. */
public class JavaStoreFileSystemTest {

    private static Configuration javaStoreConf() {
        Configuration conf = new Configuration();
        conf.addResource(new Path(new File("../conf/core-site.xml").getAbsolutePath()));
        conf.setBoolean("fs.jfs.cache.oss.java-impl.enable", true);
        return conf;
    }

    @Test
    public void writeRenameReadAndDelete() throws Exception {
        // The nanoTime part gives each test a bucket of its own.
        String bucket = "oss://j" + System.nanoTime() + "/";
        Configuration conf = javaStoreConf();
        byte[] data = new byte[1000];
        new Random(1).nextBytes(data);
        try (FileSystem fs = FileSystem.newInstance(URI.create(bucket), conf)) {
            try (FSDataOutputStream out = fs.create(new Path(bucket + "d/f"))) {
                out.write(data);
            }
            assertEquals(data.length, fs.getFileStatus(new Path(bucket + "d/f")).getLen());
            // Renaming directory d moves its file, which is then read as e/f.
            assertTrue(fs.rename(new Path(bucket + "d"), new Path(bucket + "e")));
            byte[] back = new byte[data.length];
            try (FSDataInputStream in = fs.open(new Path(bucket + "e/f"))) {
                // The wrapped stream shows that open went through the Java store.
                assertTrue(in.getWrappedStream() instanceof OssInputStream);
                in.readFully(back);
            }
            assertArrayEquals(data, back);
            // The summary of the bucket root counts only the one 1000-byte file.
            assertEquals(data.length, fs.getContentSummary(new Path(bucket)).getLength());

            Configuration nativeConf = new Configuration(conf);
            // The same bucket read with the flag off goes through the store the flag would
            // otherwise replace.
            nativeConf.setBoolean("fs.jfs.cache.oss.java-impl.enable", false);
            try (FileSystem nativeFs = FileSystem.newInstance(URI.create(bucket), nativeConf);
                 FSDataInputStream in = nativeFs.open(new Path(bucket + "e/f"))) {
                in.readFully(back);
                assertArrayEquals("both stores see the same objects", data, back);
            }
            assertTrue(fs.delete(new Path(bucket + "e"), true));
            assertFalse(fs.exists(new Path(bucket + "e/f")));
        }
    }

    @Test
    public void positionedReadsAndSeekingToTheEndKeepTheStreamPosition() throws Exception {
        String bucket = "oss://j" + System.nanoTime() + "/";
        Configuration conf = javaStoreConf();
        // With 500-byte buffers the 1000-byte file spans two buffers, so the read at offset 700
        // falls in the second while the stream sits in the first.
        conf.setInt("smartdata.cache.buffer.size", 500);
        byte[] data = new byte[1000];
        new Random(2).nextBytes(data);
        try (FileSystem fs = FileSystem.newInstance(URI.create(bucket), conf)) {
            try (FSDataOutputStream out = fs.create(new Path(bucket + "f"))) {
                out.write(data);
            }
            try (FSDataInputStream in = fs.open(new Path(bucket + "f"))) {
                assertEquals(data[0] & 0xff, in.read());
                byte[] part = new byte[100];
                // A positioned read leaves the stream position alone, so the next plain read
                // returns data[1].
                in.readFully(700, part);
                assertEquals(data[700] & 0xff, part[0] & 0xff);
                assertEquals(data[1] & 0xff, in.read());
                // Seeking exactly to the length is allowed; the position becomes 1000, and read
                // then returns -1.
                in.seek(data.length);
                assertEquals(data.length, in.getPos());
                assertEquals(-1, in.read());
            }
        }
    }
}
