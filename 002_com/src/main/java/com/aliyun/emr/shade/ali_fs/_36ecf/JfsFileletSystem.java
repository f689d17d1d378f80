package com.aliyun.emr.shade.ali_fs._36ecf;

import com.alibaba.jboot._36ecf.JbootNative;
import com.alibaba.jboot._36ecf.JbootStorage;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.alibaba.jboot._36ecf.protocols.NamespaceInfoRequestWrapper;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NamespaceInfo;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Client of a jfs namespace through the native storage: which namespace a name stands for, and
 * in which mode it runs (0 cache mode over the object store, 1 block mode).
 */
public class JfsFileletSystem extends JfsSystemBase {
  private JbootStorage jbootStorage = JbootNative.instance().getJbootStorage();

  public NamespaceInfo getNamespaceInfo(String nsName) throws IOException {
    return getNamespaceInfo(nsName, null);
  }

  /**
   * Returns null when the native side knows no such namespace; an info marked invalid throws its
   * error text. nsAddress may be null, to use the configured one.
   */
  public NamespaceInfo getNamespaceInfo(String nsName, String nsAddress) throws IOException {
    ByteBuffer request = new NamespaceInfoRequestWrapper(ugi, nsName, nsAddress, null).toDirectBuffer();
    try {
      ByteBuffer buffer = jbootStorage.getNamespaceInfo(request);
      if (buffer == null) {
        return null;
      }
      NamespaceInfo nsInfo = NamespaceInfo.getRootAsNamespaceInfo(buffer);
      if (!nsInfo.valid()) {
        throw new IOException(nsInfo.errorText());
      }
      return nsInfo;
    } finally {
      JbootBufferFactory.returnBuffer(request);
    }
  }
}
