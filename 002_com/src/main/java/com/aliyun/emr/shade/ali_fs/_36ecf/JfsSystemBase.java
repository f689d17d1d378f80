/*
 * Base for file-system clients: captures the Hadoop user once at construction in ugi, which
 * subclasses put into each request.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

import org.apache.hadoop.security.UserGroupInformation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class JfsSystemBase {
  final static Logger LOG = LoggerFactory.getLogger(JfsSystemBase.class);

  protected UserGroupInformation ugi;

  public JfsSystemBase() {
    // Any Throwable from the lookup triggers the fallback, so construction does not fail when the
    // current user cannot be found.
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
