/*
 * Client for a serverless file store that turns each file-system call into a serialized request
 * buffer and sends it through the native storage handle. Every method follows the same path. It
 * builds a direct buffer from a request wrapper carrying the inherited ugi, passes it to the
 * matching jbootStorage method to get a future, and waits on that future for up to a timeout in
 * seconds. It then either reads a typed reply with a getRootAs… accessor or only checks for
 * success. Failures come back wrapped in ExecutionException or as IOException and are unwrapped
 * into IOException subtypes, and the request buffer is handed back to JbootBufferFactory in a
 * finally block when rpc_succeed is set. Overloads without a timeout delegate with
 * DEFAULT_FUTURE_TIMEOUT.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.JbootFuture;
import com.alibaba.jboot._36ecf.JbootNative;
import com.alibaba.jboot._36ecf.JbootServerlessStorage;
import com.alibaba.jboot._36ecf.JbootUtils;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.alibaba.jboot._36ecf.exception.ShouldReturnFalseException;
import com.alibaba.jboot._36ecf.future.ByteBufferFuture;
import com.alibaba.jboot._36ecf.protocols.FileletClose2RequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletCreateNamespaceRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletCreateRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletDeleteRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletFinalizeRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletList2RequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletListRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletMkdir2RequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletOpenRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletRename2RequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletRenameRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSetXattrRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletStatusRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSummaryRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletWrite2RequestWrapper;
import com.alibaba.jboot._36ecf.protocols.GetFileIdsRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.GetFileletBlockLocationsRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ServerlessGetNamespaceInfoRequestWrapper;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfoList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileIdsRange;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummary;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummaryList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.StringList;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.FileAlreadyExistsException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Holds no per-call state beyond the storage handle and the default timeout, so calls do not
 * depend on each other's order here; ugi comes from JfsSystemBase.
 */
public class Jfs2FileletSystem extends JfsSystemBase {

    /**
     * Native storage handle fetched once from the JbootNative singleton; every request in this
     * class goes through it.
     */
    private JbootServerlessStorage jbootStorage;
    /**
     * Wait limit in seconds (600 is ten minutes) used by the timeout-less overloads,
     * checkNamespaceInfo and createNamespace; it is public and not final, so changing it on an
     * instance affects all of those calls.
     */
    public long DEFAULT_FUTURE_TIMEOUT = 600;

    /**
     * Binds the instance to the process-wide JbootNative storage; nothing else is set up, so the
     * object is usable right after construction.
     */
    public Jfs2FileletSystem() {
        jbootStorage = JbootNative.instance().getJbootServerlessStorage();
    }

