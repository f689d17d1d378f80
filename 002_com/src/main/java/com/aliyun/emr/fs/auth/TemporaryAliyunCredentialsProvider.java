/*
 * Builds session credentials from the Hadoop configuration and picks the source by credential
 * type: OSS values come through MarshalledCredentialBinding for the URI, while OTS and JFS values
 * come from fixed key id, secret and token properties. The base class keeps the URI, configuration
 * and type, which this class reads back through getUri and getType. Any result without a session
 * token is rejected.
 */
package com.aliyun.emr.fs.auth;

import java.io.IOException;
import java.net.URI;

import javax.annotation.Nullable;

import org.apache.hadoop.classification.InterfaceAudience;
import org.apache.hadoop.classification.InterfaceStability;
import org.apache.hadoop.conf.Configuration;

/**
 * Support session credentials for authenticating with Aliyun.
 */
@InterfaceAudience.Public
@InterfaceStability.Stable
public class TemporaryAliyunCredentialsProvider extends AbstractSessionCredentialsProvider {

  public static final String NAME =
      "com.aliyun.emr.fs.auth.TemporaryAliyunCredentialsProvider";

  public static final String COMPONENT =
      "Session credentials in Hadoop configuration";

  public TemporaryAliyunCredentialsProvider(final Configuration conf, CredentialType type) {
    // Passes a null URI, which the other constructor accepts as @Nullable.
    this(null, conf, type);
  }

  public TemporaryAliyunCredentialsProvider(
      @Nullable final URI uri,
      final Configuration conf, final CredentialType type) {
    super(uri, conf, type);
  }


  /**
   * The credentials here must include a session token, else this operation
   * will raise an exception.
   *
   * @param config the configuration
   * @return the credentials
   * @throws IOException on any failure to load the credentials
   */
  @Override
  protected AliyunCredentials createCredentials(Configuration config) throws IOException {
    MarshalledCredentials creds;
    if (getType() == CredentialType.OSS) {
      creds = MarshalledCredentialBinding.fromFileSystem(getUri(), config);
    } else if (getType() == CredentialType.OTS) {
      // Each OTS property is read with AuthUtils.getPassword and an empty-string default, so an
      // unset property reaches the check below as an empty value.
      creds = new MarshalledCredentials(AuthUtils.getPassword(config, "fs.jfs.cache.ots.accessKeyId", null, ""),
          AuthUtils.getPassword(config, "fs.jfs.cache.ots.accessKeySecret", null, ""),
          AuthUtils.getPassword(config, "fs.jfs.cache.ots.securityToken", null, ""));
    } else if (getType() == CredentialType.JFS) {
      // The JFS properties are read the same way, under the fs.jfs prefix.
      creds = new MarshalledCredentials(
          AuthUtils.getPassword(config, "fs.jfs.accessKeyId", null, ""),
          AuthUtils.getPassword(config, "fs.jfs.accessKeySecret", null, ""),
          AuthUtils.getPassword(config, "fs.jfs.securityToken", null, ""));
    } else {
      // An unlisted type fails at once and does not fall back to another source.
      throw new IOException("WARNING: wrong credential type: " + getType().name());
    }

    MarshalledCredentials.CredentialTypeRequired sessionOnly =
        MarshalledCredentials.CredentialTypeRequired.SessionOnly;

    // With SessionOnly, a key id and secret that have no session token fail here, and the
    // exception names COMPONENT as the source.
    if (!creds.isValid(sessionOnly)) {
      throw new NoAliyunCredentialsException(COMPONENT);
    }

    // The conversion is given the same SessionOnly requirement and COMPONENT, so any error it
    // raises names this configuration source.
    return MarshalledCredentialBinding.toAliyunCredentials(creds, sessionOnly, COMPONENT);
  }

}
