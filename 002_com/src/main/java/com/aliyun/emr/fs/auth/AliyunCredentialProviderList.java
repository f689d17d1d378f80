package com.aliyun.emr.fs.auth;

import com.aliyun.emr.shade.fs._36ecf.common.StringUtils;
import com.aliyun.emr.shade.google_guava.annotations.VisibleForTesting;
import com.aliyun.emr.shade.google_guava.base.Preconditions;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.hadoop.classification.InterfaceAudience;
import org.apache.hadoop.classification.InterfaceStability;
import org.apache.hadoop.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A list of Aliyun Credential Provider instances.
 */
@InterfaceAudience.Private
@InterfaceStability.Evolving
public class AliyunCredentialProviderList implements AliyunCredentialsProvider, AutoCloseable {

  private static final Logger LOG =
      LoggerFactory.getLogger(AliyunCredentialProviderList.class);
  public static final String NO_ALIYUN_CREDENTIAL_PROVIDERS =
      "No Aliyun Credential Providers";
  static final String CREDENTIALS_REQUESTED_WHEN_CLOSED
      = "Credentials requested after provider list was closed";
  private final List<AliyunCredentialsProvider> providers = new ArrayList<>(1);
  private boolean reuseLastProvider = true;
  private AliyunCredentialsProvider lastProvider;

  /**
   * Starts at 1 for the creator. Each share() adds one and each close() removes one, and the
   * providers are closed only when the count reaches 0.
   */
  private final AtomicInteger refCount = new AtomicInteger(1);
  private final AtomicBoolean closed = new AtomicBoolean(false);

  private String name = "";

  public AliyunCredentialProviderList() {
  }

  /**
   * Create with an initial list of providers.
   * @param providers provider list.
   */
  public AliyunCredentialProviderList(
      Collection<AliyunCredentialsProvider> providers) {
    this.providers.addAll(providers);
  }

  /**
   * Create with an initial list of providers.
   * @param name name for error messages, may be ""
   * @param providerArgs providers
   */
  public AliyunCredentialProviderList(final String name,
                                      final AliyunCredentialsProvider... providerArgs) {
    setName(name);
    Collections.addAll(providers, providerArgs);
  }

  /**
   * Get the only JindoCredentialsProvider in the providers.
   * Check that there is not more than one JindoCredentialsProvider
   * and that it is set at the last position.
   * @return the only JindoCredentialsProvider
   * @throws IOException if there is no JindoCredentialsProvider, more than one,
   *                     or if it is not set at the last position.
   */
  public JindoCredentialsProvider getJindoCredentialsProvider() throws IOException {
    List<JindoCredentialsProvider> resultList = providers.stream()
            .filter(provider -> provider instanceof JindoCredentialsProvider)
            .map(provider -> (JindoCredentialsProvider) provider)
            .collect(Collectors.toList());
    // The rule is exactly one JindoCredentialsProvider, placed last in the list. Having none, more
    // than one, or one elsewhere in the list throws IOException.
    if (resultList.size() >= 1) {
      JindoCredentialsProvider result = resultList.get(0);
      if (resultList.size() > 1) {
        throw new IOException("ERROR: more than one password less credential provider configured: "
                + Arrays.toString(resultList.stream().map(r -> r.getClass()).toArray())
                + ". Only support one password less credential provider.");
      }
      if (!result.equals(providers.get(providers.size() - 1))) {
        throw new IOException("ERROR: the password less credential provider：" + result.getClass() + " should be configured at last.");
      }
      return result;
    } else {
      throw new IOException("ERROR: without login secrets configured.");
    }
  }

  /**
   * Set the name; adds a ": " if needed.
   * @param name name
   */
  public void setName(final String name) {
    // Example: "oss" becomes "oss: ", while "oss: " and "" are kept as given. A null name throws
    // NullPointerException.
    if (!name.isEmpty() && !name.endsWith(": ")) {
      this.name = name + ": ";
    } else {
      this.name = name;
    }
  }

  /**
   * Add a new provider.
   * @param p provider
   */
  public void add(AliyunCredentialsProvider p) {
    providers.add(p);
  }

  /**
   * Add all providers from another list to this one.
   * @param other the other list.
   */
  public void addAll(AliyunCredentialProviderList other) {
    // The other list's provider instances are shared, not copied, and its refCount is left alone.
    // Closing this list closes those same instances.
    providers.addAll(other.providers);
  }

  /**
   * Refresh all child entries.
   */
  @Override
  public void refresh() {
    // A closed list refreshes nothing and reports no error, whereas getCredentials throws once
    // closed.
    if (isClosed()) {
      return;
    }
    for (AliyunCredentialsProvider provider : providers) {
      provider.refresh();
    }
  }

