package com.aliyun.emr.fs.auth;

import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssLoginHelper;
import com.aliyun.emr.shade.fs._36ecf.oss.Constants;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.security.alias.CredentialProviderFactory;
import org.slf4j.Logger;

/**
 * Builds credential provider lists and reads credentials from a Hadoop configuration, including
 * the per-bucket ({@code fs.jfs.cache.oss.bucket.<bucket>.*}) and per-namespace
 * ({@code fs.jfs.ns.<namespace>.*}) options and Hadoop credential stores.
 */
public final class AuthUtils {

  /**
   * The providers tried, in this order, when the credential type's
   * {@code *.credentials.provider} key is unset: keys in the configuration or a credential store,
   * then environment variables, then the {@code jindo.common.*} keys.
   */
  public static final String[] DEFAULT_CREDENTIAL_PROVIDERS = {
      SimpleAliyunCredentialsProvider.NAME,
      EnvironmentVariableCredentialsProvider.NAME,
      JindoCommonCredentialsProvider.NAME
  };

  private AuthUtils() {
  }

  /**
   * @return the key that lists the credential provider classes of a type
   */
  static String credentialsProviderKey(AliyunCredentialsProvider.CredentialType type) {
    switch (type) {
      case JFS:
        return com.aliyun.emr.shade.fs._36ecf.jfs.Constants.JFS_CREDENTIALS_PROVIDER;
      case OTS:
        return Constants.OTS_CREDENTIALS_PROVIDER;
      default:
        return Constants.OSS_CREDENTIALS_PROVIDER;
    }
  }

  /**
   * Create the provider list of a credential type: the classes named in the type's
   * {@code *.credentials.provider} key (comma-separated), or {@link #DEFAULT_CREDENTIAL_PROVIDERS}.
   * Each class must implement {@link AliyunCredentialsProvider} and have a public constructor
   * taking {@code (URI, Configuration, CredentialType)}, {@code (Configuration, CredentialType)},
   * {@code (CredentialType)} or nothing; the first that exists, in that order, is used.
   * @param uri the file system URI, may be null
   * @param conf configuration
   * @param type the credential type
   * @return the providers, in order
   * @throws IOException if a class cannot be found or created, or a provider fails to read its
   *     keys
   */
  public static AliyunCredentialProviderList createAliyunCredentialProviderSet(
      @Nullable URI uri, Configuration conf, AliyunCredentialsProvider.CredentialType type)
      throws IOException {
    String key = credentialsProviderKey(type);
    String[] names = conf.getTrimmedStrings(key);
    if (names.length == 0) {
      names = DEFAULT_CREDENTIAL_PROVIDERS;
    }
    AliyunCredentialProviderList list = new AliyunCredentialProviderList();
    for (String name : names) {
      list.add(createProvider(name, key, uri, conf, type));
    }
    return list;
  }

