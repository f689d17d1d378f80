/*
 * Drives the perf tool's main against a temporary folder passed as a file: URI. A write run makes
 * three 10KB files under jfstest, and sequential and random read runs print their results. A clean
 * run removes the directory, and a run with no test type prints the usage.
 */
package com.aliyun.emr.shade.fs._36ecf.bench;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static com.aliyun.emr.shade.fs._36ecf.ToolMainsTest.stdout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JindoPerfToolTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeReadAndClean() throws Exception {
        String fs = folder.getRoot().toURI().toString();
        File dir = new File(folder.getRoot(), "jfstest");
        JindoPerfTool.main(new String[] {"-write", "-fs", fs, "-size", "10KB", "-files", "3"});
        for (int i = 0; i < 3; i++) {
            // The test expects 10KB to mean 10 × 1024 = 10240 bytes, and the files to be named
            // data_0 to data_2.
            assertEquals(10240, new File(dir, "data_" + i).length());
        }
        String read = stdout(() -> JindoPerfTool.main(new String[] {"-read", "-fs", fs, "-size", "10KB", "-files", "3"}));
        assertTrue(read, read.contains("data_2 takes time"));
        String rand = stdout(() -> JindoPerfTool.main(new String[] {"-read", "-rand", "-fs", fs, "-size", "10KB"}));
        assertTrue(rand, rand.contains("rand true"));
        JindoPerfTool.main(new String[] {"-clean", "-fs", fs});
        assertFalse(dir.exists());
    }

    @Test
    public void withoutATestTypeItPrintsTheUsage() throws Exception {
        // Only -fs and -files are passed, so none of -write, -read or -clean selects a test.
        String printed = stdout(() -> JindoPerfTool.main(new String[] {"-fs", "file:///tmp", "-files", "0"}));
        assertTrue(printed, printed.startsWith("Usage: JindoPerfTool"));
    }
}
