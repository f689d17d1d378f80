/*
 * Runs command-line mains with System.out captured and checks their text. The version main must
 * print a build name and a Subversion line with a 40-digit hex commit, with no unexpanded ${
 * placeholder left. Each config-key main must print one of its keys with its value.
 */
package com.aliyun.emr.shade.fs._36ecf;

import com.aliyun.emr.shade.fs._36ecf.hdfs.JindoHdfsStreamCacheConfigKeys;
import com.aliyun.emr.shade.fs._36ecf.proxy.JindoStreamCacheConfigKeys;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mains that print what the build and the stream caches are set up with. */
public class ToolMainsTest {

    /**
     * Lets a lambda that calls a main throw checked exceptions, which Runnable would not allow.
     */
    public interface Main {
        void run() throws Exception;
    }

    /** Runs a main and returns what it printed. */
    public static String stdout(Main main) throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer before toString reads it.
        System.setOut(new PrintStream(out, true));
        try {
            main.run();
        } finally {
            // Restored in finally so that a main that throws does not leave later tests printing
            // into this buffer.
            System.setOut(saved);
        }
        return out.toString();
    }

    @Test
    public void versionPrintsTheBuildsCommit() throws Exception {
        String printed = stdout(() -> Version.main(new String[0]));
        assertTrue(printed, printed.contains("EMR-SmartData 3.1.1"));
        // (?s) lets .* span lines, so the Subversion line may sit anywhere in the output.
        assertTrue(printed, printed.matches("(?s).*Subversion [0-9a-f]{40}\n.*"));
        assertFalse(printed, printed.contains("${"));
    }

    @Test
    public void configKeysMainsPrintTheirKeys() throws Exception {
        String hdfs = stdout(() -> JindoHdfsStreamCacheConfigKeys.main(new String[0]));
        assertTrue(hdfs, hdfs.contains("fs.hdfs.cache.input.count 20"));
        String proxy = stdout(() -> JindoStreamCacheConfigKeys.main(new String[0]));
        assertTrue(proxy, proxy.contains("fs.proxy.cache.input.count 40"));
    }
}
