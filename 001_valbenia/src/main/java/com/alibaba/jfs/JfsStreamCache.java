/*
 * Requests stream-cache writers, stream-cache readers and namespace info from the native
 * JbootStorage obtained at construction, each request tagged with the user identity held by the
 * base class. Each call serializes a request wrapper into a direct buffer. It hands that buffer to
 * storage, which answers either directly or through a future awaited for a bounded number of
 * seconds. The reply is parsed into a FileletStatus or NamespaceInfo. Failures surface as
 * IOException, except for a few cause types rethrown as they are, and pooled buffers go back to
 * JbootBufferFactory in finally blocks.
 */
package com.alibaba.jfs;

import valbenia.protocol.type.FileletStatus;
import valbenia.protocol.type.NamespaceInfo;

import com.alibaba.jboot.JbootBlockletReader;
import com.alibaba.jboot.JbootBlockletWriter;
import com.alibaba.jboot.JbootFuture;
import com.alibaba.jboot.JbootNative;
import com.alibaba.jboot.JbootStorage;
import com.alibaba.jboot.JbootUtils;
import com.alibaba.jboot.buffer.JbootBufferFactory;
import com.alibaba.jboot.future.ByteBufferFuture;
import com.alibaba.jboot.protocols.NamespaceInfoRequestWrapper;
import com.alibaba.jboot.protocols.StreamCacheCreateRequestWrapper;
import com.alibaba.jboot.protocols.StreamCacheOpenRequestWrapper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.FileAlreadyExistsException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class JfsStreamCache extends JfsSystemBase {
  private JbootStorage jbootStorage;
  /**
   * Timeout in seconds, since it is passed to future.get with TimeUnit.SECONDS; the public
   * overloads read it on every call.
   */
  public long DEFAULT_FUTURE_TIMEOUT = 600;

  public JfsStreamCache() {
    this.jbootStorage = JbootNative.instance().getJbootStorage();
  }

  public NamespaceInfo getNamespaceInfo(String nsName) throws IOException {
    ByteBuffer request = new NamespaceInfoRequestWrapper(ugi, nsName).toDirectBuffer();
    // Gates returning the request buffer to the pool: it is set only after storage has produced a
    // reply, so on failure paths the buffer is not returned.
    boolean rpc_succeed = false;
    try {
      ByteBuffer buffer = jbootStorage.getNamespaceInfo(request);
      if (buffer == null) {
        throw new IOException("Failed to get namespace info for " + nsName
            + ", please check if the name is correct and if the corresponding namespace is correctly configured");
      }
      rpc_succeed = true;
      NamespaceInfo nsInfo = NamespaceInfo.getRootAsNamespaceInfo(buffer);
      // A null root is returned as null, while an invalid one is turned into an IOException
      // carrying its error text.
      if ((nsInfo != null) && (!nsInfo.valid())) {
        throw new IOException(nsInfo.errorText());
      }
      return nsInfo;
    } finally {
      if ((request != null) && (rpc_succeed)) {
        JbootBufferFactory.returnBuffer(request);
      }
    }
  }

  /**
   * Returns the file id of the created stream-cache file, waiting at most DEFAULT_FUTURE_TIMEOUT
   * seconds.
   */
  public String createStreamCacheWriter(String path, ByteBuffer filelet, boolean localCache, JbootBlockletWriter writer) throws IOException {
      return createStreamCacheWriter(path, filelet, localCache, writer, DEFAULT_FUTURE_TIMEOUT);
  }
  
  public FileletStatus createStreamCacheReader(String path, ByteBuffer filelet, JbootBlockletReader reader) throws IOException {
      return createStreamCacheReader(path, filelet, reader, DEFAULT_FUTURE_TIMEOUT);
  }

  private String createStreamCacheWriter(String path, ByteBuffer filelet, boolean localCache, JbootBlockletWriter writer, long timeoutInSeconds) throws IOException {
    ByteBuffer request = new StreamCacheCreateRequestWrapper(ugi, path, filelet, localCache).toDirectBuffer();
    boolean rpc_succeed = false;
    ByteBuffer result = null;
    try {
      int retryCount = 0;
      String fid = "";
      JbootFuture jbootFuture = jbootStorage.createStreamCacheWriter(request, writer);
      ByteBufferFuture future = new ByteBufferFuture(jbootFuture);
      try {
        // Blocks for up to timeoutInSeconds; a TimeoutException or InterruptedException skips the
        // ExecutionException handler and is wrapped by the generic catch below.
        result = future.get(timeoutInSeconds, TimeUnit.SECONDS);
        FileletStatus reply = FileletStatus.getRootAsFileletStatus(result);
        // The file id sits in the inode status nested inside the FileletStatus reply.
        fid = reply.inodeAsInodeStatus().fileId();
        rpc_succeed = true;
        JbootUtils.logRetrySuccess("create", retryCount);
        return fid;
      } catch (java.util.concurrent.ExecutionException ee) {
        // These causes are rethrown unwrapped so callers can tell them apart; any other cause goes
        // through wrapIOException.
        if ((ee.getCause() instanceof FileAlreadyExistsException)) {
          JbootUtils.logRetrySuccess("create", retryCount);
          throw (FileAlreadyExistsException) ee.getCause();
        }
        if ((ee.getCause() instanceof NullPointerException)) {
          throw (NullPointerException) ee.getCause();
        }
        throw wrapIOException(ee);
      } catch (Exception e) {
        throw new IOException(e);
      }
    } finally {
      if (rpc_succeed) {
        JbootBufferFactory.returnBuffer(request);
      }
      // The reply buffer can go back to the pool because the file id was already copied out as a
      // String.
      if (result != null) {
        JbootBufferFactory.returnBuffer(result);
      }
    }
  }

  private FileletStatus createStreamCacheReader(String path, ByteBuffer filelet, JbootBlockletReader reader, long timeoutInSeconds) throws IOException {
    ByteBuffer request = new StreamCacheOpenRequestWrapper(ugi, path, filelet).toDirectBuffer();
    boolean rpc_succeed = false;
    try {
      int retryCount = 0;
      ByteBufferFuture future = new ByteBufferFuture(jbootStorage.createStreamCacheReader(request, reader));
      try {
        ByteBuffer buffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
        rpc_succeed = true;
        JbootUtils.logRetrySuccess("open", retryCount);
        // Unlike the writer path, the reply buffer is not returned to the pool, since the
        // FileletStatus handed back is read from it.
        return FileletStatus.getRootAsFileletStatus(buffer);
      } catch (ExecutionException ee) {
        if ((ee.getCause() instanceof FileNotFoundException)) {
          JbootUtils.logRetrySuccess("open", retryCount);
          throw (FileNotFoundException) ee.getCause();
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
   * An IOException cause is returned as is; any other cause, such as a RuntimeException, is
   * wrapped as the cause of a new IOException.
   */
  public IOException wrapIOException(ExecutionException ee) {
    return (ee.getCause() instanceof IOException) ? (IOException) ee.getCause() : new IOException(ee.getCause());
  }
}
