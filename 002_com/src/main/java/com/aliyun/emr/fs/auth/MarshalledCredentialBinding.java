package com.aliyun.emr.fs.auth;

import com.aliyun.emr.shade.fs._36ecf.internal.oss.ProviderUtils;
import com.aliyun.emr.shade.fs._36ecf.oss.Constants;
import com.aliyun.emr.shade.fs._36ecf.oss.JindoOssFileSystem;
import com.aliyun.emr.shade.google_guava.annotations.VisibleForTesting;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Methods to work with marshalled AK.
 */
public final class MarshalledCredentialBinding {

  private static final Logger LOG =
      LoggerFactory.getLogger(MarshalledCredentialBinding.class);

  private MarshalledCredentialBinding() {
  }

  /**
   * Error text on empty credentials.
   */
  @VisibleForTesting
  public static final String NO_ALIYUN_CREDENTIALS =
      "No ALIYUN credentials";

  /**
   * Create a set of marshalled credentials from a set of credentials
   * which implement {@code AliyunSessionCredentials}.
   * That is: session credentials only, no full credentials.
   * @param credentials aliyun credentials
   * @return a set of marshalled credentials
   */
  public static MarshalledCredentials fromAliyunCredentials(
      final AliyunSessionCredentials credentials) {
    // Only session credentials are accepted, so the token is always carried over with the key
    // pair.
    return new MarshalledCredentials(
        credentials.getAccessKeyId(),
        credentials.getAccessKeySecret(),
        credentials.getSecurityToken());
  }

  /**
   * Create a full set of credentials from the environment.
   * @param env environment variables
   * @return the credential chain from the env.
   */
  public static MarshalledCredentials fromEnvironment(
      final Map<String, String> env) {
    // Absent variables become "" rather than null, so no field of the result is null on this path.
    return new MarshalledCredentials(
        nullToEmptyString(env.get("ALIYUN_ACCESS_KEY_ID")),
        nullToEmptyString(env.get("ALIYUN_ACCESS_KEY_SECRET")),
        nullToEmptyString(env.get("ALIYUN_SECURITY_TOKEN")));
  }

  private static String nullToEmptyString(final String src) {
    return src == null ? "" : src;
  }

  /**
   * Load the marshalled credentials from the configuration,
   * using per-bucket options for the bucket of the URI, if any.
   * @param uri filesystem URI.
   * @param conf configuration to load from.
   * @return whatever was collected.
   * @throws IOException failure to read the credentials.
   */
  public static MarshalledCredentials fromFileSystem(
      final URI uri,
      final Configuration conf) throws IOException {
    // A null URI is allowed; the bucket is then passed on as an empty string.
    String bucket = uri != null ? uri.getHost() : "";
    Configuration leanConf =
        ProviderUtils.excludeIncompatibleCredentialProviders(
            conf, JindoOssFileSystem.class);
    // Each value is looked up under its fs.jfs.cache.oss key, with the matching deprecated key
    // also given. The argument order id, secret, token matches the constructor.
    return new MarshalledCredentials(
      AuthUtils.lookupOssPassword(bucket, leanConf, "fs.jfs.cache.oss.accessKeyId", Constants.DEPRECATED_OSS_ACCESS_KEY_ID),
      AuthUtils.lookupOssPassword(bucket, leanConf, "fs.jfs.cache.oss.accessKeySecret", Constants.DEPRECATED_OSS_ACCESS_KEY_SECRET),
      AuthUtils.lookupOssPassword(bucket, leanConf, "fs.jfs.cache.oss.securityToken", Constants.DEPRECATED_OSS_SECURITY_TOKEN));
  }

  /**
   * Create a set of credentials from a set of marshalled credentials.
   * @param marshalled marshalled credentials
   * @param typeRequired credential type required.
   * @param component component name for exception messages.
   * @return the credentials
   * @throws NoAliyunCredentialsException invalid marshalled credentials
   */
  public static AliyunCredentials toAliyunCredentials(
      final MarshalledCredentials marshalled,
      final MarshalledCredentials.CredentialTypeRequired typeRequired,
      final String component)
          throws NoAliyunCredentialsException {

    // The order of checks matters. Completely empty credentials raise
    // NoAliyunCredentialsException, and only non-empty ones that fail the required type reach the
    // NoAuthWithAliyunException below.
    if (marshalled.isEmpty()) {
      throw new NoAliyunCredentialsException(component,
          NO_ALIYUN_CREDENTIALS);
    }
    if (!marshalled.isValid(typeRequired)) {
      throw new NoAuthWithAliyunException(component + ":"
          + marshalled.buildInvalidCredentialsError(typeRequired));
    }
    String accessKey = marshalled.getAccessKeyId();
    String secretKey = marshalled.getAccessKeySecret();
    // Whether a security token is present decides between session and basic credentials.
    if (marshalled.hasSecurityToken()) {
      return new BasicSessionCredentials(
          accessKey,
          secretKey,
          marshalled.getSecurityToken());
    } else {
      return new BasicCredentials(
          accessKey,
          secretKey);
    }
  }
}
