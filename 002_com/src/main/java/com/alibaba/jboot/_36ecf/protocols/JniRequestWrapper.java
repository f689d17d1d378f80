/*
 * Base class for requests that serialize themselves into a FlatBuffers buffer for the native side.
 * Each subclass implements toFbBuffer: it builds its own request table and calls getRequestHeader
 * to embed a header. The header carries the user name, namespace name, local IPv4 address,
 * connector pointer and optional OSS credential and endpoint. The header and the credential inside
 * it are each finished in a separate builder, then copied into the parent builder as byte strings.
 * getNsName maps a path's scheme to the namespace name a subclass may pass to the header.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.OssCredentialContext;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CloudCredential;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CloudCredentialProvider;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CloudCredentialToken;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.RequestHeader;
import com.aliyun.emr.shade.google_guava.base.Strings;

import java.net.Inet4Address;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.security.UserGroupInformation;

public abstract class JniRequestWrapper {
  /**
   * Passed through into the header unchanged; stays 0 unless a subclass sets it.
   */
  protected long nsConnectorPtr = 0L;
  /**
   * Source of the header's user name; may be null, in which case "oss" is used.
   */
  protected UserGroupInformation ugi;
  /**
   * When null, the header gets an empty credential string and an empty endpoint.
   */
  protected OssCredentialContext ossContext;

  /**
   * Public entry point; returns whatever the subclass's toFbBuffer builds.
   */
  public ByteBuffer toDirectBuffer() {
    return toFbBuffer();
  }

  abstract ByteBuffer toFbBuffer();

  /**
   * These are plain mutable statics. STREAM_CACHE_MODE_NS_NAME takes the value of
   * CACHE_MODE_NS_NAME once, at class initialization, and does not follow later reassignments.
   */
  public static String CACHE_MODE_NS_NAME = "cache_ns";
  public static String STREAM_CACHE_MODE_NS_NAME = CACHE_MODE_NS_NAME;
  public static String EMPTY_NS_NAME = "empty_ns";
  private static String ip = null;

  static {
    // Resolved once at class load. If the lookup fails, the stack trace is printed and ip stays
    // null, which getRequestHeader sends as an empty string.
    try {
      ip = Inet4Address.getLocalHost().getHostAddress();
    } catch (UnknownHostException e) {
      e.printStackTrace();
    }
  }

  public String getNsName(String pathStr) {
    Path path = new Path(pathStr);
    URI uri = path.toUri();
    if (uri.getScheme().equalsIgnoreCase("oss")) {
      return CACHE_MODE_NS_NAME;
    } else if (uri.getScheme().equalsIgnoreCase("jsc")) {
      return uri.getAuthority();
    } else if (uri.getScheme().equalsIgnoreCase("jfs")) {
      String host = uri.getHost();
      String[] parts = host.split("\\.");
      if (parts.length == 1) {
        return parts[0];
      }
      return parts[0] + "." + parts[1];
    } else {
      return uri.getHost();
    }
  }

  /**
   * Returns the offset, in requestBuilder, of a byte string holding a separately finished
   * RequestHeader. Callers must therefore call it before starting their own table.
   */
  protected int getRequestHeader(FlatBufferBuilder requestBuilder, String nsName) {

    String username = "oss";
    // The user name falls back to "oss" when there is no ugi, when the short name is null, or when
    // reading it throws.
    try {
      if (ugi != null) {
        username = ugi.getShortUserName();
      }
      if (username == null) {
        username = "oss";
      }
    } catch (Throwable e) {
      username = "oss";
    }

    // The header is built in its own builder and embedded into the request as bytes
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();
    int usernameOffset = builder.createString(username);
    int nsNameOffset = builder.createString(nsName);
    int ipOffset = builder.createString(ip == null ? "" : ip);
    int ossEndpointOffset = builder.createString("");
    int ossCredentialOffset;
    if (ossContext != null) {
      FlatBufferBuilder ossBuilder = new JbootFlatBufferBuilder();
      boolean isToken = false;
      int credentialOffset;
      // If either the access key id or the secret is missing, the credential describes a provider
      // endpoint and format, with isToken false. If both are present, it carries the keys and the
      // security token, with isToken true.
      if (Strings.isNullOrEmpty(ossContext.accessKeyId)
              || Strings.isNullOrEmpty(ossContext.accessKeySecret)) {
        credentialOffset = getTokenProvider(ossBuilder);
      } else {
        isToken = true;
        credentialOffset = getTokenCredential(ossBuilder);
      }

      CloudCredential.startCloudCredential(ossBuilder);
      CloudCredential.addIsToken(ossBuilder, isToken);
      if (isToken) {
        CloudCredential.addToken(ossBuilder, credentialOffset);
      } else {
        CloudCredential.addProvider(ossBuilder, credentialOffset);
      }
      ossBuilder.finish(CloudCredential.endCloudCredential(ossBuilder));
      // The finished credential buffer is copied into the header builder as a byte string.
      ossCredentialOffset = builder.createString(ossBuilder.dataBuffer());

      // A null endpoint keeps the empty string created earlier.
      if (ossContext.endpoint != null) {
        ossEndpointOffset = builder.createString(ossContext.endpoint);
      }
    } else {
      ossCredentialOffset = builder.createString("");
    }

    builder.finish(RequestHeader.createRequestHeader(builder, usernameOffset, nsNameOffset, ipOffset,
            ossCredentialOffset, nsConnectorPtr, ossEndpointOffset));
    // Copying the finished header bytes into the caller's builder keeps the header separately
    // parseable from the request table around it.
    return requestBuilder.createString(builder.dataBuffer());
  }

  /**
   * An empty or null security token is written as an empty string rather than left out.
   */
  private int getTokenCredential(FlatBufferBuilder requestBuilder) {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();

    int accessKeyIdOffset = builder.createString(ossContext.accessKeyId);
    int accessKeySecretOffset = builder.createString(ossContext.accessKeySecret);

    int securityTokenOffset;
    if (!Strings.isNullOrEmpty(ossContext.securityToken)) {
      securityTokenOffset = builder.createString(ossContext.securityToken);
    } else {
      securityTokenOffset = builder.createString("");
    }

    CloudCredentialToken.startCloudCredentialToken(builder);
    CloudCredentialToken.addAccessKeyId(builder, accessKeyIdOffset);
    CloudCredentialToken.addAccessKeySecret(builder, accessKeySecretOffset);
    CloudCredentialToken.addAccessKeyToken(builder, securityTokenOffset);
    builder.finish(CloudCredentialToken.endCloudCredentialToken(builder));
    return requestBuilder.createString(builder.dataBuffer());
  }

  /**
   * Writes only providerEndpoint and format from the context; the access key fields are not read
   * here.
   */
  private int getTokenProvider(FlatBufferBuilder requestBuilder) {
    FlatBufferBuilder builder = new JbootFlatBufferBuilder();

    int endPointOffset = builder.createString(ossContext.providerEndpoint);

    CloudCredentialProvider.startCloudCredentialProvider(builder);
    CloudCredentialProvider.addEndpoint(builder, endPointOffset);
    CloudCredentialProvider.addFormat(builder, ossContext.format);
    builder.finish(CloudCredentialProvider.endCloudCredentialProvider(builder));
    return requestBuilder.createString(builder.dataBuffer());
  }
}
