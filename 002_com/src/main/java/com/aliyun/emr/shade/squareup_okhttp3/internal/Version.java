/*
 * Returns a fixed user-agent string naming the HTTP client library.
 */
package com.aliyun.emr.shade.squareup_okhttp3.internal;

public final class Version {
    public static String userAgent() {
        return "okhttp/3.4.1";
    }

    private Version() {
    }
}
