package com.aliyun.emr.fs.auth;

import java.io.IOException;

/**
 * A password-less provider: instead of keys, it names a service from which the native client
 * fetches short-lived credentials. A provider list holds at most one, in the last position
 * ({@link AliyunCredentialProviderList#getJindoCredentialsProvider()}). Users name their
 * implementation in a {@code *.credentials.provider} key.
 */
public interface JindoCredentialsProvider extends AliyunCredentialsProvider {

  /**
   * @return the URL of the credential service
   * @throws IOException if it cannot be determined
   */
  String getStsProviderUrl() throws IOException;

  /**
   * @return the format of that service's replies
   */
  CredentialsTokenFormat getTokenFormat();

  /**
   * Reply formats of a credential service.
   */
  enum CredentialsTokenFormat {
    PLAIN, JSON
  }
}
