/*
 * Supplies a new Handler for the jundle protocol, matched case-insensitively; returning null for
 * any other protocol lets the JDK use its default handlers.
 */
package com.alibaba.jboot._36ecf.jundle;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class URLHandlerFactory implements URLStreamHandlerFactory {
    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if ("jundle".equalsIgnoreCase(protocol)) {
            return new Handler();
        }

        return null;
    }
}
