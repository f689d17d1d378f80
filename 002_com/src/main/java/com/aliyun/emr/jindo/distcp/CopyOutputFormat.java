/*
 * Writes text output as TextOutputFormat does, but gives the job a CopyCommitter built from the
 * output path and task context.
 */
package com.aliyun.emr.jindo.distcp;

import java.io.IOException;

import org.apache.hadoop.mapreduce.OutputCommitter;
import org.apache.hadoop.mapreduce.TaskAttemptContext;
import org.apache.hadoop.mapreduce.lib.output.TextOutputFormat;

public class CopyOutputFormat extends TextOutputFormat {
  public OutputCommitter getOutputCommitter(TaskAttemptContext context) throws IOException {
    return new CopyCommitter(getOutputPath(context), context);
  }
}
