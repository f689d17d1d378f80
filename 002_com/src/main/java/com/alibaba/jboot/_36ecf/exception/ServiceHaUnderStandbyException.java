/*
 * IOException subclass with one constructor that passes its message string to IOException
 * unchanged.
 */
package com.alibaba.jboot._36ecf.exception;

import java.io.IOException;

public class ServiceHaUnderStandbyException extends IOException {
    public ServiceHaUnderStandbyException(String errorMsg){
        super(errorMsg);
    }
}