  private static AliyunCredentialsProvider createProvider(String name, String key, URI uri,
      Configuration conf, AliyunCredentialsProvider.CredentialType type) throws IOException {
    Class<?> cls;
    try {
      cls = conf.getClassByName(name);
    } catch (ClassNotFoundException e) {
      throw new IOException(key + ": credential provider class " + name + " not found", e);
    }
    if (!AliyunCredentialsProvider.class.isAssignableFrom(cls)) {
      throw new IOException(key + ": class " + name + " does not implement "
          + AliyunCredentialsProvider.class.getName());
    }
    Class<?>[][] signatures = {
        {URI.class, Configuration.class, AliyunCredentialsProvider.CredentialType.class},
        {Configuration.class, AliyunCredentialsProvider.CredentialType.class},
        {AliyunCredentialsProvider.CredentialType.class},
        {}
    };
    Object[][] arguments = {{uri, conf, type}, {conf, type}, {type}, {}};
    for (int i = 0; i < signatures.length; i++) {
      Constructor<?> constructor;
      try {
        constructor = cls.getConstructor(signatures[i]);
      } catch (NoSuchMethodException e) {
        continue;
      }
      try {
        return (AliyunCredentialsProvider) constructor.newInstance(arguments[i]);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof IOException) {
          throw (IOException) cause;
        }
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        }
        throw new IOException(key + ": cannot create " + name + ": " + cause, cause);
      } catch (ReflectiveOperationException e) {
        throw new IOException(key + ": cannot create " + name + ": " + e, e);
      }
    }
    throw new IOException(key + ": " + name + " has no public constructor taking (URI,"
        + " Configuration, CredentialType), (Configuration, CredentialType), (CredentialType)"
        + " or ()");
  }

  /**
   * Get a password: val when it is non-empty, else the value of key from the Hadoop credential
   * stores or, failing that, the configuration (trimmed), else defVal.
   * @throws IOException if a credential store cannot be read
   */
  public static String getPassword(Configuration conf, String key, String val, String defVal)
      throws IOException {
    if (StringUtils.isNotEmpty(val)) {
      return val;
    }
    try {
      char[] pass = conf.getPassword(key);
      return pass != null ? new String(pass).trim() : defVal;
    } catch (IOException e) {
      throw new IOException("Cannot find password option " + key, e);
    }
  }

  /**
   * Look up an OSS secret: first the per-bucket form of key
   * ({@code fs.jfs.cache.oss.bucket.<bucket>.<rest of key>}), then key, then each deprecated key,
   * each through {@link #getPassword}.
   * @param bucket the bucket, may be empty
   * @return the first non-empty value, or ""
   */
  public static String lookupOssPassword(String bucket, Configuration conf, String key,
                                         String[] deprecatedKeys) throws IOException {
    List<String> keys = new ArrayList<>();
    if (StringUtils.isNotEmpty(bucket) && key.startsWith(Constants.FS_OSS_PREFIX)) {
      keys.add(Constants.FS_OSS_BUCKET_PREFIX + bucket + "."
          + key.substring(Constants.FS_OSS_PREFIX.length()));
    }
    keys.add(key);
    if (deprecatedKeys != null) {
      for (String deprecated : deprecatedKeys) {
        keys.add(deprecated);
      }
    }
    for (String k : keys) {
      String value = getPassword(conf, k, null, null);
      if (StringUtils.isNotEmpty(value)) {
        return value;
      }
    }
    return "";
  }

  /**
   * Read the access key id, secret and security token of a credential type from the
   * configuration and credential stores: {@code fs.jfs.cache.oss.*} (per bucket of uri, then the
   * deprecated keys) for OSS, {@code fs.jfs.*} for JFS, {@code fs.jfs.cache.ots.*} for OTS.
   * @return the login; a missing value is ""
   */
  public static OssLoginHelper.Login getAliyunAccessKeys(@Nullable URI uri, Configuration conf,
      AliyunCredentialsProvider.CredentialType type) throws IOException {
    switch (type) {
      case JFS:
        return new OssLoginHelper.Login(
            getPassword(conf, com.aliyun.emr.shade.fs._36ecf.jfs.Constants.JFS_ACCESS_KEY_ID,
                null, ""),
            getPassword(conf, com.aliyun.emr.shade.fs._36ecf.jfs.Constants.JFS_ACCESS_KEY_SECRET,
                null, ""),
            getPassword(conf, com.aliyun.emr.shade.fs._36ecf.jfs.Constants.JFS_SECURITY_TOKEN,
                null, ""));
      case OTS:
        return new OssLoginHelper.Login(
            getPassword(conf, Constants.OTS_ACCESS_KEY_ID, null, ""),
            getPassword(conf, Constants.OTS_ACCESS_KEY_SECRET, null, ""),
            getPassword(conf, Constants.OTS_SECURITY_TOKEN, null, ""));
      default:
        String bucket = uri != null && uri.getHost() != null ? uri.getHost() : "";
        return new OssLoginHelper.Login(
            lookupOssPassword(bucket, conf, Constants.OSS_ACCESS_KEY_ID,
                Constants.DEPRECATED_OSS_ACCESS_KEY_ID),
            lookupOssPassword(bucket, conf, Constants.OSS_ACCESS_KEY_SECRET,
                Constants.DEPRECATED_OSS_ACCESS_KEY_SECRET),
            lookupOssPassword(bucket, conf, Constants.OSS_SECURITY_TOKEN,
                Constants.DEPRECATED_OSS_SECURITY_TOKEN));
    }
  }

  /**
   * Close each non-null closeable; a failure is logged at debug level and the rest are still
   * closed.
   */
  public static void closeAutocloseables(Logger log, AutoCloseable... closeables) {
    for (AutoCloseable c : closeables) {
      if (c != null) {
        try {
          c.close();
        } catch (Exception e) {
          log.debug("Exception in closing {}", c, e);
        }
      }
    }
  }

  /**
   * @return a copy of source in which each {@code fs.jfs.cache.oss.bucket.<bucket>.<rest>} is also
   *     set as {@code fs.jfs.cache.oss.<rest>}, overriding the general value
   */
  public static Configuration propagateBucketOptions(Configuration source, String bucket) {
    return propagate(source, Constants.FS_OSS_BUCKET_PREFIX, bucket, Constants.FS_OSS_PREFIX);
  }

  /**
   * @return a copy of source in which each {@code fs.jfs.ns.<namespace>.<rest>} is also set as
   *     {@code fs.jfs.<rest>}, overriding the general value
   */
  public static Configuration propagateNamespaceOptions(Configuration source, String namespace) {
    return propagate(source, com.aliyun.emr.shade.fs._36ecf.jfs.Constants.FS_JFS_NAMESPACE_PREFIX,
        namespace, com.aliyun.emr.shade.fs._36ecf.jfs.Constants.JFS_CONF_PREFIX_KEY);
  }

  private static Configuration propagate(Configuration source, String familyPrefix,
                                         String name, String generalPrefix) {
    Configuration dest = new Configuration(source);
    if (StringUtils.isEmpty(name)) {
      return dest;
    }
    String prefix = familyPrefix + name + ".";
    for (Map.Entry<String, String> entry : source) {
      String key = entry.getKey();
      if (!key.startsWith(prefix) || key.length() == prefix.length()) {
        continue;
      }
      String rest = key.substring(prefix.length());
      // An option of another bucket or namespace is never set as a general one.
      if (!(generalPrefix + rest).startsWith(familyPrefix)) {
        dest.set(generalPrefix + rest, entry.getValue(), key);
      }
    }
    return dest;
  }

  /**
   * Put the stores named in {@code fs.jfs.cache.oss.security.credential.provider.path} in front of
   * Hadoop's {@code hadoop.security.credential.provider.path}, so secrets are looked up there
   * first.
   */
  public static void patchSecurityCredentialProviders(Configuration conf) {
    String own = conf.getTrimmed(Constants.OSS_SECURITY_CREDENTIAL_PROVIDER_PATH, "");
    if (own.isEmpty()) {
      return;
    }
    String hadoop = conf.getTrimmed(CredentialProviderFactory.CREDENTIAL_PROVIDER_PATH, "");
    conf.set(CredentialProviderFactory.CREDENTIAL_PROVIDER_PATH,
        hadoop.isEmpty() ? own : own + "," + hadoop);
  }
}
