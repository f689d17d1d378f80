package com.aliyun.emr.fs.auth;

import java.net.URI;

import javax.annotation.Nullable;

import org.apache.hadoop.conf.Configuration;

/**
 * Base class for Aliyun credential providers which take a URI or
 * configuration in their constructor.
 */
public abstract class AbstractAliyunCredentialProvider
    implements AliyunCredentialsProvider {

  /**
   * The URI the provider was created for. It is null when none was given.
   */
  private final URI binding;

  /**
   * Configuration. This is not used by this provider,
   * but it is often useful when creating other credential providers.
   */
  private final Configuration conf;

  /**
   * Constructor.
   *
   * This constructor must not fail, though it may throw a meaningful
   * exception when the credentials are requested.
   * @param uri URI binding; may be null
   * @param conf filesystem configuration.
   */
  protected AbstractAliyunCredentialProvider(
      @Nullable final URI uri,
      final Configuration conf) {
    // Stored only for subclasses. Nothing here reads or changes it.
    this.conf = conf;
    this.binding = uri;
  }

  /**
   * Get the configuration.
   *
   * It is not valid to alter the configuration.
   * @return the configuration passed in on creation.
   */
  public Configuration getConf() {
    return conf;
  }

  /**
   * By default there is nothing to refresh. Subclasses that cache credentials can override this.
   */
  @Override
  public void refresh() {}

  /**
   * @return the binding URI -may be null.
   */
  public URI getUri() {
    return binding;
  }

}
