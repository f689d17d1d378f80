/*
 * Copies one OSS object to another key in the same bucket. Small objects go through a single
 * copyObject call. Larger ones are split into byte ranges, and each range becomes one part of a
 * multipart upload, copied by a CopyTask submitted as a group to the shared task engine. The
 * collected part ETags then complete the upload.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.oss.model.InitiateMultipartUploadResult;
import com.aliyun.emr.oss.model.PartETag;
import com.aliyun.emr.oss.model.SimplifiedObjectMeta;
import com.aliyun.emr.oss.model.UploadPartCopyResult;
import com.aliyun.emr.shade.fs._36ecf.internal.oss.task.CopyTask;
import com.aliyun.emr.task.TaskletGroup;
import com.aliyun.emr.task.TaskletResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OssCopyOp {
  static class OssCopyContext extends OssOpContext {
    /**
     * Largest size copied in one call; a negative value sends every object down the single-copy
     * path.
     */
    Long maxSimpleCopySize;
    Long maxSplitSize;
    int numSplits;
  }

  private final OssCopyContext context;

  public OssCopyOp(OssCopyContext context) {
    this.context = context;
  }

  public void copy(String srcKey, String dstKey) throws IOException {
    SimplifiedObjectMeta objectMetadata = context.store.getObjectMetadata(srcKey);
    if (objectMetadata == null) {
      OssUtils.handleException(context.store.getBucket(),
          srcKey, "get object metadata in copy op", new Exception("Not Exist"));
    }
    Long contentLength = objectMetadata.getSize();
    if (context.maxSimpleCopySize < 0 || contentLength <= context.maxSimpleCopySize) {
      context.store.copyObject(srcKey, dstKey);
    } else {
      InitiateMultipartUploadResult initiateMultipartUploadResult =
          context.store.initiateMultipartUpload(dstKey);
      String uploadId = initiateMultipartUploadResult.getUploadId();
      // The floor contentLength/1024+1 keeps the part count at or below 1024 whatever maxSplitSize
      // and numSplits say, and numSplits must be nonzero on this path. Example: 10,000,000 bytes
      // with maxSplitSize 3,000,000 and numSplits 2 gives a partSize of 3,000,000 and four parts,
      // the last one 1,000,000 bytes.
      long minSize = contentLength / 1024 + 1;
      Long partSize = Math.max(minSize, Math.min(context.maxSplitSize.longValue(),
          contentLength / context.numSplits));
      int partCount = (int) (contentLength / partSize);
      if (contentLength % partSize != 0) {
        partCount++;
      }
      List<PartETag> partETags = new ArrayList<PartETag>();
      TaskletGroup taskGroup = new TaskletGroup();
      for (int i = 0; i < partCount; ++i){
        long skipBytes = partSize * i;
        long size = partSize < contentLength - skipBytes ? partSize : contentLength - skipBytes;
        // Part numbers start at 1, skipBytes is the part's offset in the source, and size trims
        // the last part to what remains.
        CopyTask ossCopyTask = new CopyTask(uploadId, context.store.getBucket(),
            context.store.getBucket(), srcKey, dstKey, size, skipBytes, i + 1);
        ossCopyTask.setOssStore(context.store);
        taskGroup.addTask(ossCopyTask);
      }
      context.taskEngine.submit(taskGroup);
      try {
        List<TaskletResult> results = taskGroup.getAllResults();
        for (TaskletResult taskResult: results) {
          UploadPartCopyResult uploadPartCopyResult =
              (UploadPartCopyResult)taskResult.getState("uploadPartCopyResult");
          partETags.add(uploadPartCopyResult.getPartETag());
        }
      } catch (Exception e) {
        OssUtils.handleException(context.store.getBucket(), srcKey,
            "copy failed", e);
      }
      // Completes the upload with the ETags in the order getAllResults returned them.
      context.store.completeMultipartUpload(dstKey, uploadId, partETags);
    }
  }
}
