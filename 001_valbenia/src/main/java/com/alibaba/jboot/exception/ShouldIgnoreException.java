/*
 * IOException subclass with only a message, so callers can catch it by type and skip it.
 */
package com.alibaba.jboot.exception;

import java.io.IOException;

/**
 * 建议忽略不处理(可能已经处理)
 * 如迁移导致无法建立连接
 */
public class ShouldIgnoreException extends IOException {

    public ShouldIgnoreException(String errorMsg) {
        super(errorMsg);
    }
}
