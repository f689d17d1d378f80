/*
 * Holds an access key id and secret fixed at construction and returns them unchanged through the
 * AliyunCredentials getters; null values are returned as null.
 */
package com.aliyun.emr.fs.auth;

/**
 * An access key id and secret.
 */
public class BasicCredentials implements AliyunCredentials {
  private final String accessKeyId;
  private final String accessKeySecret;

  public BasicCredentials(String accessKeyId, String accessKeySecret) {
    this.accessKeyId = accessKeyId;
    this.accessKeySecret = accessKeySecret;
  }

  @Override
  public String getAccessKeyId() {
    return accessKeyId;
  }

  @Override
  public String getAccessKeySecret() {
    return accessKeySecret;
  }
}
