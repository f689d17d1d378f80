/*
 * Credentials that also carry a security token beside the key pair.
 */
package com.aliyun.emr.fs.auth;

public interface AliyunSessionCredentials extends AliyunCredentials {
  String getSecurityToken();
}
