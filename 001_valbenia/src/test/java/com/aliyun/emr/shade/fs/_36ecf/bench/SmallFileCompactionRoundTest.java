/*
 * Runs the compaction tool on a background thread against a temporary folder. It watches the
 * captured output until the first round's end marker appears or the thread dies, then interrupts
 * and joins the thread. Finally it checks the marker and the tool's failed flag.
 */
package com.aliyun.emr.shade.fs._36ecf.bench;

import org.apache.hadoop.conf.Configuration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SmallFileCompactionRoundTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The first round writes its files with flushes and reads every one back; the run is stopped after it. */
    @Test(timeout = 300000)
    public void oneRoundWritesAndChecksItsFiles() throws Exception {
        SmallFileCompactionTest tool =
            new SmallFileCompactionTest(folder.getRoot().toURI(), true, new Configuration());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream saved = System.out;
        System.setOut(new PrintStream(out, true));
        // The run is ended from outside by the interrupt below, so the exception that ends it is
        // expected and swallowed.
        Thread runner = new Thread(() -> {
            try {
                tool.run();
            } catch (Exception e) {
                // stopped between rounds
            }
        });
        try {
            runner.start();
            // isAlive stops the wait if the run ends or fails before printing the marker; the test
            // timeout bounds it as well.
            while (!out.toString().contains("End 0 round") && runner.isAlive()) {
                Thread.sleep(100);
            }
            runner.interrupt();
            // Joining before System.out is restored and failed is read means the thread's last
            // output and flag are seen.
            runner.join();
        } finally {
            System.setOut(saved);
        }
        assertTrue(out.toString(), out.toString().contains("<<<<<<<End 0 round>>>>>>"));
        assertFalse(tool.failed);
    }
}
