/*
 * IOException subclass holding only a message, distinguished by its type.
 */
package com.alibaba.jboot.exception;

import java.io.IOException;

public class ServiceHaUnderStandbyException extends IOException {
    public ServiceHaUnderStandbyException(String errorMsg) {
        super(errorMsg);
    }
}
