package com.aliyun.emr.oss.model;

import java.io.InputStream;

/**
 * Stand-in (object-storage client SDK, see OSSClient): the content of a get, open until the caller
 * closes it.
 */
public class OSSObject extends GenericResult {
  private final InputStream objectContent;

  public OSSObject(InputStream objectContent) {
    this.objectContent = objectContent;
  }

  public InputStream getObjectContent() {
    return objectContent;
  }
}
