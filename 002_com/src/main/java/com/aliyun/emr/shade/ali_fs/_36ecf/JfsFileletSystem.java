package com.aliyun.emr.shade.ali_fs._36ecf;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.JbootFuture;
import com.alibaba.jboot._36ecf.JbootNative;
import com.alibaba.jboot._36ecf.JbootStorage;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.alibaba.jboot._36ecf.exception.ShouldReturnFalseException;
import com.alibaba.jboot._36ecf.protocols.ClientCheckPermissionRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileChecksumRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletCreateRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletDeleteRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletGetXattrRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletListRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletListXattrsRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletOpenRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletRemoveXattrRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletRenameRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSetOwnerRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSetPermissionRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSetXattrRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletStatusRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSummaryRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.GetFileletBlockLocationsRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.NamespaceInfoRequestWrapper;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfoList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltFileChecksumReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummary;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NamespaceInfo;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletListXattrsReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.Xattribute;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Client of a jfs namespace through the native storage: which namespace a name stands for, and
 * in which mode it runs (0 cache mode over the object store, 1 block mode), and the file
 * operations of a block-mode namespace. Each call encodes its request into a direct buffer, hands it
 * to the native storage and waits for the future up to the given timeout in seconds; the request
 * buffer goes back to JbootBufferFactory once the wait ends. Native errors arrive as the exceptions
 * JbootFuture maps them to (FileNotFoundException for a missing path, FileAlreadyExistsException for
 * an existing one, AccessControlException for a denied access). Replies read from their buffer,
 * which the caller hands back to JbootBufferFactory when done.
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
        String errorText = nsInfo.errorText();
        JbootBufferFactory.returnBuffer(buffer);
        throw new IOException(errorText);
      }
      return nsInfo;
    } finally {
      JbootBufferFactory.returnBuffer(request);
    }
  }

  /**
   * Creates a file and binds the writer to it. The reply carries the buffer size to write with and
   * the file's status.
   */
  public FileletCreateReply create(JindoRequestPath path, boolean overWrite, ByteBuffer filelet,
                                   int bufferSize, JbootBlockletWriter writer, long timeoutInSeconds)
      throws IOException {
    ByteBuffer request = new FileletCreateRequestWrapper(ugi, path, overWrite ? 1 : 0, filelet,
        bufferSize).toDirectBuffer();
    return FileletCreateReply.getRootAsFileletCreateReply(
        (ByteBuffer) call(jbootStorage.create(request, writer), request, timeoutInSeconds));
  }

  /**
   * Creates a directory, with its parents, from a directory filelet; returns its file id.
   */
  public String create(JindoRequestPath path, boolean overWrite, ByteBuffer filelet,
                       long timeoutInSeconds) throws IOException {
    ByteBuffer request = new FileletCreateRequestWrapper(ugi, path, overWrite ? 1 : 0, filelet, 0)
        .toDirectBuffer();
    ByteBuffer reply = (ByteBuffer) call(jbootStorage.create(request, null), request, timeoutInSeconds);
    try {
      return FileletStatus.getRootAsFileletStatus(reply).inodeAsInodeStatus().fileId();
    } finally {
      JbootBufferFactory.returnBuffer(reply);
    }
  }

  /**
   * Opens a file and binds the reader to it; the reply carries the read buffer size and the status.
   */
  public FileletOpenReply open(JindoRequestPath path, JbootBlockletReader reader, boolean ossOnly,
                               boolean dataVerify, int bufferSize, long timeoutInSeconds)
      throws IOException {
    ByteBuffer request = new FileletOpenRequestWrapper(ugi, path, ossOnly, dataVerify, bufferSize,
        null, 0L).toDirectBuffer();
    return FileletOpenReply.getRootAsFileletOpenReply(
        (ByteBuffer) call(jbootStorage.open(request, reader), request, timeoutInSeconds));
  }

  /**
   * Returns false when the storage answers that the rename cannot be done.
   */
  public boolean rename(JindoRequestPath oldPath, String newPath, boolean appendName,
                        boolean ignoreHidden, long timeoutInSeconds) throws IOException {
    ByteBuffer request = new FileletRenameRequestWrapper(ugi, oldPath, newPath, appendName,
        ignoreHidden).toDirectBuffer();
    try {
      call(jbootStorage.rename(request), request, timeoutInSeconds);
      return true;
    } catch (ShouldReturnFalseException e) {
      return false;
    }
  }

  /**
   * Returns false when the storage answers that the path cannot be deleted.
   */
  public boolean delete(JindoRequestPath path, boolean isRecursive, boolean ignoreHidden,
                        long timeoutInSeconds) throws IOException {
    ByteBuffer request = new FileletDeleteRequestWrapper(ugi, path, isRecursive, ignoreHidden)
        .toDirectBuffer();
    try {
      call(jbootStorage.delete(request), request, timeoutInSeconds);
      return true;
    } catch (ShouldReturnFalseException e) {
      return false;
    }
  }

  public FileletStatus getFileStatus(JindoRequestPath path, long timeoutInSeconds) throws IOException {
    ByteBuffer request = new FileletStatusRequestWrapper(ugi, path).toDirectBuffer();
    return FileletStatus.getRootAsFileletStatus(
        (ByteBuffer) call(jbootStorage.getFileStatus(request), request, timeoutInSeconds));
  }

  /**
   * The children of a directory (all below it when recursive), or the file itself; with located,
   * each entry's locations hold a BlockInfoList.
   */
  public FileletStatusList list(JindoRequestPath path, boolean isRecursive, boolean located,
                                boolean isCmd, long timeoutInSeconds) throws IOException {
    ByteBuffer request = new FileletListRequestWrapper(ugi, path, isRecursive, located, isCmd, false)
        .toDirectBuffer();
    return FileletStatusList.getRootAsFileletStatusList(
        (ByteBuffer) call(jbootStorage.list(request), request, timeoutInSeconds));
  }

  /**
   * The value of one extended attribute; a missing attribute fails.
   */
  public Xattribute getXattr(JindoRequestPath path, String name, long timeoutInSeconds)
      throws IOException {
    ByteBuffer request = new FileletGetXattrRequestWrapper(ugi, path, name).toDirectBuffer();
    return Xattribute.getRootAsXattribute(
        (ByteBuffer) call(jbootStorage.getXattr(request), request, timeoutInSeconds));
  }

  public void setXattr(JindoRequestPath path, String name, String value, long timeoutInSeconds)
      throws IOException {
    ByteBuffer request = new FileletSetXattrRequestWrapper(ugi, path, name, value).toDirectBuffer();
    call(jbootStorage.setXattr(request), request, timeoutInSeconds);
  }

  /**
   * All extended attributes of the path, names and values.
   */
  public NssFileletListXattrsReply listXattrs(JindoRequestPath path, long timeoutInSeconds)
      throws IOException {
    ByteBuffer request = new FileletListXattrsRequestWrapper(ugi, path).toDirectBuffer();
    return NssFileletListXattrsReply.getRootAsNssFileletListXattrsReply(
        (ByteBuffer) call(jbootStorage.listXattrs(request), request, timeoutInSeconds));
  }

  public void removeXattr(JindoRequestPath path, String name, boolean recursive,
                          long timeoutInSeconds) throws IOException {
    ByteBuffer request = new FileletRemoveXattrRequestWrapper(ugi, path, name, recursive)
        .toDirectBuffer();
    call(jbootStorage.removeXattr(request), request, timeoutInSeconds);
  }

  /**
   * Sets the permission bits to permission, or, with a non-zero permissionDelta, changes those bits
   * only.
   */
  public void setPermission(JindoRequestPath path, short permission, short permissionDelta,
                            boolean recursive, long timeoutInSeconds) throws IOException {
    ByteBuffer request = new FileletSetPermissionRequestWrapper(ugi, path, permission,
        permissionDelta, recursive).toDirectBuffer();
    call(jbootStorage.setPermission(request), request, timeoutInSeconds);
  }

  /**
   * Throws AccessControlException when the user may not access the path as asked (access is the
   * FsAction bits).
   */
  public void checkPermission(JindoRequestPath path, boolean doCheckOwner, short parentAccess,
                              short access, long timeoutInSeconds) throws IOException {
    ByteBuffer request = new ClientCheckPermissionRequestWrapper(ugi, path, doCheckOwner,
        parentAccess, access).toDirectBuffer();
    call(jbootStorage.checkPermission(request), request, timeoutInSeconds);
  }

  /**
   * A null or empty user name or group name leaves it as it is.
   */
  public void setOwner(JindoRequestPath path, String username, String groupName, boolean recursive,
                       long timeoutInSeconds) throws IOException {
    ByteBuffer request = new FileletSetOwnerRequestWrapper(ugi, path, username, groupName, recursive)
        .toDirectBuffer();
    call(jbootStorage.setOwner(request), request, timeoutInSeconds);
  }

  public BlockInfoList getFileBlockLocations(JindoRequestPath path, long start, long len,
                                             long logicBlockSize, long timeoutInSeconds)
      throws IOException {
    ByteBuffer request = new GetFileletBlockLocationsRequestWrapper(ugi, path, start, len,
        logicBlockSize).toDirectBuffer();
    return BlockInfoList.getRootAsBlockInfoList(
        (ByteBuffer) call(jbootStorage.getFileBlockLocations(request), request, timeoutInSeconds));
  }

  public FileletSummary getContentSummary(JindoRequestPath path, long timeoutInSeconds)
      throws IOException {
    ByteBuffer request = new FileletSummaryRequestWrapper(ugi, path, -1).toDirectBuffer();
    return FileletSummary.getRootAsFileletSummary(
        (ByteBuffer) call(jbootStorage.getContentSummary(request), request, timeoutInSeconds));
  }

  /**
   * The checksum of a file by algorithm (ChecksumAlgorithm: MD5 of the blocks' MD5s of chunk CRCs,
   * or the composite CRC), over blocks of blockSize bytes.
   */
  public CltFileChecksumReply getFileChecksum(JindoRequestPath path, byte algorithm, long blockSize,
                                              long timeoutInSeconds) throws IOException {
    ByteBuffer request = new FileChecksumRequestWrapper(ugi, path, algorithm, blockSize)
        .toDirectBuffer();
    return CltFileChecksumReply.getRootAsCltFileChecksumReply(
        (ByteBuffer) call(jbootStorage.getFileChecksum(request), request, timeoutInSeconds));
  }

  /**
   * Waits for the future and returns its result; the request goes back to the pool.
   */
  private static Object call(JbootFuture future, ByteBuffer request, long timeoutInSeconds)
      throws IOException {
    try {
      return JbootFuture.getResult(future, timeoutInSeconds);
    } finally {
      JbootBufferFactory.returnBuffer(request);
    }
  }
}
