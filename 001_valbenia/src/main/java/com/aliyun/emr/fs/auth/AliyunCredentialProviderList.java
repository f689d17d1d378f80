/*
 * Chains credential providers, returning the first complete key ID and secret pair and then
 * reusing the provider that supplied it. The list is reference-counted: share adds a holder and
 * close removes one. Only the last close marks the list closed and closes providers that are
 * Closeable or AutoCloseable. After that, refresh does nothing and getCredentials throws.
 */
package com.aliyun.emr.fs.auth;

import com.aliyun.emr.fs.common.StringUtils;
import com.aliyun.emr.fs.internal.oss.OssUtils;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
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
 * A list of credential providers.
 */
@InterfaceAudience.Private
@InterfaceStability.Evolving
public class AliyunCredentialProviderList
    implements AliyunCredentialsProvider, AutoCloseable {

  private static final Logger LOG = LoggerFactory.getLogger(AliyunCredentialProviderList.class);

  public static final String NO_ALIYUN_CREDENTIAL_PROVIDERS
      = "No Aliyun Credential Providers";

  static final String CREDENTIALS_REQUESTED_WHEN_CLOSED
      = "Credentials requested after provider list was closed";

  private final List<AliyunCredentialsProvider> providers = new ArrayList<>(1);
  /**
   * While true, a provider that once returned a full pair answers every later call without
   * retrying the others.
   */
  private boolean reuseLastProvider = true;
  private AliyunCredentialsProvider lastProvider;

  /**
   * Starts at 1 for the creator; each share adds one holder that must also call close.
   */
  private final AtomicInteger refCount = new AtomicInteger(1);
  private final AtomicBoolean closed = new AtomicBoolean(false);
  private String name = "";

  public AliyunCredentialProviderList() {}

  public AliyunCredentialProviderList(
      Collection<AliyunCredentialsProvider> providers) {
    this.providers.addAll(providers);
  }

  public AliyunCredentialProviderList(final String name,
      final AliyunCredentialsProvider... providerArgs) {
    setName(name);
    Collections.addAll(providers, providerArgs);
  }

  public void setName(final String name) {
    // The name prefixes every error message: "fs" becomes "fs: ", while "" and "fs: " stay as
    // given.
    if (!name.isEmpty() && !name.endsWith(": ")) {
      this.name = name + ": ";
    } else {
      this.name = name;
    }
  }

  public void add(AliyunCredentialsProvider p) {
    providers.add(p);
  }

  public void addAll(AliyunCredentialProviderList other) {
    // Adds the other list's provider references only; its ref count and closed state are not
    // carried over.
    providers.addAll(other.providers);
  }

  @Override
  public void refresh() {
    if (isClosed()) {
      return;
    }
    for (AliyunCredentialsProvider provider : providers) {
      provider.refresh();
    }
  }

  @Override
  public AliyunCredentials getCredentials() {
    if (isClosed()) {
      LOG.warn(CREDENTIALS_REQUESTED_WHEN_CLOSED);
      throw new NoAuthWithAliyunException(name 
          + CREDENTIALS_REQUESTED_WHEN_CLOSED);
    }
    checkNotEmpty();
    // Once a provider is remembered, its result is returned as is, even if it later lacks a key or
    // secret.
    if (reuseLastProvider && lastProvider != null) {
      return lastProvider.getCredentials();
    }

    AliyunCredentialsProvider curProvider;
    CredentialInitializationException lastException = null;
    Iterator<AliyunCredentialsProvider> itr = providers.iterator();
    while (itr.hasNext()) {
      curProvider = itr.next();
      try {
        AliyunCredentials credentials = curProvider.getCredentials();
        // A null result throws NullPointerException, which the catch below does not handle, so the
        // search stops there.
        Preconditions.checkNotNull(
            credentials, "Null credentials returned by %s", curProvider);
        // Credentials with a null key ID or secret are skipped, and the next provider is tried.
        if (credentials.getAccessKeyId() != null
            && credentials.getAccessKeySecret() != null) {
          lastProvider = curProvider;
          LOG.debug("Using credentials from {}", curProvider);
          return credentials;
        }
      } catch (CredentialInitializationException e) {
        lastException = e;
        LOG.debug("No credentials provided by {}: {}", curProvider, e.toString(), e);
      }
    }

    String message = name + "No Aliyun Credentials provided by "
        + listProviderNames();
    if (lastException != null) {
      message += ": " + lastException;
    }
    LOG.debug(message);
    // Nothing is thrown here, so callers must handle null when every provider fails.
    return null;
  }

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
    // Each simple class name is followed by a space, e.g. "A B ".
    return providers.stream().
        map(provider -> provider.getClass().getSimpleName() + ' ').
        collect(Collectors.joining());
  }

  @Override
  public String toString() {
    return "AliyunCredentialProviderList[" +
        name +
        "refcount= " + refCount.get() + ": [" +
        StringUtils.join(providers, ", ") + ']'
        + (lastProvider != null ? (" last provider: " + lastProvider) : "");
  }

  public synchronized AliyunCredentialProviderList share() {
    // A closed list cannot be revived by sharing.
    Preconditions.checkState(!closed.get(), "Provider list is closed");
    refCount.incrementAndGet();
    return this;
  }

  @VisibleForTesting
  public int getRefCount() {
    return refCount.get();
  }

  @VisibleForTesting
  public boolean isClosed() {
    return closed.get();
  }

  @Override
  public void close() {
    synchronized (this) {
      if (closed.get()) {
        return;
      }
      // Example: after one share the count is 2, so the first close leaves 1 and returns; the
      // second reaches 0 and closes.
      int remainder = refCount.decrementAndGet();
      if (remainder != 0) {
        LOG.debug("Not closing {}", this);
        return;
      }
      LOG.debug("Closing {}", this);
      closed.set(true);
    }

    // Providers are closed outside the lock, and only by the one call that set closed.
    for (AliyunCredentialsProvider p : providers) {
      if (p instanceof Closeable) {
        IOUtils.closeStream((Closeable)p);
      } else if (p instanceof AutoCloseable) {
        OssUtils.closeAutocloseables(LOG, (AutoCloseable)p);
      }
    }
  }

  public int size() {
    return providers.size();
  }
}
