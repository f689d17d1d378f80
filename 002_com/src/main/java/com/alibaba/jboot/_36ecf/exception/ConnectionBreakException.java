/*
 * Checked IOException subtype whose single constructor only forwards the message to IOException.
 */
package com.alibaba.jboot._36ecf.exception;

import java.io.IOException;

public class ConnectionBreakException extends IOException {
    public ConnectionBreakException(String errorMsg){
        super(errorMsg);
    }
}
