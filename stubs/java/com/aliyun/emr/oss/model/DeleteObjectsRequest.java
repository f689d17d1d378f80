package com.aliyun.emr.oss.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (object-storage client SDK, see OSSClient): deletes several keys of one bucket. The
 * result lists no deleted keys, quiet or not.
 */
public class DeleteObjectsRequest extends GenericRequest {
  private List<String> keys = new ArrayList<>();

  public DeleteObjectsRequest(String bucketName) {
    super(bucketName, null);
  }

  public List<String> getKeys() {
    return keys;
  }

  public void setKeys(List<String> keys) {
    this.keys = new ArrayList<>(keys);
  }

  public void setQuiet(boolean quiet) {
  }
}
