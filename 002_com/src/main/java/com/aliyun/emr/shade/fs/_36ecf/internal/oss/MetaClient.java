package com.aliyun.emr.shade.fs._36ecf.internal.oss;

/**
 * What the instance knows about where it runs and the credentials of its role. They are read from
 * the environment (ALIYUN_REGION_ID, ALIYUN_NETWORK_TYPE and the ALIYUN_ACCESS_KEY_ID,
 * ALIYUN_ACCESS_KEY_SECRET, ALIYUN_SECURITY_TOKEN that the credential providers read too); no
 * metadata service is asked. Each is null when unset.
 */
public class MetaClient {
  public static String getClusterRegionName() {
    return System.getenv("ALIYUN_REGION_ID");
  }

  /**
   * "vpc" or "classic".
   */
  public static String getClusterNetworkType() {
    return System.getenv("ALIYUN_NETWORK_TYPE");
  }

  public static String getRoleAccessKeyId() {
    return System.getenv("ALIYUN_ACCESS_KEY_ID");
  }

  public static String getRoleAccessKeySecret() {
    return System.getenv("ALIYUN_ACCESS_KEY_SECRET");
  }

  public static String getRoleSecurityToken() {
    return System.getenv("ALIYUN_SECURITY_TOKEN");
  }
}
