/*
 * Exposes one SLF4J logger, named after this class, through static methods. These either log a
 * message at a fixed level or report the most detailed level currently enabled.
 */
package com.alibaba.jboot._36ecf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JbootLogger {

    private static final Logger log = LoggerFactory.getLogger(JbootLogger.class);

    // 0 = trace, 1 = debug, 2 = info, 3 = warn, 4 = error, 5 = none of these enabled
    public static int getLogLevel() {
        // Checks run from most to least detailed, so the first enabled level wins; with debug
        // enabled but trace off, the result is 1.
        if (log.isTraceEnabled()) {
            return 0;
        }
        if (log.isDebugEnabled()) {
            return 1;
        }
        if (log.isInfoEnabled()) {
            return 2;
        }
        if (log.isWarnEnabled()) {
            return 3;
        }
        if (log.isErrorEnabled()) {
            return 4;
        }
        return 5;
    }

    public static void logInfo(String msg) {
        log.info(msg);
    }

    public static void logDebug(String msg) {
        log.debug(msg);
    }

    public static void logError(String msg) {
        log.error(msg);
    }

    public static void logTrace(String msg) {
        log.trace(msg);
    }

    public static void logWarn(String msg) {
        log.warn(msg);
    }

}
