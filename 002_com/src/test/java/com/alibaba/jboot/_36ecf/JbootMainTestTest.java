/*
 * Runs JbootMainTest's main twice, once inside this JVM with its standard output captured and once
 * in a child JVM that has an empty native library path. The first run checks the greeting, the log
 * file it names, and that the log file exists on disk. The second run checks that a missing native
 * bridge makes the process exit with the loader's message.
 */
package com.alibaba.jboot._36ecf;

import com.aliyun.emr.shade.fs._36ecf.ToolMainsTest;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class JbootMainTestTest {

    /** The first start: the library loads, the engine comes up and names its log file. */
    @Test
    public void printsGreetingAndLogName() throws Exception {
        // Whatever main prints while the lambda runs is returned as one string and checked below.
        String text = ToolMainsTest.stdout(() -> JbootMainTest.main(new String[] {"a", "b"}));
        // The expected log path is built under the jboot.local.root system property; when that
        // property is unset, File treats the null parent as absent and the path becomes relative.
        String log = new File(System.getProperty("jboot.local.root"), "log/jboot.log").getAbsolutePath();
        assertTrue(text, text.contains("Hello, this is from Jboot main test: [a, b]"));
        assertTrue(text, text.contains("Log file is: " + log));
        // Checks that the log file was really created, not only that its path was printed.
        assertTrue(new File(log).isFile());
    }

    /** Without the bridge on the library path, the main fails with the loader's error. */
    @Test
    public void failsWithLoaderErrorWithoutBridge() throws Exception {
        // A freshly made empty directory ensures that no native library can be found on the
        // child's library path.
        File emptyDir = Files.createTempDirectory("no-bridge").toFile();
        // The child gets the same class path as this JVM, so the library path is the only thing
        // that differs from the first test.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + emptyDir,
                JbootMainTest.class.getName(), "a").redirectErrorStream(true).start();
        // All output is read before waitFor, and stderr is merged into it, so the child cannot
        // stall on a full pipe.
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Any nonzero exit code passes the check, since only failure is expected.
        assertNotEquals(0, p.waitFor());
        assertTrue(text, text.contains("JbootNative loading failed: cannot load libjboot"));
    }
}
