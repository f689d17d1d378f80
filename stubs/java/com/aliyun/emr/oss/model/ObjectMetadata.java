package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): request headers sent with a put, such as
 * the storage class.
 */
public class ObjectMetadata {
  public void setHeader(String name, Object value) {
  }
}
