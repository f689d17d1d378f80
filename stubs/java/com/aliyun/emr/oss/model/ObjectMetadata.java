package com.aliyun.emr.oss.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (object-storage client SDK, see OSSClient): request headers sent with a put, such as
 * the storage class.
 */
public class ObjectMetadata {
  private final Map<String, Object> headers = new HashMap<>();

  public void setHeader(String name, Object value) {
    headers.put(name, value);
  }
}
