/*
 * Builds credentials from the ALIYUN_ACCESS_KEY_ID, ALIYUN_ACCESS_KEY_SECRET and
 * ALIYUN_SECURITY_TOKEN environment variables, rereading them on every call because nothing is
 * cached.
 */
package com.aliyun.emr.fs.auth;

import cn.thinkingdata.hadoop.fs.cloud.$internal.org.apache.commons.lang.StringUtils;

import com.google.common.base.Strings;

public class EnvironmentVariableCredentialsProvider implements AliyunCredentialsProvider {
  public static final String NAME = EnvironmentVariableCredentialsProvider.class.getName();

  @Override
  public AliyunCredentials getCredentials() {
    String accessKeyId = System.getenv("ALIYUN_ACCESS_KEY_ID");
    String accessKeySecret = System.getenv("ALIYUN_ACCESS_KEY_SECRET");

    // Trimming turns whitespace-only values into empty strings, which the check below treats as
    // missing; null stays null.
    accessKeyId = StringUtils.trim(accessKeyId);
    accessKeySecret = StringUtils.trim(accessKeySecret);

    String securityToken = StringUtils.trim(
        System.getenv("ALIYUN_SECURITY_TOKEN"));

    if (!Strings.isNullOrEmpty(accessKeyId)
        && !Strings.isNullOrEmpty(accessKeySecret)) {
      // A non-empty token selects session credentials; otherwise a plain key pair is returned.
      return Strings.isNullOrEmpty(securityToken)
          ? new BasicCredentials(accessKeyId, accessKeySecret)
          : new BasicSessionCredentials(accessKeyId, accessKeySecret,
          securityToken);
    } else {
      // AliyunCredentialProviderList catches this exception and moves on to its next provider.
      throw new CredentialInitializationException(
          "Unable to load ALIYUN credentials from environment variables" +
              " (ALIYUN_ACCESS_KEY_ID)" +
              " and (ALIYUN_ACCESS_KEY_SECRET)");
    }
  }

  @Override
  public void refresh() {}

  @Override
  public String toString()  {
    return getClass().getSimpleName();
  }
}
