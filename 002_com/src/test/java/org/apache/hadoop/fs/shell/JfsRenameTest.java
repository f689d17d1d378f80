/*
 * Runs -mv through ProvidedCommandsFsShell on a jfs namespace that a system property puts in mode
 * 1. It checks three things: moving a file onto an existing file fails with exit code 1 and leaves
 * the source in place; a trailing-star source moves only the matching files; and a pattern
 * matching nothing still exits with 0.
 */
package org.apache.hadoop.fs.shell;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.util.ToolRunner;
import org.junit.Test;

import java.io.File;
import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** -mv on a block-mode namespace, through the shell that registers JfsRename. */
public class JfsRenameTest {
    @Test
    public void blockModeMoveRefusesFilesAndExpandsOneTrailingStar() throws Exception {
        String ns = "jfs://r" + System.nanoTime();
        System.setProperty("jboot.local.ns." + ns.substring(6) + ".mode", "1");
        Configuration conf = new Configuration();
        conf.addResource(new Path(new File("../conf/core-site.xml").getAbsolutePath()));
        try (FileSystem fs = FileSystem.newInstance(URI.create(ns + "/"), conf)) {
            for (String f : new String[] {"/src/a1", "/src/a2", "/src/b1", "/taken"}) {
                // These paths have no scheme, so they resolve against the namespace the instance
                // was opened for.
                fs.create(new Path(f)).close();
            }
            fs.mkdirs(new Path("/dst"));
            ProvidedCommandsFsShell shell = new ProvidedCommandsFsShell();
            shell.setConf(conf);

            // /taken is an existing file, so the move is refused with exit code 1 and /src/b1
            // stays.
            assertEquals(1, ToolRunner.run(shell, new String[] {"-mv", ns + "/src/b1", ns + "/taken"}));
            assertTrue(fs.exists(new Path("/src/b1")));

            // a* matches a1 and a2 but not b1, which must stay in /src.
            assertEquals(0, ToolRunner.run(shell, new String[] {"-mv", ns + "/src/a*", ns + "/dst"}));
            assertTrue(fs.exists(new Path("/dst/a1")));
            assertTrue(fs.exists(new Path("/dst/a2")));
            assertTrue(fs.exists(new Path("/src/b1")));

            // The shell passes one trailing star to the store unexpanded, so no match is no error.
            assertEquals(0, ToolRunner.run(shell, new String[] {"-mv", ns + "/src/z*", ns + "/dst"}));

            assertEquals(0, ToolRunner.run(shell, new String[] {"-mv", ns + "/src/b1", ns + "/dst"}));
            assertTrue(fs.exists(new Path("/dst/b1")));
            assertFalse(fs.exists(new Path("/src/b1")));
        }
    }
}
