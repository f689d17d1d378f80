package com.aliyun.emr.shade.amazon_aws;

/**
 * Information about read limit.
 */
public interface ReadLimitInfo {

    /**
     * @return the read limit.
     */
    public int getReadLimit();
}
