/*
 * Covers what JindoOssFileSystem offers beyond the plain FileSystem API: storage classes, checksum
 * checks when creating, magic-committer writes completed through OssDirectClient, recovery of
 * flushed but unclosed files, cache and archive policies, and block locations. The fs helper lays
 * each test's extra settings over core-site.xml and casts the result to JindoOssFileSystem. The
 * extras are built with new Configuration(false), so they carry only the keys the test sets and no
 * defaults. Every test closes its instance with try-with-resources.
 */
package com.aliyun.emr.shade.fs._36ecf.oss;

import com.aliyun.emr.jindo.distcp.CRC64;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssNativeStore;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.OssDirectClient;
import com.aliyun.emr.shade.fs._36ecf.oss.commit.magic.SinglePendingCommit;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StoragePolicy;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The native oss:// store's jobs beyond plain reads and writes. */
public class OssExtrasTest {
    /**
     * Each test gets a fresh bucket name, because JUnit builds a new object per test method.
     */
    private final String bucket = "oss://x" + System.nanoTime() + "/";

    private JindoOssFileSystem fs(Configuration extra) throws IOException {
        Configuration conf = new Configuration();
        conf.addResource(new Path(new File("../conf/core-site.xml").getAbsolutePath()));
        // Hadoop lets later resources override earlier ones unless a key is final, so the extras
        // win over core-site.xml.
        conf.addResource(extra);
        return (JindoOssFileSystem) FileSystem.newInstance(URI.create(bucket), conf);
    }

    @Test
    public void aStorageClassAndChecksumInfoAreKept() throws IOException {
        try (JindoOssFileSystem fs = fs(new Configuration(false))) {
            // The second argument is the storage class. The test expects the short name "IA" to be
            // reported back as "InfrequentAccess".
            try (FSDataOutputStream out = fs.create(new Path(bucket + "ia"), "IA")) {
                out.write(1);
            }
            assertEquals("InfrequentAccess", fs.getOssFileStatus(new Path(bucket + "ia")).getStorageClass());
            byte[] data = {1, 2, 3};
            CRC64 crc = new CRC64();
            crc.update(data, data.length);
            // The third argument is the expected checksum, given as the unsigned decimal CRC64 of
            // exactly the bytes written. Here they match, so the file is kept.
            try (FSDataOutputStream out = fs.create(new Path(bucket + "ok"), "Standard",
                    Long.toUnsignedString(crc.getValue()))) {
                out.write(data);
            }
            assertEquals("Standard", fs.getOssFileStatus(new Path(bucket + "ok")).getStorageClass());
            try {
                // "12345" does not match the CRC64 of {1, 2, 3}. The IOException can come from
                // write or from the implicit close, and no object may be left at the path.
                try (FSDataOutputStream out = fs.create(new Path(bucket + "bad"), "Standard", "12345")) {
                    out.write(data);
                }
                fail("data that does not match its checksum info is kept");
            } catch (IOException expected) {
            }
            assertFalse(fs.exists(new Path(bucket + "bad")));
        }
    }

    @Test
    public void aMagicWriteIsVisibleOnlyOnceCommitted() throws IOException {
        Configuration extra = new Configuration(false);
        extra.setBoolean("fs.oss.committer.magic.enabled", true);
        try (JindoOssFileSystem fs = fs(extra)) {
            // The part of the path after __base names the destination relative to out, so the
            // bytes must not appear at out/part-0 until committed.
            Path magic = new Path(bucket + "out/__magic/job/task/__base/part-0");
            try (FSDataOutputStream out = fs.create(magic)) {
                out.write(new byte[] {7, 8, 9});
            }
            assertFalse(fs.exists(new Path(bucket + "out/part-0")));
            // The commit data is read from the magic path with ".pending" appended, and its
            // destination key must end with /out/part-0.
            SinglePendingCommit commit = SinglePendingCommit.load(fs, new Path(magic + ".pending"));
            assertTrue(commit.getDestinationKey(), commit.getDestinationKey().endsWith("/out/part-0"));

            OssNativeStore store = (OssNativeStore) fs.getStore();
            OssDirectClient client = new OssDirectClient(store.getOssFileletSystem(), store.getOssContext());
            // The pending-upload listing holds this one upload before the commit and drops to 0
            // after it, which is checked below.
            assertEquals(1, client.listPendingUploadUnderPath(bucket + "out").size());
            assertEquals(3, client.completeMultipartUpload(commit));
            byte[] back = new byte[3];
            try (FSDataInputStream in = fs.open(new Path(bucket + "out/part-0"))) {
                in.readFully(back);
            }
            assertArrayEquals(new byte[] {7, 8, 9}, back);
            assertEquals(0, client.listPendingUploadUnderPath(bucket + "out").size());
            try {
                // The first completion used up the upload, so completing it again must throw.
                client.completeMultipartUpload(commit);
                fail("an upload that is gone is completed");
            } catch (IOException expected) {
            }
        }
    }

    @Test
    public void flushedDataIsVisibleAndRecoveredAfterTheWriterDies() throws IOException {
        Configuration extra = new Configuration(false);
        // With flush enabled, hflush makes the two bytes visible to getFileStatus before the
        // stream is closed.
        extra.setBoolean("fs.jfs.cache.oss.flush.enable", true);
        try (JindoOssFileSystem fs = fs(extra)) {
            Path path = new Path(bucket + "log");
            FSDataOutputStream out = fs.create(path);
            out.write(new byte[] {1, 2});
            out.hflush();
            assertEquals(2, fs.getFileStatus(path).getLen());
            // The writer dies here: nothing closes the stream.
            assertEquals(1, fs.recover(path, false).pathsLength());
            assertEquals(2, fs.getFileStatus(path).getLen());
            assertEquals("nothing is left to recover", 0, fs.recover(path, false).pathsLength());
        }
    }

    @Test
    public void cacheAndStorageStateAndBlockLocations() throws IOException {
        Configuration extra = new Configuration(false);
        extra.setBoolean("fs.jfs.cache.block.location.enable", true);
        // Logical blocks of 1024 bytes split the 2500-byte file into 1024 + 1024 + 452. The
        // assertions only require at least one location, with localhost as its first host.
        extra.setLong("fs.jfs.cache.oss.logic.block.size", 1024);
        try (JindoOssFileSystem fs = fs(extra)) {
            try (FSDataOutputStream out = fs.create(new Path(bucket + "d/f"))) {
                out.write(new byte[2500]);
            }
            fs.cache(new Path(bucket + "d"), true, false, true, false);
            FileletStatus[] progress = fs.checkProgress(new Path(bucket + "d"), true);
            // Only the first entry of checkProgress for d is checked. After cache it must show
            // HOT_PIN, and after unCache and archive it must show AR, with the object's storage
            // class reported as "Archive".
            assertEquals(StoragePolicy.HOT_PIN, progress[0].inodeAsInodeStatus().storagePolicy());
            fs.unCache(new Path(bucket + "d"));
            fs.archive(new Path(bucket + "d"), StoragePolicy.AR);
            progress = fs.checkProgress(new Path(bucket + "d"), true);
            assertEquals(StoragePolicy.AR, progress[0].inodeAsInodeStatus().storagePolicy());
            assertEquals("Archive", fs.getOssFileStatus(new Path(bucket + "d/f")).getStorageClass());

            BlockLocation[] blocks = fs.getFileBlockLocations(fs.getFileStatus(new Path(bucket + "d/f")), 0, 2500);
            assertTrue(blocks.length > 0);
            assertEquals("localhost", blocks[0].getHosts()[0]);
        }
    }
}
