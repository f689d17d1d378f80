/*
 * Captures the Hadoop user identity once at construction, and subclasses attach it to their
 * requests.
 */
package com.alibaba.jfs;

import org.apache.hadoop.security.UserGroupInformation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class JfsSystemBase {
  final static Logger LOG = LoggerFactory.getLogger(JfsSystemBase.class);
  protected UserGroupInformation ugi;

  public JfsSystemBase() {
    try {
      ugi = UserGroupInformation.getCurrentUser();
    } catch (Throwable e) {
      LOG.warn("JbootUGI.getCurrentUser catch error", e);
      ugi = UserGroupInformation.createRemoteUser("oss");
    }
  }

  public UserGroupInformation getUgi() {
    return ugi;
  }
}
