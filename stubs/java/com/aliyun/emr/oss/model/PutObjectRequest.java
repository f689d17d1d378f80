package com.aliyun.emr.oss.model;

import java.io.File;
import java.io.InputStream;

/**
 * Stand-in (object-storage client SDK, see OSSClient): stores one object from a file or a stream;
 * the metadata may be null.
 */
public class PutObjectRequest extends GenericRequest {
  private File file;
  private InputStream inputStream;

  public PutObjectRequest(String bucketName, String key, File file, ObjectMetadata metadata) {
    super(bucketName, key);
    this.file = file;
  }

  public PutObjectRequest(String bucketName, String key, InputStream input, ObjectMetadata metadata) {
    super(bucketName, key);
    this.inputStream = input;
  }

  public File getFile() {
    return file;
  }

  public InputStream getInputStream() {
    return inputStream;
  }
}
