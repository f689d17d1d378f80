/*
 * IOException subclass carrying only a message, which its constructor hands to IOException.
 */
package com.alibaba.jboot._36ecf.exception;

import java.io.IOException;

public class ShouldReturnFalseException extends IOException {
    public ShouldReturnFalseException(String errorMsg){
        super(errorMsg);
    }
}
