package com.aliyun.emr.shade.squareup_okhttp3;

import java.io.IOException;

/**
 * Observes, modifies, and potentially short-circuits requests going out and the
 * corresponding responses coming back in. Typically interceptors add, remove, or
 * transform headers on the request or response.
 */
public interface Interceptor {
    /**
     * Returning without calling chain.proceed short-circuits the request.
     */
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        /**
         * Passes the request, which may be modified, to the rest of the chain.
         */
        Response proceed(Request request) throws IOException;

        /**
         * Returns the connection the request will be executed on. This may be null.
         */
        Connection connection();
    }
}
