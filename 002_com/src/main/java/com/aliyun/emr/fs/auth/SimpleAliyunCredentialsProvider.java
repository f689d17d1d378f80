/*
 * Holds an access key id, secret and optional security token read once at construction from the
 * login that AuthUtils.getAliyunAccessKeys returns for the URI, configuration and credential type.
 * getCredentials builds a fresh credentials object from these fields on each call, and refresh
 * leaves them untouched.
 */
package com.aliyun.emr.fs.auth;

import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssLoginHelper;
import com.aliyun.emr.shade.google_guava.annotations.VisibleForTesting;

import java.io.IOException;
import java.net.URI;

import org.apache.hadoop.classification.InterfaceAudience;
import org.apache.hadoop.conf.Configuration;

/**
 * Support simple credentials for authenticating with Aliyun.
 */
@InterfaceAudience.Public
public class SimpleAliyunCredentialsProvider implements AliyunCredentialsProvider {

  public static final String NAME =
      "com.aliyun.emr.fs.auth.SimpleAliyunCredentialsProvider";

  private final String accessKeyId;
  private final String accessKeySecret;
  private final String securityToken;

  public SimpleAliyunCredentialsProvider(final URI uri, final Configuration conf,
                                         CredentialType type) throws IOException {
    this(AuthUtils.getAliyunAccessKeys(uri, conf, type));
  }

  @VisibleForTesting
  SimpleAliyunCredentialsProvider(final OssLoginHelper.Login login) {
    this.accessKeyId = login.getUser();
    this.accessKeySecret = login.getPassword();
    this.securityToken = login.getToken();
  }

  @Override
  public AliyunCredentials getCredentials() {
    // Both key id and secret must be non-empty, or the exception below is thrown whatever the
    // token holds.
    if (!StringUtils.isEmpty(accessKeyId) && !StringUtils.isEmpty(accessKeySecret)) {
      // A non-empty token picks session credentials; with an empty token the same id and secret
      // give BasicCredentials.
      if (!StringUtils.isEmpty(securityToken)) {
        return new BasicSessionCredentials(accessKeyId, accessKeySecret, securityToken);
      }
      return new BasicCredentials(accessKeyId, accessKeySecret);
    }

    throw new NoAliyunCredentialsException("SimpleAliyunCredentialsProvider", "No Aliyun " +
        "credentials in the configuration");
  }

  /**
   * The fields are final and set in the constructor, so there is nothing to reload.
   */
  @Override
  public void refresh() {
  }
  @Override public String toString() {
    return getClass().getSimpleName();
  }
}
