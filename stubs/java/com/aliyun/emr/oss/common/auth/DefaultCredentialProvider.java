package com.aliyun.emr.oss.common.auth;

/**
 * Stand-in (object-storage client SDK, see OSSClient): always hands out the same key pair.
 */
public class DefaultCredentialProvider implements CredentialsProvider {
  private final Credentials credentials;

  public DefaultCredentialProvider(String accessKeyId, String secretAccessKey) {
    this.credentials = new Credentials(accessKeyId, secretAccessKey);
  }

  @Override
  public Credentials getCredentials() {
    return credentials;
  }
}
