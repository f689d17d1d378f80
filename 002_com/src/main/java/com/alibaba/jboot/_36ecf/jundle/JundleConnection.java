/*
 * Resolves a URL to bytes through JbootSupport.readResource, using the query as the resource name
 * and the path as the classpath, then serves those bytes from an in-memory stream. getInputStream
 * connects lazily the first time it is called.
 */
package com.alibaba.jboot._36ecf.jundle;

import com.alibaba.jboot._36ecf.JbootNative;
import com.alibaba.jboot._36ecf.JbootSupport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;

public class JundleConnection extends URLConnection {
    JbootSupport jbootSupport = JbootNative.instance().getJbootSupport();
    ByteArrayInputStream inputStream;

    JundleConnection(URL url) {
        super(url);
    }

    @Override
    public void connect() throws IOException {
        /* resource name comes from the query, classpath from the path */
        String name = url.getQuery();
        // Doubled slashes are collapsed, so /a//b becomes /a/b before the lookup.
        String classpath = url.getPath().replace("//", "/");

        ByteBuffer buffer= jbootSupport.readResource(name, classpath);

        // A null buffer means the resource could not be read; connected stays false, so a later
        // getInputStream tries again.
        if (buffer == null) {
            throw new IOException("Cannot connect resource " + name);
        }

        // The buffer's remaining bytes are copied into a heap array; a buffer at position 0 with
        // limit 512 gives 512 bytes.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);

        inputStream = new ByteArrayInputStream(bytes);
        connected = true;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (!connected) connect();

        return inputStream;
    }
}
