package com.alibaba.jboot._36ecf.jni.annotations;

/**
 * Annotation for native keep. Classes or functions annotate with this annotation should keep.
 */
public @interface UsedByNativeCode {
}
