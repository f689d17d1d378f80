package com.aliyun.emr.oss;

import com.aliyun.emr.oss.common.auth.CredentialsProvider;
import com.aliyun.emr.oss.common.auth.DefaultCredentialProvider;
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
import com.aliyun.emr.oss.model.OSSObjectSummary;
import com.aliyun.emr.oss.model.ObjectListing;
import com.aliyun.emr.oss.model.PartETag;
import com.aliyun.emr.oss.model.PutObjectRequest;
import com.aliyun.emr.oss.model.PutObjectResult;
import com.aliyun.emr.oss.model.SimplifiedObjectMeta;
import com.aliyun.emr.oss.model.UploadPartCopyRequest;
import com.aliyun.emr.oss.model.UploadPartCopyResult;
import com.aliyun.emr.oss.model.UploadPartRequest;
import com.aliyun.emr.oss.model.UploadPartResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.DigestInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.input.BoundedInputStream;
import stubs.jboot.Core;

/**
 * Stand-in for the object-storage client SDK, the vendor's own client, which cannot be had. It
 * serves the calls the project makes from a local directory tree, the same one the native-library
 * stand-in uses, so both stores see the same objects. Nothing goes over the network and nothing is
 * signed: the endpoint and the credentials are kept as given.
 *
 * <p>On-disk layout, under the root named by the system property {@code jboot.local.root}
 * (default {@code <java.io.tmpdir>/jboot-local}):
 * <pre>
 * root/oss/BUCKET/KEY            an object is a plain file; its size and modification time are the object's
 * root/oss/BUCKET/PREFIX/        a directory is the key "PREFIX/" (a directory marker); every directory
 *                                above an object therefore lists as a marker too
 * root/oss/.uploads/UPLOADID/N   part N of an open multipart upload
 * root/oss/.uploads/tmp-*        a put, copy or completed upload is written here, then moved into place,
 *                                so a reader never sees half an object
 * </pre>
 * An object's ETag is the MD5 of its file's identity, size and modification time, so it changes
 * whenever the object is written again; a part's ETag is the MD5 of its bytes. Keys "a" and "a/..."
 * cannot both exist (FileAlreadyExists). Buckets exist once written to. Storage classes and
 * versions are not modelled.
 */
public class OSSClient {
  private static final String UPLOADS = ".uploads";

  private final URI endpoint;
  private final CredentialsProvider credentialsProvider;
  private final Path root;

  public OSSClient(String endpoint, CredentialsProvider credentialsProvider,
      ClientConfiguration config) {
    this.endpoint = URI.create(endpoint.contains("://") ? endpoint : "http://" + endpoint);
    this.credentialsProvider = credentialsProvider;
    this.root = Core.dataRoot().resolve("oss");
  }

  /**
   * Requests are not signed, so the security token is not kept.
   */
  public OSSClient(String endpoint, String accessKeyId, String secretAccessKey,
      String securityToken, ClientConfiguration config) {
    this(endpoint, new DefaultCredentialProvider(accessKeyId, secretAccessKey), config);
  }

  public OSSClient(String endpoint, String accessKeyId, String secretAccessKey,
      ClientConfiguration config) {
    this(endpoint, new DefaultCredentialProvider(accessKeyId, secretAccessKey), config);
  }

  public URI getEndpoint() {
    return endpoint;
  }

  public CredentialsProvider getCredentialsProvider() {
    return credentialsProvider;
  }

  /**
   * Holds no connections, so there is nothing to release.
   */
  public void shutdown() {
  }

