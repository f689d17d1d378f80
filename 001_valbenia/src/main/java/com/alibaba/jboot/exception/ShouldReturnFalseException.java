package com.alibaba.jboot.exception;

import java.io.IOException;

/**
 *
 *标识 客户端操作return false的情况  比如 putIfAbsent()
 */
public class ShouldReturnFalseException extends IOException {

    public ShouldReturnFalseException(String errorMsg) {
        super(errorMsg);
    }
}
