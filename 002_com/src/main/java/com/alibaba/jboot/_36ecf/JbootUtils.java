/*
 * Static helpers for timestamps, empty-string checks, turning throwables into stack-trace text,
 * and printing retry messages to standard output.
 */
package com.alibaba.jboot._36ecf;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JbootUtils {

    /**
     * SimpleDateFormat is not thread-safe, so every use locks on it.
     */
    static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getCurrentTime() {
        try {
            synchronized (df) {
                return df.format(new Date());
            }
        } catch (Exception e) {
            // ignored
        }
        // Reached only if formatting throws, so callers can receive null.
        return null;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static String dumpException(Throwable throwable) {
        if (throwable == null) {
            // A null throwable yields the literal text "NULL" rather than an exception.
            return "NULL";
        }
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static void runJavaCmd(ByteBuffer cmdRequest, ByteBuffer cmdReply) {

    }

    public static void logRetryException(String methodName, int retryCount, long delayMillis, Exception e) {
        // Prints to standard output, not to a logger; a null exception message prints as "null".
        System.out.println("[" + retryCount + "] Attempting to retry " + methodName + " in " + delayMillis + " millisecond(s)" +
                " after exception " + e.getMessage());
    }

    public static void logRetrySuccess(String methodName, int retryCount) {
        // Only retries beyond the third are reported: a count of 4 prints, while 3 stays silent.
        if (retryCount > 3) {
            System.out.println("Request [" + methodName + "] is successfully[" + retryCount + "].");
        }
    }

    /**
     * Expects a non-null throwable; dumpException is the variant that accepts null. Closing the
     * PrintWriter flushes it before the text is read.
     */
    public static String stringifyException(Throwable e) {
        final StringWriter stm = new StringWriter();
        final PrintWriter wrt = new PrintWriter(stm);
        e.printStackTrace(wrt);
        wrt.close();
        return stm.toString();
    }
}
