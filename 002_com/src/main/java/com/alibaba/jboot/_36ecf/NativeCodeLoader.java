package com.alibaba.jboot._36ecf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the native library libjboot from java.library.path. load() never throws: a failure is
 * recorded, and getError() returns its text. getError() is null once the library is loaded.
 */
public class NativeCodeLoader {
    private static final Logger LOG = LoggerFactory.getLogger(NativeCodeLoader.class);
    private static final String LIBRARY_NAME = "jboot";

    private static volatile String error = "libjboot is not loaded yet";

    /**
     * Loads the library once; a call after a success does nothing, a call after a failure tries
     * again.
     */
    public static synchronized void load() {
        if (error == null) {
            return;
        }
        try {
            System.loadLibrary(LIBRARY_NAME);
            error = null;
        } catch (Throwable e) {
            error = "cannot load lib" + LIBRARY_NAME + ": " + e;
            LOG.warn(error);
        }
    }

    public static String getError() {
        return error;
    }
}
