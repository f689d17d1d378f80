package com.aliyun.emr.shade.ali_fs._36ecf;

import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockletFsckList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CompressionType;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyListReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssBlockletFsckReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletDiffReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssReportSummaryReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StoragePolicy;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** JfsAdmin over paths written through oss:// (conf/core-site.xml), served by the stand-in engine. */
public class JfsAdminTest {
    /**
     * id also serves as key name, namespace and host suffix, so each of these is unique to one
     * test instance.
     */
    private final String id = "a" + System.nanoTime();
    private final String bucket = "oss://" + id + "/";
    private FileSystem fs;
    private JfsAdmin admin;

    @Before
    public void setUp() throws IOException {
        Configuration conf = new Configuration();
        conf.addResource(new Path(new File("../conf/core-site.xml").getAbsolutePath()));
        // newInstance bypasses Hadoop's FileSystem cache, so closing it in tearDown closes only
        // this instance.
        fs = FileSystem.newInstance(URI.create(bucket), conf);
        admin = new JfsAdmin();
    }

    @After
    public void tearDown() throws IOException {
        fs.close();
    }

    private void write(String key, String text) throws IOException {
        // try-with-resources closes the stream, so all the bytes are written before the admin
        // calls look at the file.
        try (FSDataOutputStream out = fs.create(new Path(bucket + key))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void policiesArchiveAndRecover() throws IOException {
        write("d/f", "data");
        // Non-recursive: d reports COLD while its existing child f still reports WARM. The
        // recursive HOT call that follows does reach f, and archive then turns f to AR.
        admin.setStoragePolicy(bucket + "d", false, StoragePolicy.COLD);
        assertEquals(StoragePolicy.COLD, admin.getStoragePolicy(bucket + "d").policy());
        assertEquals(StoragePolicy.WARM, admin.getStoragePolicy(bucket + "d/f").policy());
        admin.setStoragePolicy(bucket + "d", true, StoragePolicy.HOT);
        assertEquals(StoragePolicy.HOT, admin.getStoragePolicy(bucket + "d/f").policy());
        admin.archive(bucket + "d");
        assertEquals(StoragePolicy.AR, admin.getStoragePolicy(bucket + "d/f").policy());

        admin.setCompressionPolicy(bucket + "d", true, CompressionType.ZSTD);
        assertEquals(CompressionType.ZSTD, admin.getCompressionPolicy(bucket + "d/f"));

        // A copy of the configuration with flushing on, opened as a separate instance, so the
        // stream left open belongs to another client than fs.
        Configuration flushing = new Configuration(fs.getConf());
        flushing.setBoolean("fs.jfs.cache.oss.flush.enable", true);
        try (FileSystem writerFs = FileSystem.newInstance(URI.create(bucket), flushing)) {
            FSDataOutputStream out = writerFs.create(new Path(bucket + "d/g"));
            out.write("flushed".getBytes(StandardCharsets.UTF_8));
            out.hflush();
            // The writer dies here: nothing closes the stream.
            CltRecoverReply reply = admin.recover(bucket + "d", true, null);
            // Only d/g was never closed, so it is the one path recovered. Its length of 7 is the
            // hflushed "flushed", which shows the flushed data is kept.
            assertEquals(1, reply.pathsLength());
            assertEquals(bucket + "d/g", reply.paths(0));
            assertEquals(7, fs.getFileStatus(new Path(bucket + "d/g")).getLen());
            // A second recover finds nothing left to recover.
            assertEquals(0, admin.recover(bucket + "d", true, null).pathsLength());
        }
    }

    @Test
    public void metaDiffFindsWhatChangedSinceMetaSync() throws IOException {
        // After the first sync the diff is empty. Then one file is removed, one changes size from
        // 1 to 2 bytes, and one is added, so each kind lands in its own list.
        write("m/kept", "1");
        write("m/changed", "1");
        write("m/removed", "1");
        admin.metaSync(bucket + "m", true);
        NssFileletDiffReply diff = admin.metaDiff(bucket + "m", true);
        assertEquals(0, diff.filesInLocalNotOnOssAsFileletStatusList().filesLength());
        assertEquals(0, diff.filesNotInLocalOnOssAsFileletStatusList().filesLength());

        fs.delete(new Path(bucket + "m/removed"), false);
        write("m/changed", "22");
        write("m/added", "1");
        diff = admin.metaDiff(bucket + "m", true);
        assertEquals(1, diff.filesInLocalNotOnOssAsFileletStatusList().filesLength());
        assertEquals(bucket + "m/removed",
                diff.filesInLocalNotOnOssAsFileletStatusList().files(0).inodeAsInodeStatus().fileName());
        assertEquals(bucket + "m/added",
                diff.filesNotInLocalOnOssAsFileletStatusList().files(0).inodeAsInodeStatus().fileName());
        // The changed file shows its synced size of 1 on the local side and its new size of 2 on
        // the store side.
        assertEquals(1, diff.filesNotSyncedLocalAsFileletStatusList().files(0).inodeAsInodeStatus().fileSize());
        assertEquals(2, diff.filesNotSyncedOssAsFileletStatusList().files(0).inodeAsInodeStatus().fileSize());

        admin.metaSync(bucket + "m", true);
        diff = admin.metaDiff(bucket + "m", true);
        assertEquals(0, diff.filesNotSyncedOssAsFileletStatusList().filesLength()
                + diff.filesNotInLocalOnOssAsFileletStatusList().filesLength());
    }

    @Test
    public void serviceCalls() throws IOException {
        // The counts are measured as differences because other tests write to the same service.
        // The three files hold 2 + 1 + 1 = 4 bytes.
        NssReportSummaryReply before = admin.reportSummary();
        write("b/1", "xy");
        write("b/2", "z");
        write("b/3", "z");
        NssReportSummaryReply after = admin.reportSummary();
        assertEquals(3, after.fileCount() - before.fileCount());
        assertEquals(4, after.fileLength() - before.fileLength());

        // The empty first argument starts a new listing. With 2 passed, the first batch holds b/1
        // and b/2. The returned marker fetches b/3, and hasNextBatch is then false.
        NssBlockletFsckReply fsck = admin.fsckBlocklet("", "ns", new JindoRequestPath(bucket + "b", null), 2, 0);
        BlockletFsckList batch = fsck.listsAsBlockletFsckList();
        assertEquals(2, batch.blockletsLength());
        assertEquals(bucket + "b/2", batch.blocklets(1).block());
        assertTrue(fsck.hasNextBatch());
        fsck = admin.fsckBlocklet(fsck.marker(), "ns", new JindoRequestPath(bucket + "b", null), 2, 0);
        assertEquals(bucket + "b/3", fsck.listsAsBlockletFsckList().blocklets(0).block());
        assertFalse(fsck.hasNextBatch());

        System.setProperty("jboot.local.ns." + id + ".mode", "1");
        try (FileSystem jfs = FileSystem.newInstance(URI.create("jfs://" + id + "/"), fs.getConf());
             FSDataOutputStream out = jfs.create(new Path("/x"))) {
            out.write("abc".getBytes(StandardCharsets.UTF_8));
        }
        // dumpMetadata returns the path of a dump file, whose lines are tab-separated: path, type,
        // then length, 3 here for "abc".
        String dump = new String(Files.readAllBytes(Paths.get(admin.dumpMetadata(id).ret())), StandardCharsets.UTF_8);
        assertTrue(dump, dump.contains("jfs://" + id + "/x\tfile\t3\t"));

        // The host names carry id, so checks on the status text cannot be satisfied by another
        // test's hosts.
        admin.transferLeadership("h1-" + id);
        assertTrue(admin.queryMetaStatus(false).ret().startsWith("leader: h1-" + id));
        admin.decommission("h2-" + id);
        assertTrue(admin.queryMetaStatus(true).ret().contains("h2-" + id));
    }

    @Test
    public void keysAreCreatedListedAndRolled() throws IOException {
        // The returned version is "7" on create and "2" after roll. Exactly one listed entry with
        // this name shows that roll replaced the version instead of adding a key, and the
        // description survives the roll.
        assertEquals("7", admin.keyCreate(id, "7", "first", "kms-1").keyIdVersion());
        assertEquals("2", admin.keyRoll(id).keyIdVersion());
        KeyListReply list = admin.keyList();
        int found = 0;
        for (int i = 0; i < list.keysLength(); i++) {
            if (list.keys(i).keyIdName().equals(id)) {
                assertEquals("2", list.keys(i).keyIdVersion());
                assertEquals("first", list.keys(i).description());
                found++;
            }
        }
        assertEquals(1, found);
        try {
            // A second create with the same name must fail with an IOException, even with empty
            // other fields.
            admin.keyCreate(id, "", "", "");
            fail("a key is created twice");
        } catch (IOException expected) {
        }
    }

    @Test
    public void errorPaths() throws IOException {
        try {
            // A missing path must raise FileNotFoundException specifically, not just any
            // IOException.
            admin.setStoragePolicy(bucket + "missing", false, StoragePolicy.HOT);
            fail();
        } catch (FileNotFoundException expected) {
        }
        try {
            admin.keyRoll("unknown-" + id);
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("key unknown-" + id + " does not exist"));
        }
    }
}
