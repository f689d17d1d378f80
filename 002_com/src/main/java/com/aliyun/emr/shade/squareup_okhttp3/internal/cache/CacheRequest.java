package com.aliyun.emr.shade.squareup_okhttp3.internal.cache;

import com.aliyun.emr.shade.squareup_okio.Sink;

import java.io.IOException;

/**
 * A response body being stored in the cache. abort() discards a partial entry.
 */
public interface CacheRequest {
    /**
     * Returns a stream to which the HTTP response body can be written.
     */
    Sink body() throws IOException;

    /**
     * Aborts the attempt to cache the response.
     */
    void abort();
}
