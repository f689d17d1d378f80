package com.aliyun.emr.shade.squareup_okhttp3.internal.cache;

import com.aliyun.emr.shade.squareup_okhttp3.Request;
import com.aliyun.emr.shade.squareup_okhttp3.Response;

import java.io.IOException;

/** OkHttp's internal cache interface. Applications shouldn't implement this. */
public interface InternalCache {
    Response get(Request request) throws IOException;

    CacheRequest put(Response response) throws IOException;

    /**
     * Remove any cache entries for the supplied {@code request}.
     */
    void remove(Request request) throws IOException;

    /**
     * Handles a conditional request hit by updating the stored cache response
     * with the headers from {@code network}. The cached response body is not
     * updated.
     */
    void update(Response cached, Response network);

    /**
     * Counts a conditional request that was served from the cache.
     */
    void trackConditionalCacheHit();

    /**
     * Records which cache strategy was chosen, for hit and miss statistics.
     */
    void trackResponse(CacheStrategy strategy);
}
