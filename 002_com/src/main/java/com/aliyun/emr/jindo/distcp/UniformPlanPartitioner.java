/*
 * Sends each record to the reduce task whose number is the key parsed as an integer, modulo the
 * task count. For example, key "7" with 3 tasks goes to 1. A non-numeric key throws
 * NumberFormatException.
 */
package com.aliyun.emr.jindo.distcp;

import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.lib.partition.HashPartitioner;

public class UniformPlanPartitioner extends HashPartitioner<Text, FileInfo> {

  @Override
  public int getPartition(Text key, FileInfo fileInfo, int numReduceTasks) {
    return (Integer.valueOf(key.toString()) % numReduceTasks);
  }

}
