package com.aliyun.emr.oss.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (object-storage client SDK, see OSSClient): deletes several keys of one bucket. In
 * quiet mode the result lists no deleted keys.
 */
public class DeleteObjectsRequest extends GenericRequest {
  private List<String> keys = new ArrayList<>();
  private boolean quiet;

  public DeleteObjectsRequest(String bucketName) {
    super(bucketName, null);
  }

  public List<String> getKeys() {
    return keys;
  }

  public void setKeys(List<String> keys) {
    this.keys = new ArrayList<>(keys);
  }

  public boolean isQuiet() {
    return quiet;
  }

  public void setQuiet(boolean quiet) {
    this.quiet = quiet;
  }
}
