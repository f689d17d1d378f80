/*
 * Checked IOException subtype carrying only a message, forwarded straight to IOException.
 */
package com.alibaba.jboot._36ecf.exception;

import java.io.IOException;

public class OtsConditionalUpdateException extends IOException {
    public OtsConditionalUpdateException(String errorMsg){
        super(errorMsg);
    }
}
