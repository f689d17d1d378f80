package com.aliyun.emr.fs.auth;

/**
 * An access key id and secret with the security token of their session.
 */
public class BasicSessionCredentials extends BasicCredentials
    implements AliyunSessionCredentials {
  private final String securityToken;

  public BasicSessionCredentials(String accessKeyId, String accessKeySecret,
                                 String securityToken) {
    super(accessKeyId, accessKeySecret);
    this.securityToken = securityToken;
  }

  @Override
  public String getSecurityToken() {
    return securityToken;
  }
}
