package com.aliyun.emr.fs.auth;

/**
 * Thrown when no authentication is possible: a provider list that is empty or closed, or
 * credentials that are present but not of the kind required.
 */
public class NoAuthWithAliyunException extends CredentialInitializationException {

  public NoAuthWithAliyunException(String message) {
    super(message);
  }
}
