/*
 * URL stream handler that gives every URL a new JundleConnection, which loads the resource bytes
 * on connect.
 */
package com.alibaba.jboot.jundle;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(URL url) {
        return new JundleConnection(url);
    }

}
