package com.aliyun.emr.oss.model;

import java.io.InputStream;

/**
 * Stand-in (object-storage client SDK, see OSSClient): sends partSize bytes of the stream as part
 * partNumber of an upload.
 */
public class UploadPartRequest extends GenericRequest {
  private String uploadId;
  private InputStream inputStream;
  private long partSize;
  private int partNumber;

  public String getUploadId() {
    return uploadId;
  }

  public void setUploadId(String uploadId) {
    this.uploadId = uploadId;
  }

  public InputStream getInputStream() {
    return inputStream;
  }

  public void setInputStream(InputStream inputStream) {
    this.inputStream = inputStream;
  }

  public long getPartSize() {
    return partSize;
  }

  public void setPartSize(long partSize) {
    this.partSize = partSize;
  }

  public int getPartNumber() {
    return partNumber;
  }

  public void setPartNumber(int partNumber) {
    this.partNumber = partNumber;
  }
}
