/*
 * Plain IOException subclass whose only state is the message given to its constructor.
 */
package com.alibaba.jboot.exception;

import java.io.IOException;

/**
 * 这个异常通常是非用户请求级异常（如机器故障），由配置大图和带内过滤器的ruleEngine联合处理，也可自行处理。
 * 注:此异常带状态,构造函数带参数.
 */
public class ServiceHaException extends IOException {


    public ServiceHaException(String errorMsg) {
        super(errorMsg);
    }

}
