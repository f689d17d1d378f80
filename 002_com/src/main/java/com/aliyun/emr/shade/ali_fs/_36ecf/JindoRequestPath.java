/*
 * Carries a request path together with an optional native namespace connector pointer and OSS
 * credentials, all held in final fields.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

public class JindoRequestPath {
  private final String path;
  private final long nsConnectorPtr;
  private final OssCredentialContext ossContext;

  public JindoRequestPath(String path, OssCredentialContext ossContext) {
    this.path = path;
    // 0 means no connector pointer was given; JfsStreamCache uses this form, passing null
    // credentials.
    this.nsConnectorPtr = 0L;
    this.ossContext = ossContext;
  }

  public JindoRequestPath(String path, long nsConnectorPtr, OssCredentialContext ossContext) {
    this.path = path;
    this.nsConnectorPtr = nsConnectorPtr;
    this.ossContext = ossContext;
  }

  public String getPath() {
    return path;
  }

  public long getNsConnectorPtr() {
    return nsConnectorPtr;
  }

  public OssCredentialContext getOssContext() {
    return ossContext;
  }
}
