/*
 * Holder of public mutable fields passed to the op classes: the filelet system they call, the key,
 * configuration, statistics and three task engines. OssRenameContext extends it with rename
 * settings.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.ossnative;

import com.aliyun.emr.shade.ali_fs._36ecf.OssFileletSystem;
import com.aliyun.emr.task.SimpleTaskEngine;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;

public class OssOpContext {
  public OssFileletSystem ossFileletSystem;
  public String key;
  public FileSystem.Statistics stats;
  public Configuration conf;
  public SimpleTaskEngine taskEngine;
  public SimpleTaskEngine ioTaskEngine;
  public SimpleTaskEngine readTaskEngine;
}
