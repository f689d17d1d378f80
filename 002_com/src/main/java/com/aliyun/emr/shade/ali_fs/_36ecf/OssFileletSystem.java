/*
 * Turns file-system calls on paths into serialized request buffers, hands them to the JbootCache
 * obtained from JbootNative, and blocks on the future it returns. Most methods follow one path:
 * reject an empty path, build a request wrapper from ugi and the arguments, convert it to a direct
 * buffer, call the cache, wait, parse a reply from the result buffer, and give the request buffer
 * back to JbootBufferFactory in finally. Failures arrive as an ExecutionException whose cause is
 * rethrown as FileNotFoundException or FileAlreadyExistsException, mapped to a boolean, or wrapped
 * in an IOException. The multipart calls share state only through the uploadId string that
 * initUpload returns and that uploadPart, completeUpload and abortUpload take.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

import com.alibaba.jboot._36ecf.JbootBlockletReader;
import com.alibaba.jboot._36ecf.JbootBlockletWriter;
import com.alibaba.jboot._36ecf.JbootCache;
import com.alibaba.jboot._36ecf.JbootFuture;
import com.alibaba.jboot._36ecf.JbootNative;
import com.alibaba.jboot._36ecf.JbootUtils;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.alibaba.jboot._36ecf.exception.ShouldIgnoreException;
import com.alibaba.jboot._36ecf.exception.ShouldReturnFalseException;
import com.alibaba.jboot._36ecf.future.ByteBufferFuture;
import com.alibaba.jboot._36ecf.protocols.ClientAbortUploadRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientArchiveRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientCacheRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientCheckPermissionRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientCompleteUploadRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientDeleteRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientGetFileChecksum2Wrapper;
import com.alibaba.jboot._36ecf.protocols.ClientGetFileChecksumWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientInitUploadRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientListMultiUploadRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientListRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientMkdirRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientRecoverRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientRenameRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientStatusRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientUnarchiveRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientUncacheRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientUploadPartRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientWriteRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletCacheCreateRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletCacheOpenRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletCheckProgressRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSummaryRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.GetCacheBlockLocationsRequestWrapper;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.BlockInfoList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltGetFileChecksum2Reply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltGetFileChecksumReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltInitUploadReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltListMultiUploadReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltUploadPartReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletOpenReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatus;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletStatusList;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.FileletSummary;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.FileAlreadyExistsException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class OssFileletSystem extends JfsSystemBase {
    /**
     * Fetched once from the JbootNative instance as part of construction, not at first use; every
     * operation below sends its request through this one handle.
     */
    private JbootCache jbootCache = JbootNative.instance().getJbootCache();

    /**
     * OSS直传时客户端上传文件数据
     */
    public void write(JindoRequestPath path, ByteBuffer buffer) throws IOException {
        // The check runs before any buffer is taken and outside the try, so an empty path throws
        // IllegalArgumentException directly and is never wrapped in IOException; most methods
        // below open the same way.
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        // The request carries only ugi and the path; the data itself travels separately in buffer,
        // which reaches putObject unchanged through asyncWrite.
        ByteBuffer request = new ClientWriteRequestWrapper(ugi, path).toDirectBuffer();
        // write is the blocking form of asyncWrite: it waits on the future before the finally
        // block returns the request buffer to the factory.
        JbootFuture f = asyncWrite(request, buffer);
        try {
            f.get();
        } catch (ExecutionException ee) {
            // The ExecutionException is unwrapped one level so the caller sees the cause; a throw
            // from inside this catch is not caught by the catch (Exception) clause below, which
            // only wraps interruption and other failures raised by get.
            throw new IOException(ee.getCause());
        } catch (Exception e) {
            // The message records the buffer's position and limit at failure time; for example a
            // buffer at position 0 with limit 4096 adds " . 0:4096" after the path.
            throw new IOException("Write failed: " + path + " . " + buffer.position() + ":" + buffer.limit(), e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    /**
     * Returns the cache future at once and does not release request; callers get neither waiting
     * nor buffer release, which write shows following this call.
     */
    public JbootFuture asyncWrite(ByteBuffer request, ByteBuffer buffer) throws IOException {
        return jbootCache.putObject(request, buffer);
    }

    public String initUpload(JindoRequestPath path) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }

        ByteBuffer request = new ClientInitUploadRequestWrapper(ugi, path).toDirectBuffer();
        ByteBuffer result = null;
        try {
            // Wraps the raw cache future so get yields the reply buffer. Only a String leaves this
            // method, read out before finally runs, so unlike the methods that return a parsed
            // reply object this one can release result as well.
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.initUploadObject(request));
            result = f.get();
            CltInitUploadReply reply = CltInitUploadReply.getRootAsCltInitUploadReply(result);
            return reply.uploadId();
        } catch (ExecutionException ee) {
            throw new IOException(ee.getCause());
        } catch (Exception e) {
            throw new IOException("Init upload failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
            // result stays null when get throws, so the guard skips releasing a buffer that was
            // never received.
            if (result != null) {
                JbootBufferFactory.returnBuffer(result);
            }
        }
    }

    public CltUploadPartReply uploadPart(JindoRequestPath path, String uploadId, int partNum, ByteBuffer buffer) throws IOException {
        // partNum 0 is accepted and only negative numbers are rejected; for example partNum -1
        // with a valid uploadId throws IllegalArgumentException before any request buffer is
        // built.
        if (JbootUtils.isEmpty(path.getPath()) || JbootUtils.isEmpty(uploadId) || partNum < 0) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }

        ByteBuffer request = new ClientUploadPartRequestWrapper(ugi, path, uploadId, partNum).toDirectBuffer();

        try {
            // The part data in buffer goes to the cache next to the request, as in write; the
            // returned reply is parsed from result, so only the request buffer is released below.
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.uploadPart(request, buffer));
            ByteBuffer result = f.get();
            return CltUploadPartReply.getRootAsCltUploadPartReply(result);
        } catch (ExecutionException ee) {
            throw new IOException(ee.getCause());
        } catch (Exception e) {
            throw new IOException("Upload part failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public void completeUpload(JindoRequestPath path, String uploadId, ByteBuffer partList) throws IOException {
        // partList is a prebuilt buffer placed straight into the request wrapper; null is rejected
        // here, while an empty buffer is passed through without a check.
        if (JbootUtils.isEmpty(path.getPath()) || JbootUtils.isEmpty(uploadId) || partList == null) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        ByteBuffer request = new ClientCompleteUploadRequestWrapper(ugi, path, uploadId, partList).toDirectBuffer();
        try {
            // The completion carries no value back; success means only that get returns without an
            // exception.
            JbootFuture f = jbootCache.completeUploadObject(request);
            f.get();
        } catch (ExecutionException ee) {
            throw new IOException(ee.getCause());
        } catch (Exception e) {
            throw new IOException("Complete upload failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public CltListMultiUploadReply listMultipartUpload(JindoRequestPath path) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        ByteBuffer request = new ClientListMultiUploadRequestWrapper(ugi, path).toDirectBuffer();
        try {
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.listMultipartUpload(request));

            ByteBuffer result = f.get();
            return CltListMultiUploadReply.getRootAsCltListMultiUploadReply(result);
        } catch (ExecutionException ee) {
            // Only a missing path keeps its own type, so callers can tell absence apart from other
            // failures; every other cause is wrapped.
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("Get status failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public void abortUpload(JindoRequestPath path, String uploadId) throws IOException {
        if (JbootUtils.isEmpty(path.getPath()) || JbootUtils.isEmpty(uploadId)) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        // Same empty checks as uploadPart but without a part number; like completeUpload, the
        // method returns only by the future completing normally.
        ByteBuffer request = new ClientAbortUploadRequestWrapper(ugi, path, uploadId).toDirectBuffer();
        try {
            JbootFuture f = jbootCache.abortUploadObject(request);
            f.get();
        } catch (ExecutionException ee) {
            throw new IOException(ee.getCause());
        } catch (Exception e) {
            throw new IOException("Abort upload failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public void mkdir(JindoRequestPath path) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        ByteBuffer request = new ClientMkdirRequestWrapper(ugi, path).toDirectBuffer();
        try {
            JbootFuture f = jbootCache.mkdir(request);
            f.get();
        } catch (ExecutionException ee) {
            // An existing path surfaces as FileAlreadyExistsException itself; every other cause is
            // wrapped in an IOException that names the path.
            if (ee.getCause() instanceof FileAlreadyExistsException) {
                throw (FileAlreadyExistsException)ee.getCause();
            } else {
                throw new IOException("Mkdir failed on :" + path, ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("Mkdir failed on :" + path, e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public boolean rename(JindoRequestPath srcPath,
                          String dstPath, long copyPartSize,
                          boolean atomicRename,
                          boolean appendName,
                          boolean ignoreHidden,
                          OssAtomicRenameContext ossAtomicRenameContext) throws IOException {
        if (JbootUtils.isEmpty(srcPath.getPath()) || JbootUtils.isEmpty(dstPath)) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        // All options, including copyPartSize, atomicRename and the atomic-rename context, are
        // packed into the single request; this method applies none of them itself and only
        // interprets the outcome.
        ByteBuffer request = new ClientRenameRequestWrapper(ugi, srcPath, dstPath, appendName, ignoreHidden,
                copyPartSize, atomicRename, ossAtomicRenameContext).toDirectBuffer();
        try {
            JbootFuture f = jbootCache.rename(request);
            f.get();
            return true;
        } catch (ExecutionException ee) {
            // A missing source yields false instead of an exception, unlike delete, which rethrows
            // FileNotFoundException for the same cause.
            if (ee.getCause() instanceof FileNotFoundException) {
                return false;
            }

            if (ee.getCause() instanceof FileAlreadyExistsException) {
                throw (FileAlreadyExistsException)ee.getCause();
            }

            // These two exception types carry outcomes rather than errors:
            // ShouldReturnFalseException becomes false and ShouldIgnoreException becomes true, the
            // same result as a normal completion.
            if (ee.getCause() instanceof ShouldReturnFalseException) {
                return false;
            }
            if (ee.getCause() instanceof ShouldIgnoreException) {
                return true;
            }
            // The message joins both paths and the ExecutionException message, while the cause
            // keeps the original exception for its stack trace.
            throw new IOException("rename src:" + srcPath + ", dst:" + dstPath + "," + ee.getMessage(), ee.getCause());
        } catch (Exception e) {
            throw new IOException("Rename failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public boolean delete(JindoRequestPath path, boolean recursive, boolean deleteWithVersions) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        // recursive and deleteWithVersions only shape the request; this method makes no decision
        // based on them.
        ByteBuffer request = new ClientDeleteRequestWrapper(ugi, path, recursive, deleteWithVersions).toDirectBuffer();
        try {
            JbootFuture f = jbootCache.delete(request);
            f.get();
            return true;
        } catch (ExecutionException ee) {
            // Outcome mapping differs from rename: a missing path throws FileNotFoundException,
            // ShouldReturnFalseException gives false, a normal completion gives true, and any
            // other cause is wrapped.
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else if (ee.getCause() instanceof ShouldReturnFalseException) {
                return false;
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("Delete failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    /**
     * One of two create overloads that share the same flow; this one builds the request without
     * checksumInfo.
     */
    public FileletCreateReply create(JindoRequestPath path,
                                     JbootBlockletWriter jbootWriter,
                                     String storageOption,
                                     OssFlushContext flushContext,
                                     int bufferSize) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }

        ByteBuffer request = new FileletCacheCreateRequestWrapper(ugi, path, storageOption, flushContext, bufferSize)
                .toDirectBuffer();
        ByteBuffer result = null;
        try {
            // jbootWriter goes to the cache together with the request; the create reply is parsed
            // from result, and only the request buffer is handed back in finally.
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.create(request, jbootWriter));
            result = f.get();
            return FileletCreateReply.getRootAsFileletCreateReply(result);
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("Open failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    /**
     * Same flow as the overload above, with checksumInfo added to the request wrapper between
     * storageOption and flushContext.
     */
    public FileletCreateReply create(JindoRequestPath path,
                                     JbootBlockletWriter jbootWriter,
                                     String storageOption,
                                     String checksumInfo,
                                     OssFlushContext flushContext,
                                     int bufferSize) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }

        ByteBuffer request = new FileletCacheCreateRequestWrapper(ugi, path, storageOption,
                checksumInfo, flushContext, bufferSize).toDirectBuffer();
        ByteBuffer result = null;
        try {
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.create(request, jbootWriter));
            result = f.get();
            return FileletCreateReply.getRootAsFileletCreateReply(result);
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("Open failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public FileletOpenReply open(JindoRequestPath path, JbootBlockletReader jbootReader, boolean ossOnly,
                                 boolean dataVerify, int bufferSize) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }

        ByteBuffer request = new FileletCacheOpenRequestWrapper(ugi, path, ossOnly, dataVerify, bufferSize)
                .toDirectBuffer();

        try {
            // ossOnly, dataVerify and bufferSize only shape the request; jbootReader is handed to
            // the cache beside it, mirroring how create passes its writer.
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.open(request, jbootReader));
            ByteBuffer result = f.get();
            return FileletOpenReply.getRootAsFileletOpenReply(result);
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("Open failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public FileletStatus getStatus(JindoRequestPath path, boolean lsExtend) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        ByteBuffer request = new ClientStatusRequestWrapper(ugi, path, lsExtend).toDirectBuffer();
        try {
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.getStatus(request));

            ByteBuffer result = f.get();
            // The status is parsed straight from the result buffer, which is not released here;
            // lsExtend only shapes the request.
            FileletStatus s = FileletStatus.getRootAsFileletStatus(result);
            return s;
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("Get status failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public FileletStatusList listStatus(JindoRequestPath path, boolean recursive, boolean isSummary) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        ByteBuffer request = new ClientListRequestWrapper(ugi, path, recursive, isSummary).toDirectBuffer();
        try {
            // recursive and isSummary only shape the request; the whole listing comes back as one
            // FileletStatusList parsed from a single result buffer.
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.list(request));

            ByteBuffer result = f.get();
            return FileletStatusList.getRootAsFileletStatusList(result);
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("Get status failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public BlockInfoList getFileBlockLocations(JindoRequestPath path, String etag, long start,
                                               long len, long logicBlockSize) throws IOException {
        // No empty-path check is made here, so path validation is left to the wrapper and the
        // cache; etag, start, len and logicBlockSize go into the request unchanged.
        ByteBuffer request = new GetCacheBlockLocationsRequestWrapper(ugi, path, etag, start, len, logicBlockSize)
                .toDirectBuffer();
        try {
            ByteBufferFuture future = new ByteBufferFuture(jbootCache.getFileBlockLocations(request));
            // Unlike most calls here the wait is bounded: if no result arrives within 60 seconds,
            // get throws TimeoutException, which the catch (Exception) clause wraps in
            // IOException.
            ByteBuffer result = future.get(60, TimeUnit.SECONDS);
            // A null result is passed on as null rather than treated as an error, so callers can
            // receive null from this method.
            if (result == null) {
                return null;
            }
            return BlockInfoList.getRootAsBlockInfoList(result);
        } catch (ExecutionException ee) {
            throw new IOException(ee.getCause());
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public boolean checkPermission(JindoRequestPath path, boolean doCheckOwner,
                                   short parentAccess, short access) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }

        ByteBuffer request = new ClientCheckPermissionRequestWrapper(ugi, path, doCheckOwner, parentAccess, access).toDirectBuffer();

        try {
            JbootFuture f = jbootCache.checkPermission(request);
            // Also bounded at 60 seconds; the result value is ignored and only completion matters,
            // so the method returns true or throws and has no path that returns false.
            f.get(60, TimeUnit.SECONDS);
            return true;
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            }

            throw new IOException(ee.getCause());
        } catch (Exception e) {
            throw new IOException("Get status failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public boolean cache(JindoRequestPath path, boolean shouldPin, boolean loadMemory, boolean sync,
                         boolean smallfile, long timeoutInSeconds) throws IOException {
        // No empty-path check and no ExecutionException mapping here; waiting and error reporting
        // are delegated to JbootFuture.checkFuture with the caller's timeout.
        ByteBuffer request = new ClientCacheRequestWrapper(ugi, path, shouldPin, loadMemory, sync, smallfile).toDirectBuffer();
        // rpc_succeed turns true only after checkFuture returns, and finally releases the request
        // buffer only in that case.
        boolean rpc_succeed = false;
        try {
            // retryCount stays 0; this method makes a single attempt, and the value is only passed
            // to logRetrySuccess.
            int retryCount = 0;
            JbootFuture future = jbootCache.cache(request);
            try {
                JbootFuture.checkFuture(future, timeoutInSeconds);
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("cache", retryCount);
                return true;
            } catch (IOException lastException) {
                // The IOException from checkFuture is rethrown unchanged, so the caller sees
                // exactly what checkFuture reported.
                throw lastException;
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    public boolean uncache(JindoRequestPath path, long timeoutInSeconds) throws IOException {
        // Same flow as cache, with a request built only from ugi and the path.
        ByteBuffer request = new ClientUncacheRequestWrapper(ugi, path).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            JbootFuture future = jbootCache.uncache(request);
            try {
                JbootFuture.checkFuture(future, timeoutInSeconds);
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("uncache", retryCount);
                return true;
            } catch (IOException lastException) {
                throw lastException;
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    public boolean archive(JindoRequestPath path, Byte policy, long timeoutInSeconds) throws IOException {
        // policy is a boxed Byte handed to the wrapper as is; the flow otherwise matches cache.
        ByteBuffer request = new ClientArchiveRequestWrapper(ugi, path, policy).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            JbootFuture future = jbootCache.archive(request);
            try {
                JbootFuture.checkFuture(future, timeoutInSeconds);
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("archive", retryCount);
                return true;
            } catch (IOException lastException) {
                throw lastException;
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    public boolean unarchive(JindoRequestPath path, Byte policy, long timeoutInSeconds) throws IOException {
        // Same flow as archive, with the unarchive request and cache call.
        ByteBuffer request = new ClientUnarchiveRequestWrapper(ugi, path, policy).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            JbootFuture future = jbootCache.unarchive(request);
            try {
                JbootFuture.checkFuture(future, timeoutInSeconds);
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("unarchive", retryCount);
                return true;
            } catch (IOException lastException) {
                throw lastException;
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    public FileletStatusList checkProgress(JindoRequestPath path, boolean detailed, long timeoutInSeconds) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        ByteBuffer request = new FileletCheckProgressRequestWrapper(ugi, path, detailed).toDirectBuffer();
        try {
            // Uses the untimed get; the reply is the same FileletStatusList type that listStatus
            // returns, and detailed only shapes the request.
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.checkProgress(request));
            ByteBuffer result = f.get();
            return FileletStatusList.getRootAsFileletStatusList(result);
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("List failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public FileletSummary getContentSummary(JindoRequestPath path, int batchSize) throws IOException {
        // No empty-path check; batchSize only shapes the request.
        ByteBuffer request = new FileletSummaryRequestWrapper(ugi, path, batchSize).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int retryCount = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootCache.getContentSummary(request));
            try {
                ByteBuffer buffer = future.get();
                rpc_succeed = true;
                JbootUtils.logRetrySuccess("getContentSummary", retryCount);
                return FileletSummary.getRootAsFileletSummary(buffer);
            } catch (ExecutionException ee) {
                // logRetrySuccess runs here too, so a missing path is logged the same way as a
                // success before FileNotFoundException is rethrown.
                if (ee.getCause() instanceof FileNotFoundException) {
                    JbootUtils.logRetrySuccess("getContentSummary", retryCount);
                    throw (FileNotFoundException) ee.getCause();
                }
                // wrapIOException keeps an IOException cause as the same object and wraps anything
                // else, unlike the other methods here, which wrap every cause.
                throw wrapIOException(ee);
            } catch (Exception e) {
                // Reached for interruption or a failure while parsing the summary; a throw from
                // the ExecutionException branch above does not land here.
                throw new IOException(e);
            }
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    public String getFileChecksum(JindoRequestPath path) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }

        ByteBuffer request = new ClientGetFileChecksumWrapper(ugi, path).toDirectBuffer();
        try {
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.getFileChecksum(request));

            ByteBuffer result = f.get();
            // Only the checksum string leaves the method; the reply object itself is discarded.
            CltGetFileChecksumReply reply = CltGetFileChecksumReply.getRootAsCltGetFileChecksumReply(result);
            return reply.checksum();
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("getFileChecksum failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public String getFileChecksum2(JindoRequestPath path) throws IOException {
        if (JbootUtils.isEmpty(path.getPath())) {
            throw new IllegalArgumentException("Input parameter is not correct");
        }
        ByteBuffer request = new ClientGetFileChecksum2Wrapper(ugi, path).toDirectBuffer();
        try {
            // Same flow as getFileChecksum, with its own request wrapper, cache call and reply
            // type.
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.getFileChecksum2(request));

            ByteBuffer result = f.get();
            CltGetFileChecksum2Reply reply = CltGetFileChecksum2Reply.getRootAsCltGetFileChecksum2Reply(result);
            return reply.checksum();
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("getFileChecksum2 failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    public CltRecoverReply recover(JindoRequestPath path, boolean recursive, OssFlushContext ossFlushContext) throws IOException {
        // No empty-path check; recursive and ossFlushContext only shape the request, and the
        // recover reply is parsed from the result buffer.
        ByteBuffer request = new ClientRecoverRequestWrapper(ugi, path, recursive, ossFlushContext).toDirectBuffer();
        try {
            ByteBufferFuture f = new ByteBufferFuture(jbootCache.recover(request));
            ByteBuffer result = f.get();
            return CltRecoverReply.getRootAsCltRecoverReply(result);
        } catch (ExecutionException ee) {
            if (ee.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) ee.getCause();
            } else {
                throw new IOException(ee.getCause());
            }
        } catch (Exception e) {
            throw new IOException("Recover failed", e);
        } finally {
            JbootBufferFactory.returnBuffer(request);
        }
    }

    /**
     * Returns rather than throws, so callers write throw wrapIOException(ee); an IOException cause
     * comes back as the same object, and any other cause, including null, gets a new IOException
     * around it.
     */
    public IOException wrapIOException(ExecutionException ee) {
        if (ee.getCause() instanceof IOException) {
            return (IOException) ee.getCause();
        }
        return new IOException(ee.getCause());
    }
}