    /**
     * Asks the store for namespace information on the path and waits up to DEFAULT_FUTURE_TIMEOUT;
     * no reply is read, so the call only succeeds, returns quietly, or throws.
     */
    public void checkNamespaceInfo(JindoRequestPath path) throws IOException {
        ByteBuffer buffer = new ServerlessGetNamespaceInfoRequestWrapper(ugi,
                path).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.checkNamespaceInfo(buffer);
            try {
                // checkFuture waits on the future and reports failure by throwing; a
                // ShouldReturnFalseException is matched by the clause below before the general
                // IOException clause.
                JbootFuture.checkFuture(future, DEFAULT_FUTURE_TIMEOUT);
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("checkNamespaceInfo", retryCount);
            } catch (ShouldReturnFalseException e) {
                // A ShouldReturnFalseException counts as a finished call and ends the method
                // normally, without error, rather than surfacing to the caller.
                JbootUtils.logRetrySuccess("checkNamespaceInfo", retryCount);
                return ;
            } catch (IOException retryException) {
                throw retryException;
            }

        } finally {
            // The request buffer is returned to the factory only when the success line above was
            // reached; on a thrown exception this block leaves the buffer alone.
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Timeout-less overloads from here down forward to the full versions with
     * DEFAULT_FUTURE_TIMEOUT and change no argument.
     */
    public FileletCreateReply create(JindoRequestPath path, boolean overWrite, ByteBuffer filelet,
                                     int bufferSize, JbootBlockletWriter writer) throws IOException{
        return this.create(path, overWrite, filelet, bufferSize, writer, DEFAULT_FUTURE_TIMEOUT);
    }

    public boolean rename(String oldPath, String newPath, boolean appendName, boolean ignoreHidden) throws IOException {
        return this.rename(oldPath, newPath, appendName, ignoreHidden, DEFAULT_FUTURE_TIMEOUT);
    }

    public boolean delete(JindoRequestPath path, boolean isRecursive, boolean ignoreHidden) throws IOException {
        return this.delete(path, isRecursive, ignoreHidden, DEFAULT_FUTURE_TIMEOUT);
    }

    public FileletStatus getFileStatus(JindoRequestPath path) throws IOException {
        return this.getFileStatus(path, DEFAULT_FUTURE_TIMEOUT);
    }

    public FileletStatusList list(JindoRequestPath path, boolean isRecursive, boolean located,
                                  boolean isCmd, boolean reCacheLocation) throws IOException {
        return this.list(path, isRecursive, located, isCmd, reCacheLocation, DEFAULT_FUTURE_TIMEOUT);
    }
    public boolean finalizeFile(String iNodeId, JindoRequestPath path, long fileSize) throws IOException {
        return this.finalizeFile(iNodeId, path, fileSize, DEFAULT_FUTURE_TIMEOUT);
    }

    /**
     * logicBlockSize is an int here and widens to long when passed to the full overload.
     */
    public BlockInfoList getFileBlockLocations(JindoRequestPath path, long start, long len, int logicBlockSize) throws IOException {
        return this.getFileBlockLocations(path, start, len, logicBlockSize, DEFAULT_FUTURE_TIMEOUT);
    }

    /**
     * Creates a file without a block writer (bufferSize 0, writer null) and returns only the new
     * file's id, read from the inode in the reply.
     */
    public String create(JindoRequestPath path, boolean overWrite, ByteBuffer filelet,
                         long timeoutInSeconds) throws IOException {
        // The request takes the overwrite choice as an int flag, e.g. overWrite true becomes 1 and
        // false becomes 0.
        int overWriteSection = 0;
        if (overWrite) {
            overWriteSection = 1;
        } else {
            overWriteSection = 0;
        }

        ByteBuffer buffer = new FileletCreateRequestWrapper(ugi, path, overWriteSection,
                filelet, 0).toDirectBuffer();
        boolean rpc_succeed = false;
        ByteBuffer responseBuffer = null;

        try {
            int retryCount = 0;
            // Passing null means no JbootBlockletWriter is attached to the created file.
            JbootFuture jbootFuture = jbootStorage.create(buffer, null);
            ByteBufferFuture future = new ByteBufferFuture(jbootFuture);
            try {
                responseBuffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
                String fid;
                // The reply is read as a FileletStatus, not a FileletCreateReply, and the id comes
                // from its inode status.
                fid = FileletStatus.getRootAsFileletStatus(responseBuffer)
                        .inodeAsInodeStatus().fileId();

                rpc_succeed = true;
                JbootUtils.logRetrySuccess("create", retryCount);
                // fid is a String taken from the reply before the finally block hands
                // responseBuffer back to the factory.
                return fid;
            } catch (ExecutionException ee) {
                // The store reports an existing file as the cause of the ExecutionException; it is
                // rethrown unwrapped so callers can catch FileAlreadyExistsException itself, and
                // the call is still logged because the RPC completed.
                if (ee.getCause() instanceof FileAlreadyExistsException) {
                    JbootUtils.logRetrySuccess("create", retryCount);
                    throw (FileAlreadyExistsException) ee.getCause();
                } else if (ee.getCause() instanceof NullPointerException) {
                    // A NullPointerException cause is rethrown as the unchecked original instead
                    // of being wrapped in IOException.
                    throw (NullPointerException) ee.getCause();
                } else {
                    throw wrapIOException(ee);
                }
            } catch (Exception e) {
                // Catches what get throws besides ExecutionException, such as a timeout or
                // interrupt, and any runtime error from reading the reply. Exceptions thrown from
                // the sibling ExecutionException clause are not caught again here, so the two
                // unwrapped causes leave as they are.
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
            // The reply buffer is given back whenever get returned one, even if reading the id
            // then failed.
            if (responseBuffer != null) {
                JbootBufferFactory.returnBuffer(responseBuffer);
            }
        }
    }

    /**
     * Creates a file with a writer and buffer size attached on the native side, and returns the
     * parsed FileletCreateReply; overwrite flag and error mapping match the writer-less overload.
     */
    public FileletCreateReply create(JindoRequestPath path, boolean overWrite, ByteBuffer filelet,
                                           int bufferSize, JbootBlockletWriter writer,
                                           long timeoutInSeconds) throws IOException {
        int overWriteSection = 0;
        if (overWrite) {
            overWriteSection = 1;
        } else {
            overWriteSection = 0;
        }

        ByteBuffer buffer = new FileletCreateRequestWrapper(ugi, path, overWriteSection,
                filelet, bufferSize).toDirectBuffer();
        boolean rpc_succeed = false;
        ByteBuffer responseBuffer = null;

        try {
            int retryCount = 0;
            // The writer goes to the native create call together with the request, so the store
            // can stream the file's data through it.
            JbootFuture jbootFuture = jbootStorage.create(buffer, writer);
            ByteBufferFuture future = new ByteBufferFuture(jbootFuture);
            try {
                responseBuffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
                FileletCreateReply response;
                response = FileletCreateReply.getRootAsFileletCreateReply(responseBuffer);

                rpc_succeed = true;
                JbootUtils.logRetrySuccess("create", retryCount);
                return response;
            } catch (ExecutionException ee) {
                // The same cause mapping as the writer-less create: an existing file or a
                // NullPointerException is rethrown as the original, and anything else goes through
                // wrapIOException.
                if (ee.getCause() instanceof FileAlreadyExistsException) {
                    JbootUtils.logRetrySuccess("create", retryCount);
                    throw (FileAlreadyExistsException) ee.getCause();
                } else if (ee.getCause() instanceof NullPointerException) {
                    throw (NullPointerException) ee.getCause();
                } else {
                    throw wrapIOException(ee);
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Opens by path alone: inodeId null and size 0 are passed to the full overload.
     */
    public FileletOpenReply open(JindoRequestPath path, JbootBlockletReader reader, boolean ossOnly, boolean dataVerify, int bufferSize,
                                 long timeoutInSeconds) throws IOException {
        return this.open(path, reader, ossOnly, dataVerify, bufferSize, null, (long)0, timeoutInSeconds);
    }

    /**
     * Opens a file for reading through reader; ossOnly, dataVerify, bufferSize and the optional
     * inodeId and size all go into the request, and the reply is parsed as a FileletOpenReply.
     */
    public FileletOpenReply open(JindoRequestPath path, JbootBlockletReader reader, boolean ossOnly, boolean dataVerify, int bufferSize,
                                 String inodeId, long size, long timeoutInSeconds) throws IOException {
        ByteBuffer buffer = new FileletOpenRequestWrapper(ugi, path, ossOnly, dataVerify, bufferSize, inodeId, size).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootStorage.open(buffer, reader));
            try {
                // Waits up to timeoutInSeconds; a timeout surfaces from the catch-all clause as an
                // IOException wrapping the TimeoutException.
                ByteBuffer replyBuffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("open", retryCount);

                FileletOpenReply openReply = FileletOpenReply.getRootAsFileletOpenReply(replyBuffer);
                return openReply;
            } catch (ExecutionException ee) {
                // A missing file arrives as the cause of the ExecutionException and is rethrown
                // unwrapped, so callers see FileNotFoundException directly.
                if (ee.getCause() instanceof FileNotFoundException) {
                    JbootUtils.logRetrySuccess("open", retryCount);
                    throw (FileNotFoundException) ee.getCause();
                }
                throw wrapIOException(ee);
            } catch (Exception e) {
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Renames oldPath to newPath and returns true on success. When the store signals
     * ShouldReturnFalseException it returns false instead, e.g. a rename the store declines; other
     * failures propagate as IOException.
     */
    public boolean rename(String oldPath, String newPath, boolean appendName, boolean ignoreHidden,
                          long timeoutInSeconds) throws IOException {
        // Only the source is wrapped as a JindoRequestPath, with null as its second argument;
        // newPath travels as a plain string together with the appendName and ignoreHidden flags.
        ByteBuffer buffer =
                new FileletRenameRequestWrapper(ugi, new JindoRequestPath(oldPath, null),
                        newPath, appendName, ignoreHidden).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.rename(buffer);
            try {
                JbootFuture.checkFuture(future, timeoutInSeconds);
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("rename", retryCount);
            } catch (ShouldReturnFalseException e) {
                // The declined rename is logged like a completed call and reported through the
                // return value.
                JbootUtils.logRetrySuccess("rename", retryCount);
                return false;
            } catch (IOException retryException) {
                throw retryException;
            }

            return true;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Deletes the path, recursively if asked, and reports through the return value. Deleting a
     * missing path returns false instead of throwing, as does a ShouldReturnFalseException cause.
     */
    public boolean delete(JindoRequestPath path, boolean isRecursive, boolean ignoreHidden,
                          long timeoutInSeconds) throws IOException {
        ByteBuffer buffer =
                new FileletDeleteRequestWrapper(ugi, path, isRecursive, ignoreHidden).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            IOException retryException = new IOException();
            JbootFuture future = jbootStorage.delete(buffer);
            try {
                // Uses future.get instead of checkFuture, so store errors arrive as
                // ExecutionException causes and are sorted in the clause below.
                future.get(timeoutInSeconds, TimeUnit.SECONDS);

                rpc_succeed = true;
                JbootUtils.logRetrySuccess("delete", retryCount);
                return true;
            } catch (ExecutionException ee) {
                if (ee.getCause() instanceof FileNotFoundException) {
                    JbootUtils.logRetrySuccess("delete", retryCount);
                    return false;
                } else if (ee.getCause() instanceof ShouldReturnFalseException){
                    JbootUtils.logRetrySuccess("delete", retryCount);
                    return false;
                }
                // Any other cause is passed through wrapIOException, so an IOException cause keeps
                // its own type.
                throw wrapIOException(ee);
            } catch (Exception e) {
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Fetches the status of one path and returns it parsed as a FileletStatus; a missing path
     * throws FileNotFoundException.
     */
    public FileletStatus getFileStatus(JindoRequestPath path, long timeoutInSeconds) throws IOException {
        ByteBuffer buffer = new FileletStatusRequestWrapper(ugi, path).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootStorage.getFileStatus(buffer));
            try {
                ByteBuffer replyBuffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("getFileStatus", retryCount);

                FileletStatus status = FileletStatus.getRootAsFileletStatus(replyBuffer);
                return status;
            } catch (ExecutionException ee) {
                if (ee.getCause() instanceof FileNotFoundException) {
                    JbootUtils.logRetrySuccess("getFileStatus", retryCount);
                    throw (FileNotFoundException) ee.getCause();
                }
                throw wrapIOException(ee);
            } catch (Exception e) {
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Fetches the content summary of the path. The reply is a FileletSummaryList, and only its
     * first entry is returned, or null when the list is empty.
     */
    public FileletSummary getContentSummary(JindoRequestPath path, long timeoutInSeconds) throws IOException {
        // The third wrapper argument is always -1 here.
        ByteBuffer buffer = new FileletSummaryRequestWrapper(ugi, path, -1).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootStorage.getContentSummary(buffer));
            try {
                ByteBuffer replyBuffer;
                // A timeout of zero or less waits with no limit, e.g. timeoutInSeconds 0 blocks
                // until the store answers; a positive value bounds the wait in seconds.
                if (timeoutInSeconds > 0) {
                    replyBuffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
                } else {
                    replyBuffer = future.get();
                }
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("getContentSummary", retryCount);

                FileletSummary summary = null;
                // The list is read from the same buffer twice, once for its length and once for
                // entry 0, so an empty list yields null instead of an index error.
                if (FileletSummaryList.getRootAsFileletSummaryList(replyBuffer).summarysLength() > 0) {
                    summary = FileletSummaryList.getRootAsFileletSummaryList(replyBuffer).summarys(0);
                }
                return summary;
            } catch (ExecutionException ee) {
                if (ee.getCause() instanceof FileNotFoundException) {
                    JbootUtils.logRetrySuccess("getContentSummary", retryCount);
                    throw (FileNotFoundException) ee.getCause();
                }
                throw wrapIOException(ee);
            } catch (Exception e) {
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }
    /**
     * Lists a path and returns the entries as a FileletStatusList; the recursive, located, isCmd
     * and reCacheLocation flags are passed to the store as given.
     */
    public FileletStatusList list(JindoRequestPath path, boolean isRecursive, boolean located,
                                  boolean isCmd, boolean reCacheLocation, long timeoutInSeconds) throws IOException {
        ByteBuffer buffer =
                new FileletListRequestWrapper(ugi, path, isRecursive, located,
                        isCmd, reCacheLocation).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootStorage.list(buffer));
            try {
                // Here rpc_succeed is set before the wait, so the finally block returns the
                // request buffer whatever get does; finalizeFile, otsDump, getIds and the batch
                // methods below do the same.
                rpc_succeed = true;
                ByteBuffer replyBuffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("list", retryCount);
                return FileletStatusList.getRootAsFileletStatusList(replyBuffer);
            } catch (ExecutionException ee) {
                // A missing path is rethrown as the FileNotFoundException itself; other causes go
                // through wrapIOException.
                if (ee.getCause() instanceof FileNotFoundException) {
                    JbootUtils.logRetrySuccess("list", retryCount);
                    throw (FileNotFoundException) ee.getCause();
                }
                throw wrapIOException(ee);
            } catch (Exception e) {
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Marks a file as finished by sending its inode id and final size; returns true once the store
     * confirms and otherwise throws the IOException from checkFuture.
     */
    public boolean finalizeFile(String iNodeId, JindoRequestPath path, long fileSize,
                                long timeoutInSeconds) throws IOException {
        ByteBuffer buffer =
                new FileletFinalizeRequestWrapper(ugi, path, iNodeId, fileSize).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.finalizeFile(buffer);
            try {
                rpc_succeed = true;
                JbootFuture.checkFuture(future, timeoutInSeconds);
                JbootUtils.logRetrySuccess("finalizeFile", retryCount);
            } catch (IOException retryException) {
                throw retryException;
            }

            return true;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Asks for the blocks covering len bytes from offset start, split by logicBlockSize, and
     * returns them as a BlockInfoList.
     */
    public BlockInfoList getFileBlockLocations(JindoRequestPath path, long start, long len, long logicBlockSize, long timeoutInSeconds)
            throws IOException {
        ByteBuffer buffer = new GetFileletBlockLocationsRequestWrapper(ugi, path, start, len, logicBlockSize).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootStorage.getFileBlockLocations(buffer));
            try {
                ByteBuffer replyBuffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("getFileBlockLocation", retryCount);
                return BlockInfoList.getRootAsBlockInfoList(replyBuffer);
            } catch (ExecutionException ee) {
                // No cause gets special handling here: a missing file comes out as whatever
                // IOException type the cause has, via wrapIOException.
                throw wrapIOException(ee);
            } catch (Exception e) {
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Unwraps an ExecutionException. An IOException cause is returned as is, keeping subtypes such
     * as FileNotFoundException; any other cause, e.g. an IllegalStateException, is wrapped in a
     * new IOException.
     */
    public IOException wrapIOException(ExecutionException ee) {
        if (ee.getCause() instanceof IOException) {
            return (IOException) ee.getCause();
        }
        return new IOException(ee.getCause());
    }

    /**
     * Sends a dump request for the path through the storage otsDump call. It reuses the list
     * request with only the recursive flag set and reads no reply.
     */
    public void otsDump(JindoRequestPath path, boolean isRecursive) throws IOException {
        ByteBuffer buffer =
                new FileletListRequestWrapper(ugi, path, isRecursive, false, false, false).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootStorage.otsDump(buffer));
            try {
                rpc_succeed = true;
                // Waits with no time limit, unlike the timed calls above.
                future.get();
                JbootUtils.logRetrySuccess("list", retryCount);
            } catch (ExecutionException ee) {
                // Only a FileNotFoundException cause is rethrown from this method.
                if (ee.getCause() instanceof FileNotFoundException) {
                    JbootUtils.logRetrySuccess("list", retryCount);
                    throw (FileNotFoundException) ee.getCause();
                }
            } catch (Exception e) {
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Requests a range of count file ids for the path and returns it as a FileIdsRange.
     */
    public FileIdsRange getIds(JindoRequestPath path, int count, long timeoutInSeconds) throws IOException {
        ByteBuffer buffer = new GetFileIdsRequestWrapper(ugi, path, count).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootStorage.getIds(buffer));
            try {
                rpc_succeed = true;
                ByteBuffer replyBuffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("getIds", retryCount);
                return FileIdsRange.getRootAsFileIdsRange(replyBuffer);
            } catch(ExecutionException ee) {
                // Every ExecutionException cause is wrapped in a new IOException, even when it
                // already is one, unlike wrapIOException.
                throw new IOException(ee.getCause());
            } catch (Exception e) {
                // Any other exception, such as a timeout, interrupt or a runtime error while
                // reading the reply, makes this method return null, so callers must check for
                // null.
                return null;
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Sends one write2 request naming a jobId and the paths, fileIds and sizes lists, all
     * serialized by FileletWrite2RequestWrapper; returns true on success and otherwise throws the
     * IOException from checkFuture.
     */
    public boolean write2(JindoRequestPath path, String jobId, List<String> paths, List<Long> fileIds, List<Long> sizes,
                          long timeoutInSeconds) throws IOException {
        ByteBuffer buffer =
                new FileletWrite2RequestWrapper(ugi, path, jobId, paths, fileIds, sizes).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.write2(buffer);
            try {
                rpc_succeed = true;
                JbootFuture.checkFuture(future, timeoutInSeconds);
                JbootUtils.logRetrySuccess("write2", retryCount);

            } catch (IOException ioe) {
                throw ioe;
            }

            return true;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Builds the same request as write2 from the same arguments but sends it through the storage
     * flush2 call; returns true or throws.
     */
    public boolean flush2(JindoRequestPath path, String jobId, List<String> paths, List<Long> fileIds, List<Long> sizes,
                          long timeoutInSeconds) throws IOException {
        ByteBuffer buffer =
                new FileletWrite2RequestWrapper(ugi, path, jobId, paths, fileIds, sizes).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.flush2(buffer);
            try {
                rpc_succeed = true;
                JbootFuture.checkFuture(future, timeoutInSeconds);
                JbootUtils.logRetrySuccess("flush2", retryCount);
            } catch (IOException ioe) {
                throw ioe;
            }

            return true;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Stores the shard policy as an extended attribute named "policy" on the path, with the given
     * string as its value.
     */
    public void setShardPolicy(JindoRequestPath path, String policy) throws IOException {
        ByteBuffer buffer =
                new FileletSetXattrRequestWrapper(ugi, path, "policy", policy).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.setShardPolicy(buffer);
            try {
                // Uses a fixed 10-second wait rather than DEFAULT_FUTURE_TIMEOUT or a caller
                // timeout.
                JbootFuture.checkFuture(future, 10);
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("setShardPolicy", retryCount);
            } catch (IOException retryException) {
                throw retryException;
            } catch (Exception e) {
                // Any non-IO exception from the wait is wrapped so the method only throws
                // IOException.
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Sends a rename2 request for the path and jobId; returns true after the future succeeds, and
     * otherwise throws the IOException from checkFuture.
     */
    public boolean rename2(JindoRequestPath path, String jobId, long timeoutInSeconds) throws IOException {
        ByteBuffer buffer =
                new FileletRename2RequestWrapper(ugi, path, jobId).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.rename2(buffer);
            try {
                rpc_succeed = true;
                JbootFuture.checkFuture(future, timeoutInSeconds);
                JbootUtils.logRetrySuccess("rename2", retryCount);

            } catch (IOException ioe) {
                throw ioe;
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
        // Reached only when checkFuture did not throw, since the IOException clause above
        // rethrows.
        return true;
    }

    /**
     * Asks the store to create a namespace from the otsInstance, otsEndpoint, nsName and ossBucket
     * values. It waits up to DEFAULT_FUTURE_TIMEOUT and returns nothing, so success is the absence
     * of an exception.
     */
    public void createNamespace(JindoRequestPath path, String otsInstance, String otsEndpoint, String nsName, String ossBucket) throws IOException {
        ByteBuffer buffer =
                new FileletCreateNamespaceRequestWrapper(ugi,path, otsInstance, otsEndpoint, nsName, ossBucket).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.createNamespace(buffer);
            try {
                rpc_succeed = true;
                JbootFuture.checkFuture(future, DEFAULT_FUTURE_TIMEOUT);
                JbootUtils.logRetrySuccess("createNamespace", retryCount);
            } catch (IOException ioe) {
                throw ioe;
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Sends one close2 request for the paths, fileIds and sizes lists under the given path;
     * returns true on success and otherwise throws the IOException from checkFuture.
     */
    public boolean close2(JindoRequestPath path, List<String> paths, List<Long> fileIds, List<Long> sizes,
                          long timeoutInSeconds) throws IOException {
        ByteBuffer buffer =
                new FileletClose2RequestWrapper(ugi, path, paths, fileIds, sizes).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.close2(buffer);
            try {
                rpc_succeed = true;
                JbootFuture.checkFuture(future, timeoutInSeconds);
                JbootUtils.logRetrySuccess("close2", retryCount);
            } catch (IOException ioe) {
                throw ioe;
            }

            return true;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Sends one mkdir2 request carrying the list of paths; returns true on success and otherwise
     * throws the IOException from checkFuture.
     */
    public boolean mkdir2(JindoRequestPath path, List<String> paths, long timeoutInSeconds) throws IOException {
        ByteBuffer buffer =
                new FileletMkdir2RequestWrapper(ugi, path, paths).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            JbootFuture future = jbootStorage.mkdir2(buffer);
            try {
                rpc_succeed = true;
                JbootFuture.checkFuture(future, timeoutInSeconds);
                JbootUtils.logRetrySuccess("mkdir2", retryCount);
            } catch (IOException ioe) {
                throw ioe;
            }

            return true;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }

    /**
     * Sends a list2 request with the jobId and numDP values and returns the reply as a StringList.
     */
    public StringList list2(JindoRequestPath path, String jobId, int numDP, long timeoutInSeconds) throws IOException {
        ByteBuffer buffer = new FileletList2RequestWrapper(ugi, path, jobId, numDP).toDirectBuffer();
        boolean rpc_succeed = false;

        try {
            int retryCount = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootStorage.list2(buffer));
            try {
                rpc_succeed = true;
                ByteBuffer replyBuffer = future.get(timeoutInSeconds, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("list2", retryCount);
                return StringList.getRootAsStringList(replyBuffer);
            } catch (ExecutionException ee) {
                // Store failures become a new IOException wrapping the cause.
                throw new IOException(ee.getCause());
            } catch (Exception e) {
                // As in getIds, a timeout, interrupt or reading error returns null instead of
                // throwing, so callers must check for null.
                return null;
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(buffer);
            }
        }
    }
}
