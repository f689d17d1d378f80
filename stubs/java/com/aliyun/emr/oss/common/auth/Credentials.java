package com.aliyun.emr.oss.common.auth;

/**
 * Stand-in (object-storage client SDK, see OSSClient): an access key pair.
 */
public class Credentials {
  private final String accessKeyId;
  private final String secretAccessKey;

  public Credentials(String accessKeyId, String secretAccessKey) {
    this.accessKeyId = accessKeyId;
    this.secretAccessKey = secretAccessKey;
  }

  public String getAccessKeyId() {
    return accessKeyId;
  }

  public String getSecretAccessKey() {
    return secretAccessKey;
  }
}
