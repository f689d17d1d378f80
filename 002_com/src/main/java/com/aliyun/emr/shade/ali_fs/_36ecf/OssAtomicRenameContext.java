/*
 * Mutable public-field holder for rename settings: a type byte plus optional table options
 * carrying endpoint, credentials and format.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

public class OssAtomicRenameContext {
  public byte type;
  public OtsOptions otsOptions;

  public static class OtsOptions {
    public String tableName;
    public String endpoint;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String providerEndpoint;
    public byte   format;
  }
}
