/*
 * Exercises JindoFileSystem on a jfs namespace whose host contains a dot, loaded from the shared
 * core-site.xml with a new namespace name for each test. The first test follows a batch job: ids
 * are reserved, a file is written and read back by id while its path stays invisible, the file is
 * registered under a job, and the job's output is listed and published by rename2. It then checks
 * close2, mkdir2 and a second createNamespace of the same namespace. The second test checks that a
 * file placed in the store without an id is not found, that rename does not overwrite, and that
 * rename2 fails for a job that wrote nothing.
 */
package com.aliyun.emr.shade.fs._36ecf.jfs;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Serverless jfs:// namespaces (a host with a dot) and the batch job API of JindoFileSystem. */
public class JindoFileSystemBatchTest {
    private final Configuration conf = new Configuration();
    /**
     * The nanoTime part makes the name unique, and the .x suffix puts a dot in the host.
     */
    private final String ns = "b" + System.nanoTime() + ".x";
    private JindoFileSystem fs;

    @Before
    public void setUp() throws IOException {
        conf.addResource(new Path(new File("../conf/core-site.xml").getAbsolutePath()));
        // newInstance skips Hadoop's file system cache, so each test gets its own instance for its
        // own namespace.
        fs = (JindoFileSystem) FileSystem.newInstance(URI.create("jfs://" + ns + "/"), conf);
    }

    private long write(String path, long id, byte[] data) throws IOException {
        // create2 binds the written file to the id, passed as a decimal string.
        try (FSDataOutputStream out = fs.create2(new Path(path), Long.toString(id))) {
            out.write(data);
        }
        return data.length;
    }

    @Test
    public void filesOfAJobBecomeVisibleWhenItCommits() throws IOException {
        Map<Long, Integer> ids = fs.getIds(3);
        long id = ids.keySet().iterator().next();
        // The test takes the first key as the id and expects it mapped to the 3 that was asked
        // for.
        assertEquals(3, (int) ids.get(id));
        byte[] data = "part".getBytes();
        long size = write("/out/dt=1/part-0", id, data);
        // Before the job commits, the path is not visible by name.
        assertFalse(fs.exists(new Path("/out/dt=1/part-0")));
        byte[] back = new byte[data.length];
        // Reading back needs the id and the size, because the path cannot be resolved yet.
        try (FSDataInputStream in = fs.open2(new Path("/out/dt=1/part-0"), Long.toString(id), size)) {
            in.readFully(back);
        }
        assertArrayEquals(data, back);

        // The file is registered under job1 by its path relative to the output directory, with its
        // id and size.
        assertTrue(fs.write2("job1", Collections.singletonList("dt=1/part-0"),
                Collections.singletonList(id), Collections.singletonList(size)));
        // list2 reports the partition directory the job wrote, as a full jfs URI, one level below
        // /out.
        assertArrayEquals(new String[] {"jfs://" + ns + "/out/dt=1"}, fs.list2(new Path("/out"), "job1", 1));
        // rename2 publishes job1's files under /out, after which the file is found by name with
        // its size.
        assertTrue(fs.rename2(new Path("/out"), "job1"));
        assertEquals(size, fs.getFileStatus(new Path("/out/dt=1/part-0")).getLen());
        assertEquals("localhost", fs.listLocatedStatus(new Path("/out/dt=1")).next().getBlockLocations()[0].getHosts()[0]);

        long closed = write("/c", id + 1, data);
        // close2 makes /c visible by name without any job rename.
        assertTrue(fs.close2(Collections.singletonList("/c"), Collections.singletonList(id + 1),
                Collections.singletonList(closed)));
        assertTrue(fs.exists(new Path("/c")));
        assertTrue(fs.mkdir2(Arrays.asList("/m1", "/m2/n")));
        assertTrue(fs.getFileStatus(new Path("/m2/n")).isDirectory());

        URI other = URI.create("jfs://c" + System.nanoTime() + ".x/");
        JindoFileSystem.createNamespace(other, conf, "inst", "endpoint", other.getHost(), "bucket");
        try {
            // Creating the same namespace a second time must throw an IOException.
            JindoFileSystem.createNamespace(other, conf, "inst", "endpoint", other.getHost(), "bucket");
            fail("a namespace created twice");
        } catch (IOException expected) {
        }
    }

    @Test
    public void theStoreKnowsFilesByIdAndKeepsExistingTargets() throws IOException {
        Files.createDirectories(Paths.get(System.getProperty("jboot.local.root"), "jfs", ns));
        // The file is placed directly in the namespace's folder under jboot.local.root, so it has
        // no id in the store.
        Files.write(Paths.get(System.getProperty("jboot.local.root"), "jfs", ns, "unregistered"), new byte[1]);
        try {
            fs.getFileStatus(new Path("/unregistered"));
            fail("a file without an id");
        } catch (FileNotFoundException expected) {
        }

        fs.create(new Path("/a")).close();
        fs.create(new Path("/b")).close();
        // Renaming onto an existing file returns false and leaves the source in place.
        assertFalse(fs.rename(new Path("/a"), new Path("/b")));
        assertTrue(fs.exists(new Path("/a")));

        // A job that registered no files cannot be published.
        assertFalse(fs.rename2(new Path("/out"), "never-written"));
    }
}
