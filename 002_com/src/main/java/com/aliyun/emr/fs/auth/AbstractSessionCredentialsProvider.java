package com.aliyun.emr.fs.auth;

import java.io.IOException;
import java.net.URI;

import javax.annotation.Nullable;

import org.apache.hadoop.conf.Configuration;

/**
 * Base for providers that build their credentials once, on first request, from the
 * configuration. A failure is raised as a {@link CredentialInitializationException}, so a provider
 * list moves on to its next provider; it is not remembered, and the next request tries again.
 */
public abstract class AbstractSessionCredentialsProvider
    extends AbstractAliyunCredentialProvider {

  private final CredentialType type;
  private volatile AliyunCredentials credentials;

  protected AbstractSessionCredentialsProvider(@Nullable final URI uri,
                                               final Configuration conf,
                                               final CredentialType type) {
    super(uri, conf);
    this.type = type;
  }

  public CredentialType getType() {
    return type;
  }

  /**
   * Build the credentials.
   * @param config the configuration of the provider
   * @return the credentials, never null
   * @throws IOException on any failure to build them
   */
  protected abstract AliyunCredentials createCredentials(Configuration config)
      throws IOException;

  @Override
  public AliyunCredentials getCredentials() {
    if (credentials == null) {
      synchronized (this) {
        if (credentials == null) {
          try {
            credentials = createCredentials(getConf());
          } catch (IOException e) {
            throw new CredentialInitializationException(
                getClass().getSimpleName() + ": " + e.getMessage(), e);
          }
        }
      }
    }
    return credentials;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
