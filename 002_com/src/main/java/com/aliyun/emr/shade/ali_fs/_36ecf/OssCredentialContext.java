/*
 * Mutable public-field holder for OSS credentials, endpoints and a format byte.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

public class OssCredentialContext {
  public String accessKeyId;
  public String accessKeySecret;
  public String securityToken;
  public String providerEndpoint;
  public byte   format;
  public String endpoint;
}
