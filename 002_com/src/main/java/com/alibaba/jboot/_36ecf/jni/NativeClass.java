/*
 * Abstract base holding a volatile native pointer that native code reads by field name; subclasses
 * implement destroy.
 */
package com.alibaba.jboot._36ecf.jni;

import com.alibaba.jboot._36ecf.jni.annotations.UsedByNativeCode;

public abstract class NativeClass {
    // Do not change field name
    @UsedByNativeCode
    protected volatile long nativeObjectPtr;

    protected abstract void destroy();
}
