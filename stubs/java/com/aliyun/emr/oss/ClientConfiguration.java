package com.aliyun.emr.oss;

/**
 * Stand-in (object-storage client SDK, see OSSClient): connection settings. The stand-in makes no
 * connections, so it keeps them without using them.
 */
public class ClientConfiguration {
  private String userAgent;
  private boolean crcCheckEnabled;
  private int connectionTimeout;
  private int socketTimeout;
  private long connectionTTL;
  private int maxConnections;
  private int connectionRequestTimeout;
  private long idleConnectionTime;
  private int maxErrorRetry;
  private int requestTimeout;
  private boolean requestTimeoutEnabled;
  private long slowRequestsThreshold;
  private boolean supportCname;

  public void setUserAgent(String userAgent) {
    this.userAgent = userAgent;
  }

  public void setCrcCheckEnabled(boolean crcCheckEnabled) {
    this.crcCheckEnabled = crcCheckEnabled;
  }

  public void setConnectionTimeout(int connectionTimeout) {
    this.connectionTimeout = connectionTimeout;
  }

  public void setSocketTimeout(int socketTimeout) {
    this.socketTimeout = socketTimeout;
  }

  public void setConnectionTTL(long connectionTTL) {
    this.connectionTTL = connectionTTL;
  }

  public void setMaxConnections(int maxConnections) {
    this.maxConnections = maxConnections;
  }

  public void setConnectionRequestTimeout(int connectionRequestTimeout) {
    this.connectionRequestTimeout = connectionRequestTimeout;
  }

  public void setIdleConnectionTime(long idleConnectionTime) {
    this.idleConnectionTime = idleConnectionTime;
  }

  public void setMaxErrorRetry(int maxErrorRetry) {
    this.maxErrorRetry = maxErrorRetry;
  }

  public void setRequestTimeout(int requestTimeout) {
    this.requestTimeout = requestTimeout;
  }

  public void setRequestTimeoutEnabled(boolean requestTimeoutEnabled) {
    this.requestTimeoutEnabled = requestTimeoutEnabled;
  }

  public void setSlowRequestsThreshold(long slowRequestsThreshold) {
    this.slowRequestsThreshold = slowRequestsThreshold;
  }

  public void setSupportCname(boolean supportCname) {
    this.supportCname = supportCname;
  }
}
