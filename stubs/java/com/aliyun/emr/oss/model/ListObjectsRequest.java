package com.aliyun.emr.oss.model;

/**
 * Stand-in (object-storage client SDK, see OSSClient): lists the keys after marker that start with
 * prefix, at most maxKeys of them (null: 100, the service default). With a delimiter, keys that hold it
 * after the prefix are rolled up into one common prefix ending in it.
 */
public class ListObjectsRequest extends GenericRequest {
  private String prefix;
  private String marker;
  private String delimiter;
  private Integer maxKeys;

  public ListObjectsRequest(String bucketName) {
    super(bucketName, null);
  }

  public ListObjectsRequest(String bucketName, String prefix, String marker, String delimiter,
      Integer maxKeys) {
    super(bucketName, null);
    this.prefix = prefix;
    this.marker = marker;
    this.delimiter = delimiter;
    this.maxKeys = maxKeys;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String getMarker() {
    return marker;
  }

  public void setMarker(String marker) {
    this.marker = marker;
  }

  public String getDelimiter() {
    return delimiter;
  }

  public void setDelimiter(String delimiter) {
    this.delimiter = delimiter;
  }

  public Integer getMaxKeys() {
    return maxKeys;
  }

  public void setMaxKeys(Integer maxKeys) {
    this.maxKeys = maxKeys;
  }
}
