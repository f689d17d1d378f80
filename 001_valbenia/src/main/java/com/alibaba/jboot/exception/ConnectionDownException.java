/*
 * IOException subtype holding only a message, recognised by its type.
 */
package com.alibaba.jboot.exception;

import java.io.IOException;

public class ConnectionDownException extends IOException {

    public ConnectionDownException(String errorMsg) {
        super(errorMsg);
    }

}