  public PutObjectResult putObject(PutObjectRequest request) {
    return call(id -> {
      Path tmp = temp();
      try (InputStream in = request.getFile() != null
          ? Files.newInputStream(request.getFile().toPath()) : request.getInputStream()) {
        Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING);
        place(tmp, request.getBucketName(), request.getKey());
      } finally {
        Files.deleteIfExists(tmp);
      }
      return new PutObjectResult();
    });
  }

  public SimplifiedObjectMeta getSimplifiedObjectMeta(GenericRequest request) {
    return call(id -> {
      Path object = existing(request.getBucketName(), request.getKey(), id);
      BasicFileAttributes attrs = Files.readAttributes(object, BasicFileAttributes.class);
      return new SimplifiedObjectMeta(size(attrs), new Date(attrs.lastModifiedTime().toMillis()),
          eTag(attrs));
    });
  }

  /**
   * A range that starts past the end, or ends before it starts, is ignored and the whole object
   * is returned, as the service does; an end past the last byte stops at the last byte.
   */
  public OSSObject getObject(GetObjectRequest request) {
    return call(id -> {
      Path object = existing(request.getBucketName(), request.getKey(), id);
      long size = size(Files.readAttributes(object, BasicFileAttributes.class));
      long start = 0;
      long end = size - 1;
      long[] range = request.getRange();
      if (range != null && range[0] >= 0 && range[0] < size && range[1] >= range[0]) {
        start = range[0];
        end = Math.min(range[1], size - 1);
      }
      if (size == 0) {
        return new OSSObject(new ByteArrayInputStream(new byte[0]));
      }
      FileChannel channel = FileChannel.open(object).position(start);
      return new OSSObject(new BoundedInputStream(Channels.newInputStream(channel), end - start + 1));
    });
  }

  public CopyObjectResult copyObject(CopyObjectRequest request) {
    return call(id -> {
      Path source = existing(request.getSourceBucketName(), request.getSourceKey(), id);
      Path tmp = temp();
      try {
        if (Files.isRegularFile(source)) {
          Files.copy(source, tmp, StandardCopyOption.REPLACE_EXISTING);
        }
        place(tmp, request.getDestinationBucketName(), request.getDestinationKey());
      } finally {
        Files.deleteIfExists(tmp);
      }
      return new CopyObjectResult();
    });
  }

  /**
   * Lists from the directory of the prefix's last "/"; with the delimiter "/" one level is
   * enough, since each directory below is itself the marker key that rolls up into its prefix.
   */
  public ObjectListing listObjects(ListObjectsRequest request) {
    return call(id -> {
      String prefix = request.getPrefix() == null ? "" : request.getPrefix();
      String marker = request.getMarker() == null ? "" : request.getMarker();
      String delimiter = request.getDelimiter() == null ? "" : request.getDelimiter();
      int maxKeys = request.getMaxKeys() == null ? 100 : request.getMaxKeys();
      Path bucket = root.resolve(request.getBucketName());
      Path start = bucket.resolve(prefix.substring(0, prefix.lastIndexOf('/') + 1));

      TreeSet<String> keys = new TreeSet<>();
      if (Files.isDirectory(start)) {
        try (Stream<Path> paths = Files.walk(start, "/".equals(delimiter) ? 1 : Integer.MAX_VALUE)) {
          paths.filter(p -> !p.equals(bucket)).forEach(p -> {
            String key = bucket.relativize(p) + (Files.isDirectory(p) ? "/" : "");
            if (key.startsWith(prefix)) {
              keys.add(key);
            }
          });
        }
      }

      ObjectListing listing = new ObjectListing();
      String last = null;
      for (String key : keys.tailSet(marker, false)) {
        int end = delimiter.isEmpty() ? -1 : key.indexOf(delimiter, prefix.length());
        String entry = end < 0 ? key : key.substring(0, end + delimiter.length());
        if (entry.compareTo(marker) <= 0 || entry.equals(last)) {
          continue;
        }
        if (listing.getObjectSummaries().size() + listing.getCommonPrefixes().size() == maxKeys) {
          listing.setNextMarker(last);
          break;
        }
        if (end < 0) {
          BasicFileAttributes attrs = Files.readAttributes(bucket.resolve(key), BasicFileAttributes.class);
          listing.getObjectSummaries().add(new OSSObjectSummary(key, size(attrs),
              new Date(attrs.lastModifiedTime().toMillis()), eTag(attrs)));
        } else {
          listing.getCommonPrefixes().add(entry);
        }
        last = entry;
      }
      return listing;
    });
  }

  public void deleteObject(GenericRequest request) {
    call(id -> {
      delete(request.getBucketName(), request.getKey());
      return null;
    });
  }

  /**
   * Deletes in reverse key order, so the keys below a marker go before the marker.
   */
  public DeleteObjectsResult deleteObjects(DeleteObjectsRequest request) {
    return call(id -> {
      List<String> keys = new ArrayList<>(request.getKeys());
      keys.sort(Collections.reverseOrder());
      for (String key : keys) {
        delete(request.getBucketName(), key);
      }
      return new DeleteObjectsResult();
    });
  }

  public InitiateMultipartUploadResult initiateMultipartUpload(InitiateMultipartUploadRequest request) {
    return call(id -> {
      String uploadId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
      Files.createDirectories(root.resolve(UPLOADS).resolve(uploadId));
      return new InitiateMultipartUploadResult(uploadId);
    });
  }

  public UploadPartResult uploadPart(UploadPartRequest request) {
    return call(id -> new UploadPartResult(storePart(upload(request.getUploadId(), id),
        request.getPartNumber(), request.getInputStream(), request.getPartSize())));
  }

  public UploadPartCopyResult uploadPartCopy(UploadPartCopyRequest request) {
    return call(id -> {
      Path upload = upload(request.getUploadId(), id);
      Path source = existing(request.getSourceBucketName(), request.getSourceKey(), id);
      try (FileChannel channel = FileChannel.open(source)) {
        channel.position(request.getBeginIndex());
        return new UploadPartCopyResult(storePart(upload, request.getPartNumber(),
            Channels.newInputStream(channel), request.getPartSize()));
      }
    });
  }

  /**
   * Joins the listed parts in list order; a part that was never uploaded is InvalidPart.
   */
  public CompleteMultipartUploadResult completeMultipartUpload(CompleteMultipartUploadRequest request) {
    return call(id -> {
      Path upload = upload(request.getUploadId(), id);
      Path tmp = temp();
      try {
        try (OutputStream out = Files.newOutputStream(tmp)) {
          for (PartETag partETag : request.getPartETags()) {
            Path part = upload.resolve(String.valueOf(partETag.getPartNumber()));
            if (!Files.isRegularFile(part)) {
              throw new ServiceException("InvalidPart", "No part " + partETag.getPartNumber()
                  + " in upload " + request.getUploadId(), id);
            }
            Files.copy(part, out);
          }
        }
        place(tmp, request.getBucketName(), request.getKey());
      } finally {
        Files.deleteIfExists(tmp);
      }
      FileUtils.deleteDirectory(upload.toFile());
      return new CompleteMultipartUploadResult();
    });
  }

  public void abortMultipartUpload(AbortMultipartUploadRequest request) {
    call(id -> {
      FileUtils.deleteDirectory(upload(request.getUploadId(), id).toFile());
      return null;
    });
  }

  private interface Call<T extends GenericResult> {
    T run(String requestId) throws IOException;
  }

  /**
   * Runs one request under a fresh request id; local I/O errors become ClientException, and a key
   * whose place the tree already holds otherwise becomes FileAlreadyExists.
   */
  private <T extends GenericResult> T call(Call<T> call) {
    String requestId = UUID.randomUUID().toString();
    try {
      T result = call.run(requestId);
      if (result != null) {
        result.setRequestId(requestId);
      }
      return result;
    } catch (FileAlreadyExistsException e) {
      throw new ServiceException("FileAlreadyExists", "Key conflicts with " + e.getFile(), requestId);
    } catch (IOException e) {
      throw new ClientException("IOError", e.toString(), e);
    }
  }

  private Path existing(String bucket, String key, String requestId) {
    Path object = root.resolve(bucket).resolve(key);
    if (!(key.endsWith("/") ? Files.isDirectory(object) : Files.isRegularFile(object))) {
      throw new ServiceException("NoSuchKey", "No key " + key + " in bucket " + bucket, requestId);
    }
    return object;
  }

  private Path upload(String uploadId, String requestId) {
    Path upload = root.resolve(UPLOADS).resolve(uploadId);
    if (!Files.isDirectory(upload)) {
      throw new ServiceException("NoSuchUpload", "No upload " + uploadId, requestId);
    }
    return upload;
  }

  private Path temp() throws IOException {
    return Files.createTempFile(Files.createDirectories(root.resolve(UPLOADS)), "tmp-", "");
  }

  /**
   * Moves a written file into place as the object; a marker key only needs its directory.
   */
  private void place(Path tmp, String bucket, String key) throws IOException {
    Path object = root.resolve(bucket).resolve(key);
    if (key.endsWith("/")) {
      Files.createDirectories(object);
      return;
    }
    if (Files.isDirectory(object)) {
      throw new FileAlreadyExistsException(object.toString());
    }
    Files.createDirectories(object.getParent());
    Files.move(tmp, object, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
  }

  /**
   * A missing key is no error. A marker stays while keys below it do.
   */
  private void delete(String bucket, String key) throws IOException {
    Path object = root.resolve(bucket).resolve(key);
    if (key.endsWith("/") ? Files.isDirectory(object) : Files.isRegularFile(object)) {
      try {
        Files.delete(object);
      } catch (DirectoryNotEmptyException e) {
        // keys below the marker keep the directory
      }
    }
  }

  private PartETag storePart(Path upload, int partNumber, InputStream in, long partSize)
      throws IOException {
    DigestInputStream digest = new DigestInputStream(new BoundedInputStream(in, partSize),
        DigestUtils.getMd5Digest());
    Files.copy(digest, upload.resolve(String.valueOf(partNumber)), StandardCopyOption.REPLACE_EXISTING);
    return new PartETag(partNumber, Hex.encodeHexString(digest.getMessageDigest().digest()).toUpperCase());
  }

  private static long size(BasicFileAttributes attrs) {
    return attrs.isDirectory() ? 0 : attrs.size();
  }

  private static String eTag(BasicFileAttributes attrs) {
    return DigestUtils.md5Hex(attrs.fileKey() + ":" + size(attrs) + ":"
        + attrs.lastModifiedTime().to(TimeUnit.NANOSECONDS)).toUpperCase();
  }
}
