/*
 * Loads JindoFileSystem the way Hadoop does, from the shared core-site.xml, and checks that the
 * mode of a jfs namespace selects its store. The mode comes from a system property set before each
 * new instance is created. The block-mode test writes with hflush, then checks length, checksum
 * name, an extended attribute, the owner, permission checks, a crypto policy, rename and recursive
 * delete. The other test compares modes 0 and 1, checks FileContext access, batch support for a
 * host with a dot, and the error for a namespace that was never set up.
 */
package com.aliyun.emr.shade.fs._36ecf.jfs;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileContext;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.AccessControlException;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** jfs:// namespaces through JindoFileSystem, as Hadoop loads it from conf/core-site.xml. */
public class JindoFileSystemTest {
    private final Configuration conf = new Configuration();

    @Before
    public void setUp() {
        conf.addResource(new Path(new File("../conf/core-site.xml").getAbsolutePath()));
    }

    private FileSystem namespace(int mode) throws IOException {
        String ns = "t" + System.nanoTime();
        // The property must be set before newInstance so the instance sees the mode, and the
        // unique name keeps earlier tests' properties from applying.
        System.setProperty("jboot.local.ns." + ns + ".mode", Integer.toString(mode));
        return FileSystem.newInstance(URI.create("jfs://" + ns + "/"), conf);
    }

    private static byte[] read(FileSystem fs, Path path) throws IOException {
        // The buffer is sized from the reported length, so readFully fails if the stream ends
        // early.
        byte[] data = new byte[(int) fs.getFileStatus(path).getLen()];
        try (FSDataInputStream in = fs.open(path)) {
            in.readFully(data);
        }
        return data;
    }

    @Test
    public void blockModeFilesAreWrittenFlushedReadAndManaged() throws IOException {
        try (FileSystem fs = namespace(1)) {
            Path file = new Path("/dir/f");
            byte[] head = "flushed".getBytes(StandardCharsets.UTF_8);
            try (FSDataOutputStream out = fs.create(file)) {
                out.write(head);
                out.hflush();
                // After hflush the seven flushed bytes must be readable, with that length
                // reported, while the stream is still open.
                assertArrayEquals(head, read(fs, file));
                out.write(new byte[300 * 1024]);
            }
            // 7 + 300 * 1024 = 307207 bytes.
            assertEquals(head.length + 300 * 1024, fs.getFileStatus(file).getLen());
            // The name follows Hadoop's composite MD5-of-MD5-of-CRC32 form, with 512 bytes per
            // CRC.
            assertEquals("MD5-of-0MD5-of-512CRC32", fs.getFileChecksum(file).getAlgorithmName());

            fs.setXAttr(file, "user.k", "v".getBytes(StandardCharsets.UTF_8));
            assertArrayEquals("v".getBytes(StandardCharsets.UTF_8), fs.getXAttr(file, "user.k"));
            // The owner and group change, and the owner must read back from the file's status.
            fs.setOwner(file, "alice", "staff");
            assertEquals("alice", fs.getFileStatus(file).getOwner());

            Path mine = new Path("/dir/mine");
            fs.create(mine).close();
            fs.access(mine, FsAction.READ_WRITE);
            // With all permission bits cleared, even read access is refused and
            // AccessControlException is thrown.
            fs.setPermission(mine, new FsPermission((short) 0));
            try {
                fs.access(mine, FsAction.READ);
                fail("access to a file with no permission bits");
            } catch (AccessControlException expected) {
            }

            String key = "k" + System.nanoTime();
            // The key must exist before a crypto policy can name it.
            new com.aliyun.emr.shade.ali_fs._36ecf.JfsAdmin().keyCreate(key, "", "", "");
            JindoFileSystem jfs = (JindoFileSystem) fs;
            jfs.setCryptoPolicy(new Path("/dir"), key, com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CipherSuite.AES_CTR_NOPADDING);
            assertEquals(key, jfs.getCryptoPolicy(new Path("/dir")).getKeyIdName());

            assertTrue(fs.rename(file, new Path("/moved")));
            assertTrue(fs.exists(new Path("/moved")));
            // The recursive delete takes /dir with the remaining file inside it, while the renamed
            // file at /moved is outside it.
            assertTrue(fs.delete(new Path("/dir"), true));
            assertFalse(fs.exists(mine));
        }
    }

    @Test
    public void theNamespaceModePicksTheStore() throws Exception {
        try (FileSystem cache = namespace(0); FileSystem block = namespace(1)) {
            // Mode 0 gives the cache-mode store and mode 1 does not.
            assertTrue(((JindoFileSystem) cache).isCacheMode());
            assertFalse(((JindoFileSystem) block).isCacheMode());
            // A FileContext over the block namespace's URI creates a directory that the FileSystem
            // instance then sees.
            FileContext fc = FileContext.getFileContext(block.getUri(), conf);
            fc.mkdir(new Path("/viafc"), FsPermission.getDirDefault(), true);
            assertTrue(block.getFileStatus(new Path("/viafc")).isDirectory());
        }
        try (FileSystem serverless = FileSystem.newInstance(URI.create("jfs://s" + System.nanoTime() + ".x/"), conf)) {
            // A namespace host with a dot, with no mode property set, gives a file system that
            // supports batch IO.
            assertTrue(((JindoFileSystem) serverless).isBatchIOSupported());
        }
        try {
            // A name without a dot and without a mode property must fail with a message that
            // contains "is not set up".
            FileSystem.newInstance(URI.create("jfs://unknown" + System.nanoTime() + "/"), conf);
            fail("an unknown namespace");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("is not set up"));
        }
    }
}
