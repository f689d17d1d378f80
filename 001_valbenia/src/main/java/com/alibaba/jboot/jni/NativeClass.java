/*
 * Base for native-backed classes: it holds a handle that native code accesses and requires a
 * destroy method.
 */
package com.alibaba.jboot.jni;

import com.alibaba.jboot.jni.annotations.UsedByNativeCode;

public abstract class NativeClass {

    @UsedByNativeCode
    protected volatile long nativeObjectPtr;

    protected abstract void destroy();

}
