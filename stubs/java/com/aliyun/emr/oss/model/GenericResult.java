package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): base of every result, carrying the id the
 * client gave the request.
 */
public class GenericResult {
  private String requestId;

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }
}
