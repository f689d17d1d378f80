/*
 * Exposes a JindoProxyFileSystem through Hadoop's AbstractFileSystem API: DelegateToFileSystem
 * receives a fresh instance, the URI's scheme as the supported scheme, and false so that no URI
 * authority is required.
 */
package com.aliyun.emr.shade.fs._36ecf.proxy;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.hadoop.classification.InterfaceAudience;
import org.apache.hadoop.classification.InterfaceStability;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.DelegateToFileSystem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@InterfaceAudience.Public
@InterfaceStability.Evolving
public class JPFS extends DelegateToFileSystem {

  public static final Logger LOG = LoggerFactory.getLogger(JPFS.class);

  public JPFS(URI theUri, Configuration conf)
      throws URISyntaxException, IOException {
    super(theUri, new JindoProxyFileSystem(), conf,
        theUri.getScheme(), false);
  }
}
