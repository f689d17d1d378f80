package com.aliyun.emr.fs.auth;

/**
 * Provides Aliyun credentials.
 */
public interface AliyunCredentialsProvider {
  /**
   * May throw CredentialInitializationException, which lets a provider list try its next entry.
   */
  AliyunCredentials getCredentials();

  void refresh();

  /**
   * The service the credentials are for; each type has its own configuration keys and
   * provider list.
   */
  enum CredentialType {
    OSS, JFS, OTS
  }
}
