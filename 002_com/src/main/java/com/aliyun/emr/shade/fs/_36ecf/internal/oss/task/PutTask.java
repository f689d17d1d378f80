/*
 * Uploads one multipart-upload part from a CacheBlockInput through the inherited ossStore and
 * publishes the UploadPartResult as task state under UPLOAD_PART_RESULT.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss.task;

import com.aliyun.emr.cache.CacheBlockInput;
import com.aliyun.emr.oss.model.UploadPartResult;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssTask;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.OssUtils;
import com.aliyun.emr.shade.google_guava.primitives.Ints;

public class PutTask extends OssTask {
  public static final String UPLOAD_PART_RESULT = "uploadPartResult";

  private String uploadId;
  private String key;
  private int partSize;
  private int partNumber;
  private CacheBlockInput blockInput;

  public PutTask(String uploadId, String key, int partSize, long partNumber, CacheBlockInput blockInput) {
    this.uploadId = uploadId;
    this.key = key;
    this.partSize = partSize;
    // Guava's saturatedCast clamps a part number outside the int range to Integer.MAX_VALUE or
    // Integer.MIN_VALUE instead of wrapping around.
    this.partNumber = Ints.saturatedCast(partNumber);
    this.blockInput = blockInput;
  }

  @Override
  protected void doCall() throws Exception {
    try {
      UploadPartResult uploadPartResult = ossStore.uploadPart(uploadId, key, partSize, partNumber, blockInput);
      setState(UPLOAD_PART_RESULT, uploadPartResult);
    } finally {
      // The block input is closed on success and failure alike, so the task owns it and it must
      // not be reused after the task runs.
      OssUtils.closeAll(blockInput);
    }
  }
}
