package com.aliyun.emr.shade.amazon_aws;

/**
 * Standard HTTP methods.
 */
public enum HttpMethod {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    PATCH
}
