/*
 * Member-less marker. Its default CLASS retention keeps it out of runtime reflection.
 */
package com.alibaba.jboot.jni.annotations;

public @interface UsedByNativeCode {
}
