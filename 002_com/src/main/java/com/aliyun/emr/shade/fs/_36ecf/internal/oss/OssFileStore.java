package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.cache.CacheBlockInput;
import com.aliyun.emr.fs.auth.AliyunCredentialsProvider;
import com.aliyun.emr.oss.model.InitiateMultipartUploadResult;
import com.aliyun.emr.oss.model.OSSObjectSummary;
import com.aliyun.emr.oss.model.ObjectListing;
import com.aliyun.emr.oss.model.ObjectMetadata;
import com.aliyun.emr.oss.model.PartETag;
import com.aliyun.emr.oss.model.SimplifiedObjectMeta;
import com.aliyun.emr.oss.model.UploadPartCopyResult;
import com.aliyun.emr.oss.model.UploadPartResult;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.fs._36ecf.internal.ossnative.OssCredentialUtils;
import com.aliyun.emr.shade.fs._36ecf.oss.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.apache.hadoop.conf.Configuration;

/**
 * The object store of one bucket, in the terms the Java store's operations use (keys, listings
 * pages, parts), over an OssClientWrapper that retries each call.
 */
public class OssFileStore {
  /**
   * The most keys one multi-delete request may carry.
   */
  private static final int MAX_DELETE_KEYS = 1000;

  private OssClientWrapper ossClient;
  private String bucket;
  private volatile boolean closed;

  /**
   * The URI's host is "bucket" or "bucket.endpoint". The endpoint otherwise comes from
   * fs.jfs.cache.oss.endpoint (or its deprecated names); the keys from the URI's user info
   * "id:secret[:token]", otherwise from the bucket's credential providers, as the native store takes
   * them. A security token selects temporary credentials.
   */
  public void initialize(URI uri, Configuration conf) throws IOException {
    String host = uri.getHost();
    int dot = host.indexOf('.');
    bucket = dot < 0 ? host : host.substring(0, dot);
    String endpoint = dot < 0
        ? lookup(conf, Constants.OSS_ENDPOINT, Constants.DEPRECATED_OSS_ENDPOINT)
        : host.substring(dot + 1);
    if (endpoint == null) {
      throw new IOException("No endpoint for bucket " + bucket + ", set " + Constants.OSS_ENDPOINT);
    }
    OssCredentialContext credentials = OssCredentialUtils.createCredentialContext(uri.toString(), conf,
        AliyunCredentialsProvider.CredentialType.OSS);
    ossClient = credentials.securityToken == null
        ? new OssClientWrapper(endpoint, credentials.accessKeyId, credentials.accessKeySecret, conf)
        : new OssClientWrapper(endpoint, credentials.accessKeyId, credentials.accessKeySecret,
            credentials.securityToken, conf);
  }

  private static String lookup(Configuration conf, String key, String[] deprecatedKeys) {
    String value = conf.getTrimmed(key);
    for (int i = 0; value == null && i < deprecatedKeys.length; i++) {
      value = conf.getTrimmed(deprecatedKeys[i]);
    }
    return value;
  }

  /**
   * Releases the client; the streams still open stop writing.
   */
  public void cleanup() throws IOException {
    closed = true;
    if (ossClient != null) {
      ossClient.release();
    }
  }

  public boolean closed() {
    return closed;
  }

  public String getBucket() {
    return bucket;
  }

  public void storeEmptyFile(String key) throws IOException {
    ossClient.putEmptyObject(bucket, key, null);
  }

  /**
   * Null when no object has this key.
   */
  public OssFileMeta retrieveMetadata(String key) throws IOException {
    SimplifiedObjectMeta meta = getObjectMetadata(key);
    return meta == null ? null
        : new OssFileMeta(key, meta.getSize(), meta.getLastModified().getTime(), meta.getETag());
  }

  public PartialListing list(String prefix, int maxListingLength) throws IOException {
    return list(prefix, maxListingLength, null, false);
  }

  /**
   * One page of the keys under prefix (a "/" is added to a non-empty one) after priorLastKey: all
   * of them when recursive, else the direct children with subdirectories as common prefixes.
   */
  public PartialListing list(String prefix, int maxListingLength, String priorLastKey,
      boolean recursive) throws IOException {
    ObjectListing listing = ossClient.listObjects(bucket, OssUtils.maybeAddTrailingSlash(prefix),
        recursive ? null : "/", maxListingLength, priorLastKey);
    OssFileMeta[] files = new OssFileMeta[listing.getObjectSummaries().size()];
    for (int i = 0; i < files.length; i++) {
      OSSObjectSummary summary = listing.getObjectSummaries().get(i);
      files[i] = new OssFileMeta(summary.getKey(), summary.getSize(),
          summary.getLastModified().getTime(), summary.getETag());
    }
    return new PartialListing(listing.isTruncated() ? listing.getNextMarker() : null, files,
        listing.getCommonPrefixes().toArray(new String[0]));
  }

  public void deleteObject(String key) throws IOException {
    ossClient.deleteObject(bucket, key);
  }

  /**
   * Sends the keys in requests of at most 1000; no request for none.
   */
  public void deleteObjects(List<String> keys) throws IOException {
    for (int i = 0; i < keys.size(); i += MAX_DELETE_KEYS) {
      ossClient.deleteObjects(bucket, keys.subList(i, Math.min(keys.size(), i + MAX_DELETE_KEYS)));
    }
  }

  /**
   * Null when no object has this key.
   */
  public SimplifiedObjectMeta getObjectMetadata(String key) throws IOException {
    return ossClient.getObjectMetadata(bucket, key);
  }

  public void copyObject(String srcKey, String dstKey) throws IOException {
    ossClient.copyObject(bucket, srcKey, bucket, dstKey);
  }

  public InitiateMultipartUploadResult initiateMultipartUpload(String key) throws IOException {
    return ossClient.initiateMultipartUpload(bucket, key);
  }

  public String getUploadId(String key) throws IOException {
    return initiateMultipartUpload(key).getUploadId();
  }

  public void completeMultipartUpload(String key, String uploadId, List<PartETag> partETags)
      throws IOException {
    ossClient.completeMultipartUpload(bucket, key, uploadId, partETags);
  }

  public void abortUpload(String key, String uploadId) throws IOException {
    ossClient.abortMultipartUpload(bucket, key, uploadId);
  }

  /**
   * Stores the block as the whole object, in the given storage class.
   */
  public void putObject(String key, CacheBlockInput input, String storageOption) throws IOException {
    ObjectMetadata metadata = new ObjectMetadata();
    if (storageOption != null) {
      metadata.setHeader("x-oss-storage-class", storageOption);
    }
    ossClient.putObject(bucket, key, input, metadata);
  }

  public UploadPartResult uploadPart(String uploadId, String key, int partSize, int partNumber,
      CacheBlockInput input) throws IOException {
    return ossClient.uploadPart(uploadId, bucket, key, partSize, partNumber, input);
  }

  public UploadPartCopyResult uploadPartCopy(String uploadId, String srcBucket, String dstBucket,
      String srcKey, String dstKey, long partSize, long beginIndex, int partNumber)
      throws IOException {
    return ossClient.uploadPartCopy(uploadId, srcBucket, dstBucket, srcKey, dstKey, partSize,
        beginIndex, partNumber);
  }

  /**
   * The bytes [start, start + length) of the object; the caller closes the stream.
   */
  public InputStream retrieve(String key, long start, long length) throws IOException {
    return ossClient.getObject(bucket, key, start, start + length - 1).getObjectContent();
  }
}
