/*
 * Marker IOException carrying only a message, so callers tell this case apart by its type.
 */
package com.alibaba.jboot.exception;

import java.io.IOException;

/**
 * 标志性错误
 * 请求成功,但是分离节点连接失败,数据未同步
 */
public class ConnectionBreakException extends IOException {


    public ConnectionBreakException(String errorMsg) {
        super(errorMsg);
    }

}
