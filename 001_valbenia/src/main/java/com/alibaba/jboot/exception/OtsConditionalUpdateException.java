/*
 * Carries only a message, so callers that catch this type can retry the request.
 */
package com.alibaba.jboot.exception;

import java.io.IOException;

/**
 * 标志性错误
 * 类似alicloud ots中的条件更新错，由于客户端版本号与服务端版本号不同
 * 客户端请求失败，可通过重试解决
 */
public class OtsConditionalUpdateException extends IOException {


    public OtsConditionalUpdateException(String errorMsg) {
        super(errorMsg);
    }

}
