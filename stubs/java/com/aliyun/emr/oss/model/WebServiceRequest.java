package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): base of every request.
 */
public abstract class WebServiceRequest {
  /**
   * Whether the client logs warnings for this request; the stand-in logs nothing either way.
   */
  public void setLogEnabled(boolean logEnabled) {
  }
}
