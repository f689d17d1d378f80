package com.aliyun.emr.fs.auth;

/**
 * Thrown by a credentials provider that cannot supply credentials. It is unchecked, and
 * {@link AliyunCredentialProviderList} catches it to try its next provider.
 */
public class CredentialInitializationException extends RuntimeException {

  public CredentialInitializationException(String message) {
    super(message);
  }

  public CredentialInitializationException(String message, Throwable cause) {
    super(message, cause);
  }
}
