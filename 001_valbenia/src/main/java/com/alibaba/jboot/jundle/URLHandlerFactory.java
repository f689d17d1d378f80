/*
 * Returns a Handler for the "jundle" protocol in any letter case, and null for every other
 * protocol, which lets Java fall back to its built-in handlers.
 */
package com.alibaba.jboot.jundle;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class URLHandlerFactory implements URLStreamHandlerFactory {

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if ("jundle".equalsIgnoreCase(protocol))
            return new com.alibaba.jboot.jundle.Handler();
        return null;
    }

}
