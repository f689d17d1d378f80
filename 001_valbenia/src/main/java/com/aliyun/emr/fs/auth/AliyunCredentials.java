/*
 * Access key ID and secret pair that credential providers return.
 */
package com.aliyun.emr.fs.auth;

public interface AliyunCredentials {
  String getAccessKeyId();

  String getAccessKeySecret();
}
