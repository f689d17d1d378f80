/*
 * Holds a JbootStorage handle from the JbootNative singleton, a 180-second default timeout and an
 * 8,388,608-byte (8 MiB) blocklet size.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

import com.alibaba.jboot._36ecf.JbootNative;
import com.alibaba.jboot._36ecf.JbootStorage;

public class JfsBlobSystem
        extends JfsSystemBase {
    private JbootStorage jbootStorage = JbootNative.instance().getJbootStorage();

    public long DEFAULT_FUTRUE_TIMEOUT = 3 * 60;
    private int BLOCKLET_SIZE = 8 * 1024 * 1024;

    public JfsBlobSystem() {
    }


}
