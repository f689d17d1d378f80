/*
 * Unlike the SDK's class, which keeps each setting for its client, every setter here stores
 * nothing.
 */
package com.aliyun.emr.oss;

/**
 * Stand-in (object-storage client SDK, see OSSClient): connection settings. The stand-in makes no
 * connections, so it ignores them.
 */
public class ClientConfiguration {
  public void setUserAgent(String userAgent) {
  }

  public void setCrcCheckEnabled(boolean crcCheckEnabled) {
  }

  public void setConnectionTimeout(int connectionTimeout) {
  }

  public void setSocketTimeout(int socketTimeout) {
  }

  public void setConnectionTTL(long connectionTTL) {
  }

  public void setMaxConnections(int maxConnections) {
  }

  public void setConnectionRequestTimeout(int connectionRequestTimeout) {
  }

  public void setIdleConnectionTime(long idleConnectionTime) {
  }

  public void setMaxErrorRetry(int maxErrorRetry) {
  }

  public void setRequestTimeout(int requestTimeout) {
  }

  public void setRequestTimeoutEnabled(boolean requestTimeoutEnabled) {
  }

  public void setSlowRequestsThreshold(long slowRequestsThreshold) {
  }

  public void setSupportCname(boolean supportCname) {
  }
}
