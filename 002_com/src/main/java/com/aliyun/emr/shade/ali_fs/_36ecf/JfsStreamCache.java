/*
 * Sends namespace lookups and stream-cache create and open requests to the native storage handle,
 * on behalf of the user held by the base class. Each call serializes a request wrapper into a
 * direct buffer, waits on a future wrapping the native call, and decodes the reply with the
 * generated accessors. The public writer and reader entry points delegate to private overloads
 * that add a timeout. Failures surface as IOException, except a few causes that are rethrown
 * unchanged.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.JbootFuture;
import com.alibaba.jboot._36ecf.JbootNative;
import com.alibaba.jboot._36ecf.JbootStorage;
import com.alibaba.jboot._36ecf.JbootUtils;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.alibaba.jboot._36ecf.future.ByteBufferFuture;
import com.alibaba.jboot._36ecf.protocols.NamespaceInfoRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.StreamCacheCreateRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.StreamCacheOpenRequestWrapper;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NamespaceInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.FileAlreadyExistsException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class JfsStreamCache extends JfsSystemBase {
  /**
   * Native storage handle, fetched when each instance is built and used by every request method
   * below.
   */
  private JbootStorage jbootStorage = JbootNative.instance().getJbootStorage();
  /**
   * Seconds passed to future.get by the public create methods; it is public and non-final, so a
   * caller can change it on an instance before calling.
   */
  public long DEFAULT_FUTURE_TIMEOUT = 600;

  public NamespaceInfo getNamespaceInfo(String nsName) throws IOException {
    ByteBuffer request = new NamespaceInfoRequestWrapper(ugi, nsName, null, null).toDirectBuffer();
    boolean rpc_succeed = false;
    try {
      ByteBuffer buffer = jbootStorage.getNamespaceInfo(request);
      // A null reply is reported with a hint to check the namespace name and its configuration.
      if (buffer == null) {
        throw new IOException("Failed to get namespace info for " + nsName +
          ", please check if the name is correct and if the corresponding namespace is correctly configured");
      }
      // Set before decoding, so the request buffer still goes back to the factory when the decoded
      // namespace turns out invalid.
      rpc_succeed = true;
      NamespaceInfo nsInfo = NamespaceInfo.getRootAsNamespaceInfo(buffer);
      // A null root is returned as null; only a decoded but invalid reply raises its own error
      // text.
      if (nsInfo != null && !nsInfo.valid()) {
        throw new IOException(nsInfo.errorText());
      }
      return nsInfo;
    } finally {
      if (request != null && rpc_succeed)
        JbootBufferFactory.returnBuffer(request);
    }
  }

  public String createStreamCacheWriter(
    String path,
    ByteBuffer filelet,
    boolean localCache,
    JbootBlockletWriter writer) throws java.io.IOException {
    // Reads DEFAULT_FUTURE_TIMEOUT at call time, which is 600 seconds unless changed.
    return createStreamCacheWriter(path, filelet, localCache, writer, DEFAULT_FUTURE_TIMEOUT);
  }

  public FileletStatus createStreamCacheReader(String path,
                                               ByteBuffer filelet,
                                               JbootBlockletReader reader)
    throws IOException {
    return createStreamCacheReader(path, filelet, reader, DEFAULT_FUTURE_TIMEOUT);
  }

  private String createStreamCacheWriter(
    String path,
    ByteBuffer filelet,
    boolean localCache,
    JbootBlockletWriter writer,
    long timeoutInSeconds) throws java.io.IOException {
    // The two-argument JindoRequestPath carries no OSS credentials and leaves the connector
    // pointer at 0.
    ByteBuffer request = new StreamCacheCreateRequestWrapper(ugi, new JindoRequestPath(path, null), filelet, localCache).toDirectBuffer();
    boolean rpc_succeed = false;
    ByteBuffer result = null;
    try {
      int retryCount = 0;
      String fid = "";
      // The native call starts the create and returns a future; the blocking wait happens on the
      // wrapper below.
      JbootFuture jbootFuture = jbootStorage.createStreamCacheWriter(request, writer);
      ByteBufferFuture future = new ByteBufferFuture(jbootFuture);
      try {
        // Waits up to timeoutInSeconds; a TimeoutException or InterruptedException falls into the
        // generic catch and becomes an IOException.
        result = future.get(timeoutInSeconds, TimeUnit.SECONDS);
        FileletCreateReply reply = FileletCreateReply.getRootAsFileletCreateReply(result);
        // The file id comes from the inode status nested inside the reply's filelet status.
        fid = reply.statusAsFileletStatus().inodeAsInodeStatus().fileId();
        rpc_succeed = true;
        JbootUtils.logRetrySuccess("create", retryCount);
        return fid;
      } catch (java.util.concurrent.ExecutionException ee) {
        // An existing file is rethrown as its own exception type, an IOException subtype, so
        // callers can tell it apart from other failures.
        if (ee.getCause() instanceof java.nio.file.FileAlreadyExistsException) {
          JbootUtils.logRetrySuccess("create", retryCount);
          throw (java.nio.file.FileAlreadyExistsException) ee.getCause();
        } else if (ee.getCause() instanceof NullPointerException) {
          // A NullPointerException cause is rethrown as is instead of being wrapped.
          throw (java.lang.NullPointerException) ee.getCause();
        }
        throw wrapIOException(ee);
      } catch (Exception e) {
        throw new java.io.IOException(e);
      }
    } finally {
      // The request goes back only once a reply was decoded; result goes back whenever the wait
      // returned one, even if decoding it failed.
      if (rpc_succeed) {
        JbootBufferFactory.returnBuffer(request);
      }
      if (result != null) {
        JbootBufferFactory.returnBuffer(result);
      }
    }
  }

  private FileletStatus createStreamCacheReader(
    String path,
    ByteBuffer filelet,
    JbootBlockletReader reader,
    long timeoutInSeconds)
    throws java.io.IOException {
    // Same request shape as the writer, without the local-cache flag.
    ByteBuffer request = new StreamCacheOpenRequestWrapper(ugi, new JindoRequestPath(path, null), filelet).toDirectBuffer();
    boolean rpc_succeed = false;
    try {
      int retryCount = 0;
      ByteBufferFuture future = new ByteBufferFuture(jbootStorage.createStreamCacheReader(request, reader));
      try {
        ByteBuffer buffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
        // Set before decoding, so the request is returned even if parsing the reply throws.
        rpc_succeed = true;
        JbootUtils.logRetrySuccess("open", retryCount);
        return FileletOpenReply.getRootAsFileletOpenReply(buffer).statusAsFileletStatus();
      } catch (java.util.concurrent.ExecutionException ee) {
        // A missing file is rethrown as FileNotFoundException; any other cause goes through
        // wrapIOException.
        if (ee.getCause() instanceof java.io.FileNotFoundException) {
          JbootUtils.logRetrySuccess("open", retryCount);
          throw (java.io.FileNotFoundException) ee.getCause();
        }
        throw wrapIOException(ee);
      } catch (Exception e) {
        throw new IOException(e);
      }
    } finally {
      if (rpc_succeed) {
        JbootBufferFactory.returnBuffer(request);
      }
    }
  }

  /**
   * An IOException cause is returned unchanged; any other cause, including null, is wrapped in a
   * new IOException.
   */
  public IOException wrapIOException(java.util.concurrent.ExecutionException ee) {
    if (ee.getCause() instanceof java.io.IOException) {
      return (IOException) ee.getCause();
    }
    return new IOException(ee.getCause());
  }
}
