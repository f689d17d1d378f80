/*
 * URL stream handler that opens every URL it is given as a new JundleConnection.
 */
package com.alibaba.jboot._36ecf.jundle;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL url) {
        return new JundleConnection(url);
    }
}
