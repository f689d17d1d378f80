package com.aliyun.emr.oss.common.auth;

/**
 * Stand-in (object-storage client SDK, see OSSClient): hands out the key pair requests are made
 * with.
 */
public interface CredentialsProvider {
  Credentials getCredentials();
}
