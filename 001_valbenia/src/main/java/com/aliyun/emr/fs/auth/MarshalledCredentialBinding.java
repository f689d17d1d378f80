package com.aliyun.emr.fs.auth;

import com.aliyun.emr.fs.internal.oss.OssUtils;
import com.aliyun.emr.fs.internal.oss.ProviderUtils;
import com.aliyun.emr.fs.oss.JindoOssFileSystem;
import com.google.common.annotations.VisibleForTesting;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to bridge from the serializable/marshallabled
 * {@link MarshalledCredentials} class to/from Aliyun classes.
 * It's in its own class to make it easier to see what's going on,
 * and to avoid cached references.
 */
public final class MarshalledCredentialBinding {

  private static final Logger LOG = LoggerFactory.getLogger(MarshalledCredentialBinding.class);

  private MarshalledCredentialBinding() {
  }

  /**
   * Error text on empty credentials: {@value}.
   */
  @VisibleForTesting
  public static final String NO_ALIYUN_CREDENTIALS = "No ALIYUN credentials";

  /**
   * Create a set of marshalled credentials from a set of Aliyun
   * session credentials.
   * @param aliyunCredentials Aliyun session credentials
   * @return a set of marshalled credentials.
   */
  public static MarshalledCredentials fromAliyunCredentials(
     final AliyunSessionCredentials aliyunCredentials) {

    return new MarshalledCredentials(
        aliyunCredentials.getAccessKeyId(),
        aliyunCredentials.getAccessKeySecret(),
        aliyunCredentials.getSecurityToken());
  }

  /**
   * Build a set of credentials from the environment.
   *
   * @param env environment.
   * @return a set of credentials.
   */
  public static MarshalledCredentials fromEnvironment(final Map<String, String> env) {
    // Absent variables become "". Values are not trimmed, unlike in
    // EnvironmentVariableCredentialsProvider.
    return new MarshalledCredentials(
        nullToEmptyString(env.get("ALIYUN_ACCESS_KEY_ID")),
        nullToEmptyString(env.get("ALIYUN_ACCESS_KEY_SECRET")),
        nullToEmptyString(env.get("ALIYUN_SECURITY_TOKEN")));
  }

  /**
   * Take a string where a null value is remapped to an empty string.
   * @param src source string.
   * @return the output.
   */
  private static String nullToEmptyString(final String src) {
    return src == null ? "" : src;
  }

  /**
   * Loads credentials from hadoop configuration,
   * resolving any indirection there.
   * @param uri binding URI
   * @param conf configuration
   * @return the marshalled credentials
   * @throws IOException on a failure
   */
  public static MarshalledCredentials fromFileSystem(
      final URI uri,
      final Configuration conf) throws IOException {

    // Per-bucket lookup uses the URI host. It is "" when uri is null, and getHost() itself returns
    // null for URIs without an authority.
    String bucket = uri != null ? uri.getHost() : "";

    // Lookups read this filtered configuration, from which providers incompatible with
    // JindoOssFileSystem have been excluded, not conf directly.
    Configuration leanConf =
        ProviderUtils.excludeIncompatibleCredentialProviders(
            conf, JindoOssFileSystem.class);
    // look for access keys from the filesystem

    return new MarshalledCredentials(
      OssUtils.lookupOssPassword(bucket, leanConf,
          "fs.jfs.cache.oss.accessKeyId", "fs.jfs.cache.oss-accessKeyId"),
      OssUtils.lookupOssPassword(bucket, leanConf,
          "fs.jfs.cache.oss.accessKeySecret", "fs.jfs.cache.oss-accessKeySecret"),
      OssUtils.lookupOssPassword(bucket, leanConf,
          "fs.jfs.cache.oss.securityToken", "fs.jfs.cache.oss-securityToken"));
  }

  /**
   * Convert marshalled credentials into a {@link AliyunCredentials}.
   *
   * @param marshalledCredentials marshalled credentials
   * @param typeRequired type of credentials required
   * @param component component name for error messages
   * @return a new set of credentials.
   * @throws NoAliyunCredentialsException if the credentials are empty.
   */
  public static AliyunCredentials toAliyunCredentials(
      final MarshalledCredentials marshalledCredentials,
      final MarshalledCredentials.CredentialTypeRequired typeRequired,
      final String component)
      throws NoAliyunCredentialsException {

    // The empty check comes first, so "nothing set at all" raises NoAliyunCredentialsException.
    // Partly set or invalid credentials fall through to the detailed NoAuthWithAliyunException.
    if (marshalledCredentials.isEmpty()) {
      throw new NoAliyunCredentialsException(component,
          NO_ALIYUN_CREDENTIALS);
    }
    if (!marshalledCredentials.isValid(typeRequired)) {
      throw new NoAuthWithAliyunException(component + ":" + 
          marshalledCredentials.buildInvalidCredentialsError(typeRequired));
    }

    String accessKey = marshalledCredentials.getAccessKeyId();
    String secretKey = marshalledCredentials.getAccessKeySecret();
    String sessionToken = "";
    // A security token selects session credentials. Without one, only the key id and secret are
    // returned.
    if (marshalledCredentials.hasSecurityToken()) {
      sessionToken = marshalledCredentials.getSecurityToken();
      return new BasicSessionCredentials(accessKey, secretKey, sessionToken);
    } else {
      return new BasicCredentials(accessKey, secretKey);
    }
  }
}
