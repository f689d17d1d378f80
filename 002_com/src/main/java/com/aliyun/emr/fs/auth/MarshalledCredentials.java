package com.aliyun.emr.fs.auth;

import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;

/**
 * An access key id, secret and optional security token as plain strings, read from a
 * configuration or carried in a delegation token. Null fields are kept as "".
 */
public final class MarshalledCredentials {

  /**
   * The kind of credentials a caller accepts.
   */
  public enum CredentialTypeRequired {
    /** an id and a secret, with or without a token. */
    AnyNonEmpty("any non-empty"),
    /** an id, a secret and a security token. */
    SessionOnly("session");

    private final String text;

    CredentialTypeRequired(String text) {
      this.text = text;
    }

    @Override
    public String toString() {
      return text;
    }
  }

  private final String accessKeyId;
  private final String accessKeySecret;
  private final String securityToken;

  public MarshalledCredentials(String accessKeyId, String accessKeySecret,
                               String securityToken) {
    this.accessKeyId = accessKeyId == null ? "" : accessKeyId;
    this.accessKeySecret = accessKeySecret == null ? "" : accessKeySecret;
    this.securityToken = securityToken == null ? "" : securityToken;
  }

  public String getAccessKeyId() {
    return accessKeyId;
  }

  public String getAccessKeySecret() {
    return accessKeySecret;
  }

  public String getSecurityToken() {
    return securityToken;
  }

  public boolean hasSecurityToken() {
    return StringUtils.isNotEmpty(securityToken);
  }

  /**
   * @return true when no field is set
   */
  public boolean isEmpty() {
    return accessKeyId.isEmpty() && accessKeySecret.isEmpty() && securityToken.isEmpty();
  }

  /**
   * @return true when the fields that the required kind needs are all set
   */
  public boolean isValid(CredentialTypeRequired required) {
    boolean keys = !accessKeyId.isEmpty() && !accessKeySecret.isEmpty();
    return required == CredentialTypeRequired.SessionOnly ? keys && hasSecurityToken() : keys;
  }

  /**
   * @return a message naming what the required kind lacks in these credentials
   */
  public String buildInvalidCredentialsError(CredentialTypeRequired required) {
    if (isEmpty()) {
      return " No ALIYUN credentials";
    }
    StringBuilder sb = new StringBuilder(" Invalid " + required + " credentials:");
    if (accessKeyId.isEmpty()) {
      sb.append(" no access key id;");
    }
    if (accessKeySecret.isEmpty()) {
      sb.append(" no access key secret;");
    }
    if (required == CredentialTypeRequired.SessionOnly && !hasSecurityToken()) {
      sb.append(" no security token;");
    }
    return sb.toString();
  }

  @Override
  public String toString() {
    // Secrets are never printed.
    return "MarshalledCredentials{accessKeyId='" + accessKeyId + "', hasSecret="
        + !accessKeySecret.isEmpty() + ", hasToken=" + hasSecurityToken() + "}";
  }
}
