/*
 * Checked IOException subtype; its single constructor just stores the message via IOException.
 */
package com.alibaba.jboot._36ecf.exception;

import java.io.IOException;

public class ServiceHaUnderInitException extends IOException {
    public ServiceHaUnderInitException(String errorMsg){
        super(errorMsg);
    }
}
