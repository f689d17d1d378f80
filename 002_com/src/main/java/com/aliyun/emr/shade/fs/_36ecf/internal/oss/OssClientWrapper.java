/*
 * Wraps one OSS SDK client so that each object operation (put, get, metadata, copy, list, delete
 * and the multipart upload steps) runs with a configured retry budget, optional per-request timing
 * logs and a common failure path. Every public entry reads fs.oss.retry (default 3) and passes it
 * to a worker that builds the SDK request, tags it through prepareRequest and sends it through the
 * shared ossClient field. When the send throws, the worker asks updateOSSClient whether to go on.
 * That method may replace ossClient with a freshly built client, after which the worker sleeps in
 * waitForSomeTime and calls itself with one retry fewer. Failures that are not retried go to
 * OssUtils.handleException, and at debug level a finally block logs each attempt's elapsed time
 * and request id.
 */
package com.aliyun.emr.shade.fs._36ecf.internal.oss;

import com.aliyun.emr.cache.CacheBlockInput;
import com.aliyun.emr.oss.ClientConfiguration;
import com.aliyun.emr.oss.ClientException;
import com.aliyun.emr.oss.OSSClient;
import com.aliyun.emr.oss.ServiceException;
import com.aliyun.emr.oss.common.auth.CredentialsProvider;
import com.aliyun.emr.oss.common.auth.DefaultCredentialProvider;
import com.aliyun.emr.oss.common.utils.VersionInfoUtils;
import com.aliyun.emr.oss.model.AbortMultipartUploadRequest;
import com.aliyun.emr.oss.model.CompleteMultipartUploadRequest;
import com.aliyun.emr.oss.model.CompleteMultipartUploadResult;
import com.aliyun.emr.oss.model.CopyObjectRequest;
import com.aliyun.emr.oss.model.CopyObjectResult;
import com.aliyun.emr.oss.model.DeleteObjectsRequest;
import com.aliyun.emr.oss.model.DeleteObjectsResult;
import com.aliyun.emr.oss.model.GenericRequest;
import com.aliyun.emr.oss.model.GenericResult;
import com.aliyun.emr.oss.model.GetObjectRequest;
import com.aliyun.emr.oss.model.InitiateMultipartUploadRequest;
import com.aliyun.emr.oss.model.InitiateMultipartUploadResult;
import com.aliyun.emr.oss.model.ListObjectsRequest;
import com.aliyun.emr.oss.model.OSSObject;
import com.aliyun.emr.oss.model.ObjectListing;
import com.aliyun.emr.oss.model.ObjectMetadata;
import com.aliyun.emr.oss.model.PartETag;
import com.aliyun.emr.oss.model.PutObjectRequest;
import com.aliyun.emr.oss.model.PutObjectResult;
import com.aliyun.emr.oss.model.SimplifiedObjectMeta;
import com.aliyun.emr.oss.model.UploadPartCopyRequest;
import com.aliyun.emr.oss.model.UploadPartCopyResult;
import com.aliyun.emr.oss.model.UploadPartRequest;
import com.aliyun.emr.oss.model.UploadPartResult;
import com.aliyun.emr.oss.model.WebServiceRequest;
import com.aliyun.emr.shade.fs._36ecf.Version;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.util.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OssClientWrapper {
    private static final Logger LOG = LoggerFactory.getLogger(OssClientWrapper.class);
    /**
     * Separate logger for per-request timing lines. Its debug level is checked twice per attempt:
     * once to start the stopwatch and once in finally to stop it and write the line.
     */
    private static final Logger REQ_LOG = LoggerFactory.getLogger("com.aliyun.emr.oss.request");
    /**
     * Sent as the user agent of every client that initOssClientConfig configures. It is this
     * module's agent version, a slash, then the SDK's default agent string.
     */
    private static final String USER_AGENT = Version.getAgentVersion() + "/" + VersionInfoUtils.getDefaultUserAgent();
    /**
     * Reference page for region endpoints. It is quoted only in the error that updateOSSClient
     * logs on connection timeouts and unknown hosts.
     */
    private static final String OSS_REGION_ENDPOINT_DOCUMENT_URL = "https://help.aliyun.com/document_detail/31837.html";

    /**
     * Replaced by updateOSSClient on retriable errors and set to null by release. Every operation
     * therefore reads it at send time and keeps no copy of its own.
     */
    private OSSClient ossClient;
    /**
     * Kept so that retry counts, retry intervals and the client settings in initOssClientConfig
     * are read again on every call and on every client rebuild.
     */
    private Configuration conf;
    /**
     * Read once in the constructor from fs.oss.client.warning.log.enable (default false), then
     * stamped onto each request by prepareRequest.
     */
    private final boolean ossWarningLogEnabled;
    /**
     * True only for the constructor that takes a security token. It decides where updateOSSClient
     * gets credentials when it rebuilds the client.
     */
    private boolean isRoleAK;
    /**
     * Holds zero bytes, so every putEmptyObject call can share this one instance and still send an
     * empty body, even after an earlier read.
     */
    private static ByteArrayInputStream EMPTY_INPUT_STREAM;

    // log name
    private static final String PUT_OBJECT_FILE = "putObjectWithFile";
    private static final String PUT_OBJECT_STREAM = "putObjectWithStream";
    private static final String PUT_OBJECT_EMPTY = "putObjectE";
    private static final String GET_OBJECT_META = "getObjectMetadata";
    private static final String GET_OBJECT_DATA = "getObjectData";
    private static final String COPY_OBJECT = "copyObject";
    private static final String LIST_BUCKET_OBJECTS = "listBucketObjects";
    private static final String LIST_OBJECTS = "listObjects";
    private static final String DEL_OBJECT = "deleteObject";
    private static final String DEL_OBJECTS = "deleteObjects";
    private static final String MULTI_UPLOAD_INIT = "MultipartUploadInit";
    private static final String MULTI_UPLOAD_COMPLETE = "MultipartUploadComplete";
    private static final String MULTI_UPLOAD_ABORT = "MultipartUploadAbort";
    private static final String UPLOAD_PART = "uploadPart";
    private static final String UPLOAD_PART_COPY = "uploadPartCopy";

    static {
        byte[] buffer = new byte[0];
        EMPTY_INPUT_STREAM = new ByteArrayInputStream(buffer);
    }

    /**
     * Builds a client from a fixed key pair. On a rebuild, updateOSSClient reads this same pair
     * back out of the old client's credentials provider.
     */
    public OssClientWrapper(String endpoint, String accessKeyId,
      String secretAccessKey, Configuration conf) {
        ClientConfiguration clientConfiguration = initOssClientConfig(conf);
        CredentialsProvider credsProvider = new DefaultCredentialProvider(accessKeyId, secretAccessKey);
        this.ossClient = new OSSClient(endpoint, credsProvider, clientConfiguration);
        this.conf = conf;
        this.ossWarningLogEnabled =
          conf.getBoolean("fs.oss.client.warning.log.enable", false);
        this.isRoleAK = false;
    }

    /**
     * Builds a client from temporary credentials that carry a security token. Setting isRoleAK
     * makes each rebuild fetch a new key pair and token from MetaClient instead of reusing these.
     */
    public OssClientWrapper(String endpoint, String accessKeyId,
      String accessKeySecret, String securityToken, Configuration conf) {
        ClientConfiguration clientConfiguration = initOssClientConfig(conf);
        this.ossClient = new OSSClient(
          endpoint,
          accessKeyId,
          accessKeySecret,
          securityToken,
          clientConfiguration
        );
        this.conf = conf;
        this.ossWarningLogEnabled =
          conf.getBoolean("fs.oss.client.warning.log.enable", false);
        this.isRoleAK = true;
    }

    /**
     * Decides whether a failed call may be retried, and replaces ossClient as a side effect when
     * it may. It returns false, so the caller stops and reports the error, in three cases:
     * OssUtils.shouldIgnore accepts the exception, the error is a ClientException with code
     * ConnectionTimeout or UnknownHost, or building the new client throws. Otherwise it builds a
     * client on the same endpoint, swaps it in, shuts the old one down and returns true.
     */
    private boolean updateOSSClient(Exception e) {
        if (OssUtils.shouldIgnore(e)) {
            return false;
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Meet error and try again: " + e.getMessage(), e);
        }

        // return immediately if error is connection timeout or unknown host
        if (e instanceof ClientException) {
            String code = ((ClientException)e).getErrorCode();
            if ("ConnectionTimeout".equals(code) ||
                    "UnknownHost".equals(code)) {
                String ossR = MetaClient.getClusterRegionName();
                String networkType = MetaClient.getClusterNetworkType();
                String suggestedEndpoint = EndpointEnum.getEndpoint("oss", ossR, networkType);

                LOG.error("Could not connect to " + ossClient.getEndpoint() +
                   ". Maybe " + suggestedEndpoint + " is the right endpoint." +
                   "Get the detail from " + OSS_REGION_ENDPOINT_DOCUMENT_URL);
                return false;
            }
        }

        String securityToken = null;
        String accessKeyId;
        String accessKeySecret;
        // Role credentials are fetched anew from MetaClient, so a rebuild also picks up a rotated
        // key pair and token.
        if (isRoleAK) {
            accessKeyId = MetaClient.getRoleAccessKeyId();
            accessKeySecret = MetaClient.getRoleAccessKeySecret();
            securityToken = MetaClient.getRoleSecurityToken();
        } else {
            // Here the fixed key pair is copied from the current client, so a non-role wrapper
            // keeps the same credentials across every rebuild.
            accessKeyId = ossClient.getCredentialsProvider().getCredentials().getAccessKeyId();
            accessKeySecret = ossClient.getCredentialsProvider().getCredentials().getSecretAccessKey();
        }
        try {
            // The configuration is rebuilt from conf, so changed fs.oss.client settings take
            // effect on the new client.
            ClientConfiguration clientConfiguration = initOssClientConfig(conf);
            // The full current endpoint URI, including scheme and port, is passed to the new client.
            String endpoint = ossClient.getEndpoint().toString();
            // The field is switched to the new client before the old one is shut down, so this
            // method never leaves ossClient pointing at a client it has shut down.
            OSSClient oldOssClient = ossClient;
            // Only the role branch sets a token, so this choice follows isRoleAK.
            if (securityToken != null) {
                this.ossClient =
                        new OSSClient(endpoint, accessKeyId, accessKeySecret, securityToken, clientConfiguration);
            } else {
                this.ossClient =
                        new OSSClient(endpoint, accessKeyId, accessKeySecret, clientConfiguration);
            }
            oldOssClient.shutdown();
            return true;
        } catch (Exception e1) {
            return false;
        }
    }

    /**
     * Uploads a local file in one request. On a retriable error it calls itself with retry one
     * lower, so with fs.oss.retry at 3 there are at most four attempts, and the deepest successful
     * attempt supplies the returned result.
     */
    private PutObjectResult putObject(String bucket,
                                      String key,
                                      File file,
                                      ObjectMetadata metadata,
                                      int retry) throws IOException {
        PutObjectResult result = null;
        // Created only when REQ_LOG is at debug level. Each attempt, including one that failed and
        // was retried, logs its own line in finally, with req_id=null when that frame holds no
        // result.
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, key, file, metadata);
            prepareRequest(putObjectRequest);
            result = ossClient.putObject(putObjectRequest);
        } catch (Exception e) {
            // The retry count is tested first, so once the budget is spent the client is not
            // rebuilt for nothing. Because retry is decremented before the wait, the first retry
            // already waits one full interval rather than zero.
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return putObject(bucket, key, file, metadata, retry);
            } else {
                OssUtils.handleException(bucket, key, "putObject failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(PUT_OBJECT_FILE,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        bucket,
                        key,
                        file.getAbsolutePath());
            }
        }
        return result;
    }

    /**
     * Same flow as the file upload, but the body comes from CacheUtils.convert on the cache block.
     * Each retry passes the block itself and calls convert again, rather than reusing the stream
     * from the failed attempt.
     */
    private PutObjectResult putObject(String bucket,
                                      String key,
                                      CacheBlockInput input,
                                      ObjectMetadata metadata,
                                      int retry) throws IOException {
        PutObjectResult result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }
            InputStream inputStream = CacheUtils.convert(input);
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, key, inputStream, metadata);
            prepareRequest(putObjectRequest);
            result = ossClient.putObject(putObjectRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return putObject(bucket, key, input, metadata, retry);
            } else {
                OssUtils.handleException(bucket, key, "putObject failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(PUT_OBJECT_STREAM,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        bucket,
                        key,
                        input.toString());
            }
        }
        return result;
    }

    /**
     * Writes a zero-length object with the given metadata from the shared empty stream, using the
     * same retry and logging flow as the uploads.
     */
    private PutObjectResult putEmptyObject(String bucket,
                                           String key,
                                           ObjectMetadata metadata,
                                           int retry) throws IOException {
        PutObjectResult result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, key, EMPTY_INPUT_STREAM, metadata);
            prepareRequest(putObjectRequest);
            result = ossClient.putObject(putObjectRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return putEmptyObject(bucket, key, metadata, retry);
            } else {
                OssUtils.handleException(bucket, key, "putObject failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(PUT_OBJECT_EMPTY,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        bucket,
                        key);
            }
        }
        return result;
    }

    /**
     * Each public entry reads fs.oss.retry on every call, so a changed setting applies to the next
     * operation. A value of 0 or below means a single attempt with no retry, since the workers
     * only retry while retry is above zero.
     */
    public PutObjectResult putEmptyObject(String bucket,
                                          String key,
                                          ObjectMetadata metadata) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return putEmptyObject(bucket, key, metadata, retries);
    }

    public PutObjectResult putObject(String bucket,
                                     String key,
                                     CacheBlockInput input,
                                     ObjectMetadata metadata) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return putObject(bucket, key, input, metadata, retries);
    }

    public PutObjectResult putObject(String bucket,
                                     String key,
                                     File file,
                                     ObjectMetadata metadata) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return putObject(bucket, key, file, metadata, retries);
    }

    public PutObjectResult putObject(String bucket,
                                     String key,
                                     File file) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return putObject(bucket, key, file, null, retries);
    }

    /**
     * Null when the key, or its bucket, does not exist; any other failure that is not retried, or
     * that outlasts the retries, goes to handleException as in the other calls.
     */
    private SimplifiedObjectMeta getObjectMetadata(String bucket,
                                                   String key,
                                                   int retry) throws IOException {
        SimplifiedObjectMeta result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }

            GenericRequest getObjectMetaRequest = new GenericRequest(bucket, key);
            prepareRequest(getObjectMetaRequest);
            result = ossClient.getSimplifiedObjectMeta(getObjectMetaRequest);
        } catch (Exception e) {
            // An error that updateOSSClient accepts is retried before the NoSuch test is reached.
            // A missing key becomes a null result only once retries end or are refused. For
            // example, an unretried error with code NoSuchKey passes neither branch, and the
            // method returns null.
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return getObjectMetadata(bucket, key, retry);
            } else if (!(e instanceof ServiceException)
                    || !((ServiceException) e).getErrorCode().startsWith("NoSuch")) {
                OssUtils.handleException(bucket, key, "getObjectMetadata failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(GET_OBJECT_META,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        bucket,
                        key);
            }
        }
        return result;
    }

    public SimplifiedObjectMeta getObjectMetadata(String bucket,
                                                  String key) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return getObjectMetadata(bucket, key, retries);
    }

    /**
     * Reads the object's bytes between start and end. The returned OSSObject carries the content
     * stream, which this wrapper never closes, so the caller must close it.
     */
    public OSSObject getObject(String bucket,
                               String key,
                               long start,
                               long end) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return getObject(bucket, key, start, end, retries);
    }

    private OSSObject getObject(String bucket,
                                String key,
                                long start,
                                long end,
                                int retry) throws IOException {
        OSSObject result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }

            GetObjectRequest getObjRequest = new GetObjectRequest(bucket, key);
            // Both bounds go straight into the SDK range. The log line records them as start-end,
            // for example 0-1023.
            getObjRequest.setRange(start, end);
            prepareRequest(getObjRequest);

            result = ossClient.getObject(getObjRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return getObject(bucket, key, start, end, retry);
            } else {
                OssUtils.handleException(bucket, key, "getObject failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(GET_OBJECT_DATA,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        bucket,
                        key,
                        start + "-" + end);
            }
        }
        return result;
    }

    /**
     * Copies an object server-side in one request. Failures are reported against the source bucket
     * and key, and the log lists the source, then the destination.
     */
    private CopyObjectResult copyObject(String srcBucket,
                                        String srcKey,
                                        String dstBucket,
                                        String dstKey,
                                        int retry) throws IOException {
        CopyObjectResult result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }
            CopyObjectRequest copyObjectRequest = new CopyObjectRequest(srcBucket, srcKey, dstBucket, dstKey);
            prepareRequest(copyObjectRequest);
            result = ossClient.copyObject(copyObjectRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return copyObject(srcBucket, srcKey, dstBucket, dstKey, retry);
            } else {
                OssUtils.handleException(srcBucket, srcKey, "copyObject failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(COPY_OBJECT,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        srcBucket,
                        srcKey,
                        dstBucket,
                        dstKey);
            }
        }
        return result;
    }

    public CopyObjectResult copyObject(String srcBucket,
                                       String srcKey,
                                       String dstBucket,
                                       String dstKey) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return copyObject(srcBucket, srcKey, dstBucket, dstKey, retries);
    }

    /**
     * Lists the bucket from its start with no prefix, delimiter, marker or key limit. Failures are
     * reported with the placeholder key NoKey.
     */
    private ObjectListing listObjects(String bucket,
                                      int retry) throws IOException {
        ObjectListing result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }

            ListObjectsRequest listObjectsRequest = new ListObjectsRequest(bucket, null, null, null, null);
            prepareRequest(listObjectsRequest);
            result = ossClient.listObjects(listObjectsRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return listObjects(bucket, retry);
            } else {
                OssUtils.handleException(bucket, "NoKey", "listObjects failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(LIST_BUCKET_OBJECTS,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        bucket);
            }
        }
        return result;
    }

    /**
     * Sends a caller-built request and reuses that same object on every retry, so the marker,
     * prefix and limits the caller set are sent unchanged each time.
     */
    public ObjectListing listObjects(ListObjectsRequest listObjectsRequest) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return listObjects(listObjectsRequest, retries);
    }

    private ObjectListing listObjects(ListObjectsRequest listObjectsRequest,
                                      int retry) throws IOException {
        ObjectListing result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }
            // Tagging mutates the caller's request, so the log flag stays set on that object after
            // this call returns.
            prepareRequest(listObjectsRequest);
            result = ossClient.listObjects(listObjectsRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return listObjects(listObjectsRequest, retry);
            } else {
                OssUtils.handleException(listObjectsRequest.getBucketName(),
                        listObjectsRequest.getKey(),
                        "listObjects failed",
                        e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                // When the request is null the timing line is still written, but without bucket or
                // key parameters.
                if (listObjectsRequest != null) {
                    logRequestId(LIST_OBJECTS,
                            sw.now(TimeUnit.MILLISECONDS),
                            result,
                            listObjectsRequest.getBucketName(),
                            listObjectsRequest.getKey(),
                            listObjectsRequest.getDelimiter(),
                            listObjectsRequest.getMarker(),
                            String.valueOf(listObjectsRequest.getMaxKeys()),
                            listObjectsRequest.getPrefix());
                } else {
                    logRequestId(LIST_OBJECTS,
                            sw.now(TimeUnit.MILLISECONDS),
                            result,
                            null);
                }
            }
        }

        return result;
    }

    /**
     * With no delimiter the listing is flat, so keys in nested paths under the prefix are returned
     * as well. The worker calls prepareRequest again, and setting the flag twice has the same
     * effect as once.
     */
    public ObjectListing listObjects(String bucket, String prefix)
            throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        ListObjectsRequest listObjectsRequest = new ListObjectsRequest(
                bucket, prefix, null, null, null);
        prepareRequest(listObjectsRequest);
        return listObjects(listObjectsRequest, retries);
    }

    /**
     * Builds one page of a listing. priorLastKey becomes the marker, so the service starts after
     * that key, and maxListingLength caps the page. Passing each page's last key as the next
     * call's priorLastKey walks the whole prefix.
     */
    public ObjectListing listObjects(String bucket,
                                     String prefix,
                                     String delimiter,
                                     Integer maxListingLength,
                                     String priorLastKey) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        ListObjectsRequest listObjectsRequest = new ListObjectsRequest(bucket);
        listObjectsRequest.setDelimiter(delimiter);
        listObjectsRequest.setMarker(priorLastKey);
        listObjectsRequest.setMaxKeys(maxListingLength);
        listObjectsRequest.setPrefix(prefix);
        prepareRequest(listObjectsRequest);
        return listObjects(listObjectsRequest, retries);
    }

    /**
     * Deletes one key. It returns nothing, so the retry branch just calls itself and then falls
     * through to this frame's finally, which logs without a request id.
     */
    private void deleteObject(String bucket,
                              String key,
                              int retry) throws IOException{
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }

            GenericRequest deleteObjectRequest = new GenericRequest(bucket, key);
            prepareRequest(deleteObjectRequest);
            ossClient.deleteObject(deleteObjectRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                deleteObject(bucket, key, retry);
            } else {
                OssUtils.handleException(bucket, key, "deleteObject failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(DEL_OBJECT,
                        sw.now(TimeUnit.MILLISECONDS),
                        null,
                        bucket,
                        key);
            }
        }
    }

    public void deleteObject(String bucket,
                             String key) throws  IOException, ServiceException,
            ClientException {
        int retries = conf.getInt("fs.oss.retry", 3);
        deleteObject(bucket, key, retries);
    }

    /**
     * Deletes a batch of keys in one request. It is public with an explicit retry count, so a
     * caller may pass a budget larger than fs.oss.retry; waitForSomeTime explains what that does
     * to the wait.
     */
    public DeleteObjectsResult deleteObjects(String bucket,
                                             List<String> keys,
                                             int retry) throws IOException {
        DeleteObjectsResult result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }
            DeleteObjectsRequest deleteObjectsRequest = new DeleteObjectsRequest(bucket);
            deleteObjectsRequest.setKeys(keys);
            // Quiet mode asks the service not to echo every deleted key in its reply.
            deleteObjectsRequest.setQuiet(true);
            prepareRequest(deleteObjectsRequest);
            result = ossClient.deleteObjects(deleteObjectsRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return deleteObjects(bucket, keys, retry);
            } else {
                // The error is tagged with the number of keys, not the keys themselves: for
                // example Keys:250 for a batch of 250. The debug line does print the whole list.
                OssUtils.handleException(bucket, "Keys:" + keys.size(), "deleteObjects failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(DEL_OBJECTS,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        bucket,
                        keys.toString());
            }
        }
        return result;
    }

    public DeleteObjectsResult deleteObjects(String bucket,
                                             List<String> keys) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return deleteObjects(bucket, keys, retries);
    }

    /**
     * Starts a multipart upload. The upload id in the result is what uploadPart, uploadPartCopy,
     * completeMultipartUpload and abortMultipartUpload take afterwards.
     */
    private InitiateMultipartUploadResult initiateMultipartUpload(String bucket,
                                                                  String key,
                                                                  int retry) throws IOException{
        InitiateMultipartUploadResult result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }

            InitiateMultipartUploadRequest initiateMultipartUploadRequest =
                    new InitiateMultipartUploadRequest(bucket, key);
            prepareRequest(initiateMultipartUploadRequest);
            result = ossClient.initiateMultipartUpload(initiateMultipartUploadRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return initiateMultipartUpload(bucket, key, retry);
            } else {
                OssUtils.handleException(bucket, key, "initiateMultipartUpload failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(MULTI_UPLOAD_INIT,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        bucket,
                        key);
            }
        }

        return result;
    }

    public InitiateMultipartUploadResult initiateMultipartUpload(String bucket,
                                                                 String key) throws IOException{
        int retries = conf.getInt("fs.oss.retry", 3);
        return initiateMultipartUpload(bucket, key, retries);
    }

    /**
     * Finishes a multipart upload from the part numbers and ETags collected from the uploadPart or
     * uploadPartCopy results. The same list is sent again on each retry.
     */
    private CompleteMultipartUploadResult completeMultipartUpload(String bucket,
                                                                  String key,
                                                                  String uploadId,
                                                                  List<PartETag> partETags,
                                                                  int retry) throws IOException{
        CompleteMultipartUploadResult result = null;
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }
            CompleteMultipartUploadRequest completeMultipartUploadRequest =
                    new CompleteMultipartUploadRequest(bucket, key, uploadId, partETags);
            prepareRequest(completeMultipartUploadRequest);
            result = ossClient.completeMultipartUpload(completeMultipartUploadRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return completeMultipartUpload(bucket, key, uploadId, partETags, retry);
            } else {
                OssUtils.handleException(bucket, key, "completeMultipartUpload failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(MULTI_UPLOAD_COMPLETE,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        bucket,
                        key);
            }
        }

        return result;
    }

    public CompleteMultipartUploadResult completeMultipartUpload(String bucket,
                                                                 String key,
                                                                 String uploadId,
                                                                 List<PartETag> partETags) throws IOException{
        int retries = conf.getInt("fs.oss.retry", 3);
        return completeMultipartUpload(bucket, key, uploadId, partETags, retries);
    }

    /**
     * Discards a multipart upload by its id, with the same retry budget from fs.oss.retry as the
     * other operations.
     */
    public void abortMultipartUpload(String bucket,
                                     String key,
                                     String uploadId) throws IOException{
        int retries = conf.getInt("fs.oss.retry", 3);
        abortMultipartUpload(bucket, key, uploadId, retries);
    }

    /**
     * The log line lists the upload id before the bucket and key.
     */
    private void abortMultipartUpload(String bucket,
                                      String key,
                                      String uploadId,
                                      int retry) throws IOException{
        StopWatch sw = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }

            AbortMultipartUploadRequest abortMultipartUploadRequest =
                    new AbortMultipartUploadRequest(bucket, key, uploadId);
            prepareRequest(abortMultipartUploadRequest);
            ossClient.abortMultipartUpload(abortMultipartUploadRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                abortMultipartUpload(bucket, key, uploadId, retry);
            } else {
                OssUtils.handleException(bucket, key, "abortMultipartUpload failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(MULTI_UPLOAD_ABORT,
                        sw.now(TimeUnit.MILLISECONDS),
                        null,
                        uploadId,
                        bucket,
                        key);
            }
        }
    }

    /**
     * Sends one part of a multipart upload from a cache block. Each attempt converts the block
     * into its own stream and closes it in finally, so a failed attempt's stream is closed only
     * after the retry beneath it returns. The log shows partNumber@partSize, for example
     * 3@8388608.
     */
    public UploadPartResult uploadPart(String uploadId,
                                       String bucket,
                                       String key,
                                       int partSize,
                                       int partNumber,
                                       CacheBlockInput blockInput,
                                       int retry) throws IOException {
        UploadPartResult result = null;
        StopWatch sw = null;
        InputStream inputStream = null;
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }

            inputStream = CacheUtils.convert(blockInput);
            UploadPartRequest uploadPartRequest = new UploadPartRequest();
            uploadPartRequest.setBucketName(bucket);
            uploadPartRequest.setKey(key);
            uploadPartRequest.setUploadId(uploadId);
            uploadPartRequest.setInputStream(inputStream);
            // The part size tells the SDK how many bytes of the stream belong to this part.
            uploadPartRequest.setPartSize(partSize);
            uploadPartRequest.setPartNumber(partNumber);
            prepareRequest(uploadPartRequest);

            result = ossClient.uploadPart(uploadPartRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                return uploadPart(uploadId, bucket, key, partSize, partNumber, blockInput, retry);
            } else {
                OssUtils.handleException(bucket, key, "uploadPart failed", e);
            }
        } finally {
            // Closed whether the attempt succeeded or failed. The null check covers a failure
            // inside convert, before any stream existed.
            if (inputStream != null) {
                OssUtils.closeAll(inputStream);
            }
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(UPLOAD_PART,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        uploadId,
                        bucket,
                        key,
                        partNumber + "@" + partSize);
            }
        }

        return result;
    }

    public UploadPartResult uploadPart(String uploadId,
                                       String bucket,
                                       String key,
                                       int partSize,
                                       int partNumber,
                                       CacheBlockInput blockInput) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return uploadPart(uploadId, bucket, key, partSize, partNumber, blockInput, retries);
    }

    /**
     * Copies partSize bytes of an existing object, starting at beginIndex, into one part of a
     * multipart upload. For example, a 20971520-byte source cut into 8388608-byte parts gives part
     * 1 from 0, part 2 from 8388608, and part 3 from 16777216 with size 4194304.
     */
    public UploadPartCopyResult uploadPartCopy(String uploadId,
                                               String srcBucket,
                                               String dstBucket,
                                               String srcKey,
                                               String dstKey,
                                               long partSize,
                                               long beginIndex,
                                               int partNumber,
                                               int retry) throws IOException {
        UploadPartCopyResult result = null;
        StopWatch sw = null;

        // The request is built and tagged before the try, so an error raised while building it is
        // neither retried nor passed to handleException; it reaches the caller directly.
        UploadPartCopyRequest uploadPartCopyRequest =
                new UploadPartCopyRequest(srcBucket, srcKey, dstBucket, dstKey);
        uploadPartCopyRequest.setUploadId(uploadId);
        uploadPartCopyRequest.setBeginIndex(beginIndex);
        uploadPartCopyRequest.setPartSize(partSize);
        uploadPartCopyRequest.setPartNumber(partNumber);
        prepareRequest(uploadPartCopyRequest);
        try {
            if (REQ_LOG.isDebugEnabled()) {
                sw = new StopWatch().start();
            }
            result = ossClient.uploadPartCopy(uploadPartCopyRequest);
        } catch (Exception e) {
            if (retry > 0 && updateOSSClient(e)) {
                retry--;
                waitForSomeTime(retry);
                // The retried result is stored in this frame as well as returned, so this frame's
                // finally also logs the request id of the successful retry.
                result = uploadPartCopy(uploadId, srcBucket, dstBucket, srcKey, dstKey, partSize, beginIndex, partNumber, retry);
            } else {
                OssUtils.handleException(srcBucket, srcKey, "uploadPartCopy failed", e);
            }
        } finally {
            if (REQ_LOG.isDebugEnabled()) {
                sw.stop();
                logRequestId(UPLOAD_PART_COPY,
                        sw.now(TimeUnit.MILLISECONDS),
                        result,
                        uploadId,
                        srcBucket,
                        srcKey,
                        dstBucket,
                        dstKey,
                        "From:" + beginIndex,
                        partNumber + "@" + partSize);
            }
        }
        return result;
    }

    public UploadPartCopyResult uploadPartCopy(String uploadId,
                                               String srcBucket,
                                               String dstBucket,
                                               String srcKey,
                                               String dstKey,
                                               long partSize,
                                               long beginIndex,
                                               int partNumber) throws IOException {
        int retries = conf.getInt("fs.oss.retry", 3);
        return uploadPartCopy(uploadId, srcBucket, dstBucket, srcKey, dstKey, partSize, beginIndex, partNumber, retries);
    }

    /**
     * Builds a fresh SDK configuration from conf each time it is called, which happens in both
     * constructors and on every client rebuild. Each setting has a default for a missing key, for
     * example a 3000 connection timeout, a 50000 socket timeout and at most 1024 connections.
     */
    private ClientConfiguration initOssClientConfig(Configuration conf) {
        ClientConfiguration clientConfig = new ClientConfiguration();
        clientConfig.setUserAgent(USER_AGENT);
        clientConfig.setCrcCheckEnabled(conf.getBoolean(
                "fs.oss.client.crc.check.enable",
                false));
        clientConfig.setConnectionTimeout(
                conf.getInt("fs.oss.client.connection.timeout",
                        3000));
        clientConfig.setSocketTimeout(
                conf.getInt("fs.oss.client.socket.timeout",
                        50000));
        clientConfig.setConnectionTTL(
                conf.getLong("fs.oss.client.connection.ttl",
                        -1L));
        clientConfig.setMaxConnections(
                conf.getInt("fs.oss.client.connection.max",
                        1024));
        clientConfig.setConnectionRequestTimeout(
                conf.getInt(
                        "fs.oss.client.connection.request.timeout",
                        -1));
        clientConfig.setIdleConnectionTime(
                conf.getLong("fs.oss.client.idle.connection.time",
                        60000L));
        // The SDK applies this retry count to each call on its own, separately from fs.oss.retry,
        // which drives this wrapper's rebuild-and-retry loop. One operation may therefore make
        // more attempts than either number alone.
        clientConfig.setMaxErrorRetry(
                conf.getInt("fs.oss.client.max.retries",
                        3));
        clientConfig.setRequestTimeout(
                conf.getInt("fs.oss.client.request.timeout",
                        300000));
        clientConfig.setRequestTimeoutEnabled(
                conf.getBoolean("fs.oss.client.request.timeout.enabled",
                        false));
        clientConfig.setSlowRequestsThreshold(
                conf.getLong("fs.oss.client.slow.requests.threshold",
                        300000L));
        clientConfig.setSupportCname(
                conf.getBoolean("fs.oss.client.cname.support.enable",
                        true));
        return clientConfig;

    }

    /**
     * Shuts the client down and clears the field even when shutdown throws, so a second call does
     * nothing. Every operation dereferences ossClient, so the wrapper must not be used after
     * release.
     */
    public void release() {
        if (ossClient != null) {
            try {
                ossClient.shutdown();
            } finally {
                ossClient = null;
            }
        }
    }

    /**
     * Sets the one per-request option this wrapper controls: the warning-log flag read from
     * fs.oss.client.warning.log.enable.
     */
    private void prepareRequest(WebServiceRequest request) {
        request.setLogEnabled(ossWarningLogEnabled);
    }

    /**
     * Takes the request id from the SDK result when there is one; void operations and failed
     * attempts pass null and log req_id=null. The varargs parameters reach SLF4J as a single array
     * argument, which it prints as a bracketed list.
     */
    private void logRequestId(String opName, long time, GenericResult result, String... keys) {
        String requestId = result != null ? result.getRequestId() : null;
        REQ_LOG.debug("OSS REQUEST took {}ms: opName={}, req_id={}, paras={}", time, opName, requestId, keys);
    }


    /**
     * Waits longer on each retry: fs.oss.retry.interval (default 500 ms) times the number of
     * retries already used. Callers decrement first, so with fs.oss.retry at 3 the waits are
     * (3-2)*500=500, then 1000, then 1500. If a caller passes a budget above fs.oss.retry, the
     * product is negative, Thread.sleep throws IllegalArgumentException, and the generic catch
     * lets the retry go ahead at once.
     */
    private void waitForSomeTime(int retry) {
        int retries = conf.getInt("fs.oss.retry", 3);
        int interval = conf.getInt("fs.oss.retry.interval", 500);
        int waitInterval = (retries - retry) * interval;

        try {
            Thread.sleep(waitInterval);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interrupt. The retry
            // then goes ahead without finishing the wait.
            Thread.currentThread().interrupt();
            LOG.debug("wait " + waitInterval + " interrupted");
        } catch (Exception e) {
            LOG.debug("wait " + waitInterval + " error, immediately retry");
        }

    }
}
