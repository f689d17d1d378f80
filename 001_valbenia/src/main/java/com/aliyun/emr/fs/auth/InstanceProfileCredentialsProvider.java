/*
 * Provider that never yields credentials; construction only fetches an admin handle from
 * JbootNative.
 */
package com.aliyun.emr.fs.auth;

import com.alibaba.jboot._36ecf.JbootAdmin;
import com.alibaba.jboot._36ecf.JbootNative;

public class InstanceProfileCredentialsProvider implements AliyunCredentialsProvider {
  public static final String NAME = InstanceProfileCredentialsProvider.class.getName();
  private JbootAdmin jbootAdmin;

  public InstanceProfileCredentialsProvider() {
    jbootAdmin = JbootNative.instance().getJbootAdmin();
  }

  @Override
  public AliyunCredentials getCredentials() {
    // Every call fails with the same message, whatever the environment or configuration.
    throw new NoAliyunCredentialsException("InstanceProfileCredentialsProvider",
      "No Aliyun credentials in the Hadoop configuration");
  }

  @Override
  public void refresh() {}
}
