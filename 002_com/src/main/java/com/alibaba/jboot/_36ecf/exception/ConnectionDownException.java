/*
 * Checked IOException subtype; its constructor only hands the message to IOException.
 */
package com.alibaba.jboot._36ecf.exception;

import java.io.IOException;

public class ConnectionDownException extends IOException {
    public ConnectionDownException(String errorMsg){
        super(errorMsg);
    }
}
