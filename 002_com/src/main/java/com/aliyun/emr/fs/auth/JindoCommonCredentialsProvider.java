/*
 * Builds credentials from three fixed configuration keys (jindo.common.accessKeyId,
 * accessKeySecret and securityToken), read through AuthUtils.getPassword on every call. Returns
 * session credentials when a token is present and basic credentials otherwise. A missing id or
 * secret, or an IOException during lookup, raises NoAliyunCredentialsException.
 */
package com.aliyun.emr.fs.auth;

import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;

import java.io.IOException;
import java.net.URI;

import javax.annotation.Nullable;

import org.apache.hadoop.conf.Configuration;

/**
 * Support common credentials for authenticating with Aliyun.
 */
public class JindoCommonCredentialsProvider implements AliyunCredentialsProvider {
  public static final String NAME = "com.aliyun.emr.fs.auth.JindoCommonCredentialsProvider";

  /**
   * Read afresh on every getCredentials call rather than cached.
   */
  private final Configuration conf;

  public JindoCommonCredentialsProvider(@Nullable final URI uri,
                                        final Configuration conf,
                                        final AliyunCredentialsProvider.CredentialType type) {
    this.conf = conf;
  }

  @Override
  public AliyunCredentials getCredentials() {
    try {
      // All three keys are looked up with the same extra arguments, null and "".
      String accessKeyId = AuthUtils.getPassword(conf,
              "jindo.common.accessKeyId", null, "");
      String accessKeySecret = AuthUtils.getPassword(conf,
              "jindo.common.accessKeySecret", null, "");
      String securityToken = AuthUtils.getPassword(conf,
              "jindo.common.securityToken", null, "");

      if (!StringUtils.isEmpty(accessKeyId) &&
              !StringUtils.isEmpty(accessKeySecret)) {
        // Example: id and secret set with an empty token gives BasicCredentials; adding a token
        // gives BasicSessionCredentials.
        return !StringUtils.isEmpty(securityToken) ?
                new BasicSessionCredentials(accessKeyId, accessKeySecret, securityToken) :
                new BasicCredentials(accessKeyId, accessKeySecret);
      }
    } catch (IOException e) {
      // A lookup failure is reported with the same exception and message as missing keys.
      throw new NoAliyunCredentialsException("JindoCommonCredentialsProvider",
              "Fail to get common credentials in the configuration");
    }
    // Reached when the id or secret is empty, for example an id that is set with the secret
    // missing.
    throw new NoAliyunCredentialsException("JindoCommonCredentialsProvider",
            "Fail to get common credentials in the configuration");
  }

  /**
   * Nothing is cached, so refresh has no work to do.
   */
  @Override
  public void refresh() {
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
