/*
 * Shared state handed to the OSS operation classes: the store, the target path and key, the
 * configuration and the task engine.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.task.SimpleTaskEngine;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

public class OssOpContext {
  OssFileStore store;
  Path path;
  String key;
  Configuration conf;
  SimpleTaskEngine taskEngine;
}
