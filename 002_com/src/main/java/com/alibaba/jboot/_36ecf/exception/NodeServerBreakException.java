/*
 * IOException subclass with one constructor that passes the message string upward unchanged.
 */
package com.alibaba.jboot._36ecf.exception;

import java.io.IOException;

public class NodeServerBreakException extends IOException {
    public NodeServerBreakException(String errorMsg){
        super(errorMsg);
    }
}
