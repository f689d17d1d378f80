/*
 * Reads an access key id, a secret and an optional security token from process environment
 * variables chosen by the credential type, and returns basic or session credentials. OSS and JFS
 * share the ALIYUN_ variables, while OTS uses the OTS_ ones. A missing id or secret raises
 * CredentialInitializationException, which AliyunCredentialProviderList catches so it can move on
 * to its next provider.
 */
package com.aliyun.emr.fs.auth;

import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;
import com.aliyun.emr.shade.google_guava.base.Strings;

/**
 * Reads Aliyun credentials from environment variables.
 */
public class EnvironmentVariableCredentialsProvider implements AliyunCredentialsProvider {
  public static final String NAME = "com.aliyun.emr.fs.auth.EnvironmentVariableCredentialsProvider";

  /**
   * Fixed at construction; it selects which set of variable names getCredentials reads.
   */
  private final AliyunCredentialsProvider.CredentialType type;

  public EnvironmentVariableCredentialsProvider(final AliyunCredentialsProvider.CredentialType type) {
    this.type = type;
  }

  @Override
  public AliyunCredentials getCredentials() {
    String accessKeyId;
    String accessKeySecret;
    String securityToken;
    if (type == AliyunCredentialsProvider.CredentialType.OSS || type == AliyunCredentialsProvider.CredentialType.JFS) {
      // Each value is passed through StringUtils.trim before the emptiness check below.
      accessKeyId = StringUtils.trim(System.getenv("ALIYUN_ACCESS_KEY_ID"));
      accessKeySecret = StringUtils.trim(System.getenv("ALIYUN_ACCESS_KEY_SECRET"));
      securityToken = StringUtils.trim(System.getenv("ALIYUN_SECURITY_TOKEN"));
    } else if (type == AliyunCredentialsProvider.CredentialType.OTS) {
      accessKeyId = StringUtils.trim(System.getenv("OTS_ACCESS_KEY_ID"));
      accessKeySecret = StringUtils.trim(System.getenv("OTS_ACCESS_KEY_SECRET"));
      securityToken = StringUtils.trim(System.getenv("OTS_SECURITY_TOKEN"));
    } else {
      // Any other type is rejected with the same exception type used for missing keys.
      throw new CredentialInitializationException("WARNING: wrong credential type: " + type.name());
    }

    // Both null and an empty string count as absent; for example, an id that is set with an unset
    // secret still throws.
    if (Strings.isNullOrEmpty(accessKeyId)
        || Strings.isNullOrEmpty(accessKeySecret)) {
      throw new CredentialInitializationException(
          "Unable to load ALIYUN credentials from environment variables"
              + " (ALIYUN_ACCESS_KEY_ID)"
              + " and (ALIYUN_ACCESS_KEY_SECRET)");
    }
    // The token is optional: if it is missing or empty the result is BasicCredentials, otherwise
    // BasicSessionCredentials carrying all three values.
    return Strings.isNullOrEmpty(securityToken) ?
            new BasicCredentials(accessKeyId, accessKeySecret) :
            new BasicSessionCredentials(accessKeyId, accessKeySecret, securityToken);
  }

  /**
   * Nothing is cached, because every getCredentials call rereads the environment.
   */
  @Override
  public void refresh() {
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
