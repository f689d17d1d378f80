/*
 * Declares native helpers for library state, logging, configuration, class and resource lookup,
 * and running code, plus a Java-side exception formatter. JbootNative registers one instance with
 * native code first during initialization.
 */
package com.alibaba.jboot._36ecf;

import com.alibaba.jboot._36ecf.jni.NativeClass;

import java.nio.ByteBuffer;
import java.util.Map;

public class JbootSupport extends NativeClass {
    /*
     * Non-concrete interfaces
     */
    public native String checkLibjbootState();

    public native String getLogName();

    /**
     * Static, so it works without an instance; it delegates to JbootUtils.dumpException.
     */
    public static String dumpException(Throwable throwable) {
        return JbootUtils.dumpException(throwable);
    }

    public native void logMessage(int level, String message);

    public native ByteBuffer findClass(String className, String eventName);

    public native Boolean findResource(String className, String eventName);

    public native ByteBuffer readResource(String className, String eventName);

    public native void runPycodes(Map<String, Object> params, String code);

    /**
     * Returns the JSON that JbootNative.getNativeConf reads as section names mapped to key-value
     * objects.
     */
    public native String getNativeConf();

    @Override
    protected native void destroy();
}
