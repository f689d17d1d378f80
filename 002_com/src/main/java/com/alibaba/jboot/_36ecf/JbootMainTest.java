/*
 * Command-line entry point that echoes its arguments and fails fast with a RuntimeException if the
 * native library did not load. It then builds the native singleton and prints the native log file
 * name.
 */
package com.alibaba.jboot._36ecf;

import java.util.Arrays;

public class JbootMainTest {
    public static void main(String[] argv) {
        System.out.println("Hello, this is from Jboot main test: " + Arrays.toString(argv));
        JbootNative.checkLoaded();
        String logName = JbootNative.instance().getJbootSupport().getLogName();
        System.out.println("Log file is: " + logName);
    }
}
