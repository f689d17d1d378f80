/*
 * Reads a resource through a jundle: URL after writing its file under the engine's local root, and
 * checks that a resource which does not exist fails with an IOException that names it.
 */
package com.alibaba.jboot._36ecf.jundle;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class JundleConnectionTest {

    /** A jundle: URL reads its resource from the engine; a missing one gives an IOException. */
    @Test
    public void readsResourceAndFailsOnMissingOne() throws Exception {
        // The JDK looks for a handler class named <package>.jundle.Handler under the packages
        // listed here; without this property the URL constructor throws MalformedURLException.
        System.setProperty("java.protocol.handler.pkgs", "com.alibaba.jboot._36ecf");
        // The resource is written to jundle/conf/greeting.txt under jboot.local.root, the place
        // from which the URL below is expected to read it.
        Path file = Paths.get(System.getProperty("jboot.local.root"), "jundle", "conf", "greeting.txt");
        Files.createDirectories(file.getParent());
        Files.write(file, "hello jundle".getBytes(StandardCharsets.UTF_8));

        // The path /conf chooses the directory and the query greeting.txt chooses the resource
        // inside it.
        try (InputStream in = new URL("jundle:/conf?greeting.txt").openStream()) {
            assertEquals("hello jundle", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        try {
            // No missing.txt was written, so opening it must throw, and the exact message is then
            // checked.
            new URL("jundle:/conf?missing.txt").openStream();
            fail("a missing resource must not be read");
        } catch (IOException expected) {
            assertEquals("Cannot connect resource missing.txt", expected.getMessage());
        }
    }
}
