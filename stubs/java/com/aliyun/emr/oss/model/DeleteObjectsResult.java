package com.aliyun.emr.oss.model;

import java.util.List;

/**
 * Stand-in (object-storage client SDK, see OSSClient): the deleted keys, empty in quiet mode.
 */
public class DeleteObjectsResult extends GenericResult {
  private final List<String> deletedObjects;

  public DeleteObjectsResult(List<String> deletedObjects) {
    this.deletedObjects = deletedObjects;
  }

  public List<String> getDeletedObjects() {
    return deletedObjects;
  }
}
