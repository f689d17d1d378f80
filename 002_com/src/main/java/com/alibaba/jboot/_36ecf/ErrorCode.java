package com.alibaba.jboot._36ecf;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the native error codes. JbootFuture.handleError puts the text of a code, when this map
 * holds one, before the native message; a code without a text gives the message alone.
 */
public class ErrorCode {
    public static final Map<Integer, String> ERROR_CODE_MAP;

    static {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(25000, "File already exists");
        map.put(25002, "File not found");
        ERROR_CODE_MAP = Collections.unmodifiableMap(map);
    }
}
