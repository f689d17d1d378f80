/*
 * Serves a URL's content by asking JbootSupport for a resource. The URL query is the name, and the
 * path with "//" replaced by "/" is the classpath. The returned buffer is copied into an in-memory
 * stream.
 */
package com.alibaba.jboot.jundle;

import com.alibaba.jboot.JbootNative;
import com.alibaba.jboot.JbootSupport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;

public class JundleConnection extends URLConnection {

    /**
     * Fetched once for each connection object, when it is created.
     */
    JbootSupport jbootSupport = JbootNative.instance().getJbootSupport();
    ByteArrayInputStream inputStream;

    JundleConnection(URL url) {
        super(url);
    }

    @Override
    public void connect() throws IOException {
        String name = url.getQuery();
        String classpath = url.getPath().replace("//", "/");
        ByteBuffer buffer = jbootSupport.readResource(name, classpath);
        if (buffer == null) {
            throw new IOException("Cannot connect resource " + name);
        }
        // Copying detaches the stream from the returned buffer, and it moves that buffer's
        // position to its limit.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);

        inputStream = new ByteArrayInputStream(bytes);
        connected = true;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // connect runs lazily on the first read, and later calls return the same stream.
        if (!connected) {
            connect();
        }
        return inputStream;
    }
}
