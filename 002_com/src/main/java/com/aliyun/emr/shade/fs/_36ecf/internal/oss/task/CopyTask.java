/*
 * Holds the parameters of one part-copy request of a multipart upload. When run, it passes them
 * all to the inherited ossStore's uploadPartCopy and publishes the returned UploadPartCopyResult
 * as task state under UPLAOD_PART_COPY_RESULT, so whoever reads the task state after the call can
 * collect it.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss.task;

import com.aliyun.emr.oss.model.UploadPartCopyResult;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssTask;

public class CopyTask extends OssTask {
  /**
   * State key under which the copy result is stored after doCall completes.
   */
  public static final String UPLAOD_PART_COPY_RESULT = "uploadPartCopyResult";

  private String uploadId;
  private String srcBucket;
  private String dstBucket;
  private String srcKey;
  private String dstKey;
  private long partSize;
  private long beginIndex;
  private int partNumber;

  public CopyTask(String uploadId, String srcBucket, String dstBucket, String srcKey, String dstKey, long partSize, long beginIndex, int partNumber) {
    this.uploadId = uploadId;
    this.srcBucket = srcBucket;
    this.srcKey = srcKey;
    this.dstBucket = dstBucket;
    this.dstKey = dstKey;
    this.partSize = partSize;
    this.partNumber = partNumber;
    this.beginIndex = beginIndex;
  }

  @Override
  protected void doCall() throws Exception {
    UploadPartCopyResult uploadPartCopyResult = ossStore.uploadPartCopy(
        uploadId,
        srcBucket,
        dstBucket,
        srcKey,
        dstKey,
        partSize,
        beginIndex,
        partNumber);
    setState(UPLAOD_PART_COPY_RESULT, uploadPartCopyResult);
  }
}
