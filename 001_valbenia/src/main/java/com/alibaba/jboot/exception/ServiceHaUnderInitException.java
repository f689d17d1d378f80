/*
 * IOException subclass holding only a message, distinguished by its type.
 */
package com.alibaba.jboot.exception;

import java.io.IOException;

public class ServiceHaUnderInitException extends IOException {

    public ServiceHaUnderInitException(String errorMsg) {
        super(errorMsg);
    }

}