  /**
   * Get credentials from the last successful provider, if any.
   * Otherwise, cycle through all providers and return the first set of
   * credentials with both access key id and secret present.
   *
   * @return a set of credentials, or null if no provider supplied any.
   */
  @Override
  public AliyunCredentials getCredentials() {
    if (isClosed()) {
      LOG.warn(CREDENTIALS_REQUESTED_WHEN_CLOSED);
      throw new NoAuthWithAliyunException(name + CREDENTIALS_REQUESTED_WHEN_CLOSED);
    }
    checkNotEmpty();
    // While reuse is on, the first provider that gave a full key pair is asked directly on every
    // later call. Its result is returned as is, even null or incomplete, and the other providers
    // are not tried.
    if (reuseLastProvider && lastProvider != null) {
      return lastProvider.getCredentials();
    }

    CredentialInitializationException lastException = null;
    for (AliyunCredentialsProvider provider : providers) {
      // Only CredentialInitializationException moves on to the next provider. Any other exception
      // ends the search.
      try {
        AliyunCredentials credentials = provider.getCredentials();
        // A provider that returns null fails with NullPointerException, which the loop does not
        // catch.
        Preconditions.checkNotNull(credentials,
                "Null credentials returned by %s", provider);
        // Credentials missing the id or the secret are skipped without error, and the next
        // provider is tried.
        if ((credentials.getAccessKeyId() != null && credentials.getAccessKeySecret() != null)) {
          lastProvider = provider;
          LOG.debug("Using credentials from {}", provider);
          return credentials;
        }
      } catch (CredentialInitializationException e) {
        lastException = e;
        LOG.debug("No credentials provided by {}: {}",
                provider, e.toString(), e);
      }
    }

    // no providers had any credentials; return null rather than fail.
    String message = name + "No Aliyun Credentials provided by " + listProviderNames();
    // Only the last failure is kept in the message.
    if (lastException != null) {
      message += ": " + lastException;
    }
    LOG.debug(message);
    return null;
  }

  /**
   * Direct access to the list of providers for testing.
   * @return the list of providers.
   */
  @VisibleForTesting
  List<AliyunCredentialsProvider> getProviders() {
    return providers;
  }

  public void checkNotEmpty() {
    if (providers.isEmpty()) {
      throw new NoAuthWithAliyunException(name + NO_ALIYUN_CREDENTIAL_PROVIDERS);
    }
  }

  public String listProviderNames() {
    // Example: providers A and B give "A B ", with a trailing space.
    return providers.stream().map(provider ->
            provider.getClass().getSimpleName() + ' '
    ).collect(Collectors.joining());
  }

  @Override
  public String toString() {
    return "AliyunCredentialProviderList[" +
            name + "refcount= " + refCount.get() + ": [" +
            StringUtils.join(providers, ", ") + ']'
            + (lastProvider != null ? (" last provider: " + lastProvider) : "");
  }

  /**
   * Share the credentials. Use when credentials are shared across
   * clients; call {@link #close()} on the provider when done.
   * @return the provider
   */
  public synchronized AliyunCredentialProviderList share() {
    // Sharing a closed list throws IllegalStateException.
    Preconditions.checkState(!closed.get(), "Provider list is closed");
    refCount.incrementAndGet();
    return this;
  }

  /**
   * Get the current reference count.
   * @return the ref count
   */
  @VisibleForTesting
  public int getRefCount() {
    return refCount.get();
  }

  /**
   * Get the closed flag.
   * @return the flag
   */
  @VisibleForTesting
  public boolean isClosed() {
    return closed.get();
  }

  /**
   * Close the providers if the ref count is the right value.
   */
  @Override
  public void close() {
    synchronized (this) {
      // Once closed, further close() calls return early, so the count never drops below 0.
      if (closed.get()) {
        return;
      }

      // Example: after one share() the count is 2. The first close() leaves 1 and returns, and the
      // second drops it to 0 and closes.
      int remainder = refCount.decrementAndGet();
      if (remainder != 0) {
        LOG.debug("Not closing {}", this);
        return;
      }
      LOG.debug("Closing {}", this);
      closed.set(true);
    }
    // do this outside the synchronized block.
    for (AliyunCredentialsProvider p : providers) {
      if (p instanceof Closeable) {
        // Closeable is tested first because every Closeable is also AutoCloseable.
        IOUtils.closeStream((Closeable)p);
      } else if (p instanceof AutoCloseable) {
        AuthUtils.closeAutocloseables(LOG, (AutoCloseable)p);
      }
    }
  }

  public int size() {
    return providers.size();
  }
}
