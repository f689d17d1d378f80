package com.aliyun.emr.shade.squareup_okhttp3.internal.http;

/** Marker for request bodies that cannot be sent again. */
public interface UnrepeatableRequestBody {
}
