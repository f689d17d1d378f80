package com.aliyun.emr.fs.auth;

/**
 * Thrown by a provider that finds no credentials where it looks (no keys configured, no token
 * where one is required). The provider list then moves on to its next provider.
 */
public class NoAliyunCredentialsException extends CredentialInitializationException {

  private static final String NO_ALIYUN_CREDENTIALS = "No Aliyun Credentials";

  /**
   * @param source the provider or component that has no credentials
   */
  public NoAliyunCredentialsException(String source) {
    this(source, NO_ALIYUN_CREDENTIALS);
  }

  public NoAliyunCredentialsException(String source, String message) {
    super(source + ": " + message);
  }
}
