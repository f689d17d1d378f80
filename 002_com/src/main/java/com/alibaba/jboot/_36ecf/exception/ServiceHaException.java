/*
 * IOException subclass whose only constructor forwards the error message to its superclass.
 */
package com.alibaba.jboot._36ecf.exception;

import java.io.IOException;

public class ServiceHaException extends IOException {
    public ServiceHaException(String errorMsg){
        super(errorMsg);
    }
}
