/*
 * Sends administrative requests to a native backend and turns the replies into Java objects or
 * IOExceptions. Each public method builds a request wrapper from the inherited ugi and its
 * arguments, serializes it with toDirectBuffer, and passes the buffer to one JbootAdmin method. It
 * then waits on the returned future for a timeout in seconds, and either returns nothing or
 * returns a reply decoded from the result buffer by that reply type's getRootAs method. Overloads
 * without a timeout use DEFAULT_FUTRUE_TIMEOUT (180 seconds), except metaSync, which uses 7200.
 * The request buffer goes back to JbootBufferFactory in a finally block, but only once the native
 * call has produced a future.
 */
package com.aliyun.emr.shade.ali_fs._36ecf;

import com.alibaba.jboot._36ecf.JbootAdmin;
import com.alibaba.jboot._36ecf.JbootFuture;
import com.alibaba.jboot._36ecf.JbootNative;
import com.alibaba.jboot._36ecf.JbootUtils;
import com.alibaba.jboot._36ecf.buffer.JbootBufferFactory;
import com.alibaba.jboot._36ecf.future.ByteBufferFuture;
import com.alibaba.jboot._36ecf.protocols.BlockletFsckRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ClientRecoverRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.DecommissionRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.DumpMetadataRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletArchiveRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletDiffRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletGetCompressionPolicyRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletGetCryptoPolicyRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletGetStoragePolicyRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSetCompressionPolicyRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSetCryptoPolicyRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSetStoragePolicyRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.FileletSyncRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.KeyCreateRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.KeyListRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.KeyRollRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.MetaStatusRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.ReportSummaryRequestWrapper;
import com.alibaba.jboot._36ecf.protocols.TransitionLeadershipRequestWrapper;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDecommissionReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltDumpMetadataReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltMetaStatusReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltRecoverReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyCreateReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyListReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.KeyRollReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssBlockletFsckReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletDiffReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetCompressionReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssFileletGetStoragePolicyReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssGetCryptoPolicyReply;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssReportSummaryReply;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class JfsAdmin extends JfsSystemBase {
    /**
     * Fetched once per instance when the object is constructed, from the JbootNative singleton;
     * every request method in this class goes through this handle.
     */
    private JbootAdmin jbootAdmin = JbootNative.instance().getJbootAdmin();
    /**
     * Timeout in seconds: 3L * 60 = 180. It is public and not final, so changing it on an instance
     * affects every overload that defaults to it and the methods that take no timeout.
     */
    public long DEFAULT_FUTRUE_TIMEOUT = 3L * 60;

    public JfsAdmin() {
    }

    /**
     * Uses the 180-second default timeout.
     */
    public void archive(String uri) throws IOException {
        this.archive(uri, DEFAULT_FUTRUE_TIMEOUT);
    }


    public void archive(String uri, long futureTimeout) throws IOException {
        // The direct buffer is handed to the native call and later returned to JbootBufferFactory,
        // so it must not be kept or reused after this method ends.
        ByteBuffer content = new FileletArchiveRequestWrapper(ugi,
            new JindoRequestPath(uri, null)).toDirectBuffer();
        // Stays false if jbootAdmin.archive throws before producing a future; the finally block
        // then skips returning the buffer, and that exception propagates unwrapped instead of
        // through the IOException handling below.
        boolean rpc_succeed = false;
        try {
            // There is no retry loop, so tries stays 0 and is only passed to logRetrySuccess as
            // the attempt count.
            int tries = 0;
            JbootFuture future = this.jbootAdmin.archive(content);

            IOException lastException = null;
            try {
                rpc_succeed = true;
                // Waits for completion with get, then also calls checkFuture with the same timeout
                // value. A TimeoutException or ExecutionException from get lands in the generic
                // catch and is wrapped in a new IOException.
                future.get(futureTimeout, TimeUnit.SECONDS);
                JbootFuture.checkFuture(future, futureTimeout);
                JbootUtils.logRetrySuccess("archive", tries);
                return;
            } catch (IOException e) {
                // An IOException, for example from checkFuture, is rethrown as is, while any other
                // exception is wrapped, so callers only ever see IOException from the waiting
                // step.
                lastException = e;
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                // Returns the request buffer to the pool whether the call succeeded or failed, as
                // long as a future was obtained.
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    public void setStoragePolicy(String uri, boolean recursive, byte storagePolicy)
        throws IOException {
        // Uses the 180-second default timeout.
        this.setStoragePolicy(uri, recursive, storagePolicy, DEFAULT_FUTRUE_TIMEOUT);
    }


    public void setStoragePolicy(String uri, boolean recursive, byte storagePolicy,
                                 long futureTimeout) throws IOException {
        // The recursive flag and the policy byte are passed into the request unchanged; the byte's
        // meaning is decided by the receiving side.
        ByteBuffer content = new FileletSetStoragePolicyRequestWrapper(ugi,
            new JindoRequestPath(uri, null),
            recursive,
            storagePolicy)
            .toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            JbootFuture future = this.jbootAdmin.setStoragePolicy(content);

            IOException lastException = null;
            try {
                rpc_succeed = true;
                // The reply carries no data, so checkFuture alone decides success; an IOException
                // from it passes through the first catch unchanged.
                JbootFuture.checkFuture(future, futureTimeout);
                JbootUtils.logRetrySuccess("setStoragePolicy", tries);
                return;
            } catch (IOException e) {
                lastException = e;
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    public NssFileletGetStoragePolicyReply getStoragePolicy(String uri)
        throws IOException {
        // Uses the 180-second default timeout.
        return this.getStoragePolicy(uri, DEFAULT_FUTRUE_TIMEOUT);
    }

    public NssFileletGetStoragePolicyReply getStoragePolicy(String uri,
                                                            long futureTimeout)
        throws IOException {
        ByteBuffer content = new FileletGetStoragePolicyRequestWrapper(ugi,
            new JindoRequestPath(uri, null))
            .toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            // The JbootFuture is wrapped in a ByteBufferFuture so that get yields the reply as a
            // ByteBuffer.
            ByteBufferFuture future = new ByteBufferFuture(this.jbootAdmin.getStoragePolicy(content));

            IOException lastException = null;
            try {
                rpc_succeed = true;
                // A timeout throws TimeoutException, and a failed call throws ExecutionException;
                // both are caught below.
                ByteBuffer result = future.get(futureTimeout, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("getStoragePolicy", tries);
                return NssFileletGetStoragePolicyReply.getRootAsNssFileletGetStoragePolicyReply(result);
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    public void setCompressionPolicy(String uri, boolean recursive,
                                     byte compressionPolicy)
        throws IOException {
        // Uses the 180-second default timeout.
        this.setCompressionPolicy(uri, recursive, compressionPolicy, DEFAULT_FUTRUE_TIMEOUT);
    }

    public void setCompressionPolicy(String uri, boolean recursive,
                                     byte compressionPolicy, long futureTimeout)
        throws IOException {
        ByteBuffer content = new FileletSetCompressionPolicyRequestWrapper(ugi,
            new JindoRequestPath(uri, null),
            recursive, compressionPolicy)
            .toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            // Same flow as setStoragePolicy: no reply data, and checkFuture decides success.
            JbootFuture future = this.jbootAdmin.setCompressionPolicy(content);

            IOException lastException = null;
            try {
                rpc_succeed = true;
                JbootFuture.checkFuture(future, futureTimeout);
                JbootUtils.logRetrySuccess("setCompressionPolicy", tries);
                return;
            } catch (IOException e) {
                lastException = e;
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    public byte getCompressionPolicy(String uri)
        throws IOException {
        // Uses the 180-second default timeout.
        return this.getCompressionPolicy(uri, DEFAULT_FUTRUE_TIMEOUT);
    }

    public byte getCompressionPolicy(String uri, long futureTimeout)
        throws IOException {
        ByteBuffer content = new FileletGetCompressionPolicyRequestWrapper(ugi,
            new JindoRequestPath(uri, null))
            .toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            ByteBufferFuture future = new ByteBufferFuture(this.jbootAdmin.getCompressionPolicy(content));

            IOException lastException = null;
            try {
                rpc_succeed = true;
                ByteBuffer result = future.get(futureTimeout, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("getCompressionPolicy", tries);
                // Only the compressionType byte of the reply is returned, not the reply object.
                return NssFileletGetCompressionReply.getRootAsNssFileletGetCompressionReply(result)
                    .compressionType();
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    public void setCryptoPolicy(String uri, String keyId,
                                byte algorithm)
        throws IOException {
        // Uses the 180-second default timeout.
        this.setCryptoPolicy(uri, keyId, algorithm, DEFAULT_FUTRUE_TIMEOUT);
    }

    public void setCryptoPolicy(String uri, String keyId,
                                byte algorithm, long futureTimeout)
        throws IOException {
        // Unlike the storage and compression requests, the uri goes in as a plain String rather
        // than as a JindoRequestPath, and keyId and algorithm are passed through unchanged.
        ByteBuffer content = new FileletSetCryptoPolicyRequestWrapper(ugi, uri, keyId, algorithm)
            .toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            JbootFuture future = this.jbootAdmin.setCryptoPolicy(content);

            IOException lastException = null;
            try {
                rpc_succeed = true;
                JbootFuture.checkFuture(future, futureTimeout);
                JbootUtils.logRetrySuccess("setCryptoPolicy", tries);
                return;
            } catch (IOException e) {
                lastException = e;
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    public NssGetCryptoPolicyReply getCryptoPolicy(String uri) throws IOException {
        // Uses the 180-second default timeout.
        return this.getCryptoPolicy(uri, DEFAULT_FUTRUE_TIMEOUT);
    }

    public NssGetCryptoPolicyReply getCryptoPolicy(String uri, long futureTimeout)
        throws IOException {
        // Like setCryptoPolicy, this passes the raw uri string to the request wrapper.
        ByteBuffer content = new FileletGetCryptoPolicyRequestWrapper(ugi, uri).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            ByteBufferFuture future = new ByteBufferFuture(this.jbootAdmin.getCryptoPolicy(content));

            IOException lastException = null;
            try {
                rpc_succeed = true;
                ByteBuffer result = future.get(futureTimeout, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("getCryptoPolicy", tries);
                return NssGetCryptoPolicyReply.getRootAsNssGetCryptoPolicyReply(result);
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    public NssFileletDiffReply metaDiff(String uri, boolean recursive) throws IOException {
        // Uses the 180-second default timeout.
        return this.metaDiff(uri, recursive, DEFAULT_FUTRUE_TIMEOUT);
    }

    public NssFileletDiffReply metaDiff(String uri, boolean recursive, long futureTimeout)
        throws IOException {
        ByteBuffer content = new FileletDiffRequestWrapper(ugi, new JindoRequestPath(uri, null),
            recursive).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            ByteBufferFuture future = new ByteBufferFuture(this.jbootAdmin.metaDiff(content));

            IOException lastException = null;
            try {
                rpc_succeed = true;
                ByteBuffer result = future.get(futureTimeout, TimeUnit.SECONDS);
                // Logged under the name "diff" rather than the method name.
                JbootUtils.logRetrySuccess("diff", tries);
                return NssFileletDiffReply.getRootAsNssFileletDiffReply(result);
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    public void metaSync(String uri, boolean recursive) throws IOException {
        // The default here is 7200 seconds, which is two hours and 40 times the 180-second default
        // used by the other overloads.
        this.metaSync(uri, recursive, 7200);
    }

    public void metaSync(String uri, boolean recursive, long futureTimeout) throws IOException {
        ByteBuffer content = new FileletSyncRequestWrapper(ugi, new JindoRequestPath(uri, null),
            recursive).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            JbootFuture future = this.jbootAdmin.metaSync(content);

            IOException lastException = null;
            try {
                rpc_succeed = true;
                // Only checkFuture is used; the sync returns no reply data.
                JbootFuture.checkFuture(future, futureTimeout);
                JbootUtils.logRetrySuccess("sync", tries);
                return;
            } catch (IOException e) {
                lastException = e;
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    public NssBlockletFsckReply fsckBlocklet(String marker, String nsName, JindoRequestPath backendUri,
                                             int batchCount, int cleanInterval) throws IOException {
        // Uses the 180-second default timeout.
        return this.fsckBlocklet(marker, nsName, backendUri, batchCount, cleanInterval, DEFAULT_FUTRUE_TIMEOUT);
    }

    public NssBlockletFsckReply fsckBlocklet(String marker, String nsName,
                                             JindoRequestPath backendUri,
                                             int batchCount, int cleanInterval,
                                             long futureTimeout)
        throws IOException {
        // backendUri arrives already built as a JindoRequestPath; marker, nsName, batchCount and
        // cleanInterval are copied into the request as given.
        ByteBuffer content = new BlockletFsckRequestWrapper(ugi, marker, nsName,
            backendUri, batchCount, cleanInterval).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            ByteBufferFuture future = new ByteBufferFuture(jbootAdmin.fsckBlocklet(content));

            IOException lastException = null;
            try {
                rpc_succeed = true;
                ByteBuffer result = future.get(futureTimeout, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("fsckBlocklet", tries);
                return NssBlockletFsckReply.getRootAsNssBlockletFsckReply(result);
            } catch (ExecutionException e) {
                lastException = wrapIOException(e);
            } catch (Exception e) {
                // A timeout or interruption still ends up wrapped in a new IOException.
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    /**
     * Has no timeout parameter and always waits DEFAULT_FUTRUE_TIMEOUT seconds, and there is no
     * rpc_succeed flag. Instead, request is set only after the native call has produced a future,
     * which has the same effect on when the buffer is returned.
     */
    public CltMetaStatusReply queryMetaStatus(boolean detailed) throws IOException {
        ByteBuffer content;
        ByteBuffer request = null;
        try {
            content = new MetaStatusRequestWrapper(ugi, detailed).toDirectBuffer();
            ByteBufferFuture future = new ByteBufferFuture(jbootAdmin.queryMetaStatus(content));
            request = content;
            // content is reused to hold the reply, which is why request keeps the original buffer
            // reference for the finally block.
            content = future.get(DEFAULT_FUTRUE_TIMEOUT, TimeUnit.SECONDS);
            return CltMetaStatusReply.getRootAsCltMetaStatusReply(content);
        } catch (Exception e) {
            // Every failure, including a failure while building the request, is wrapped in a new
            // IOException.
            throw new IOException(e);
        } finally {
            if (request != null) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    /**
     * Waits with checkFuture alone because the leadership transition returns no reply data to
     * decode.
     */
    public void transferLeadership(String targetHost) throws IOException {
        ByteBuffer request = null;
        try {
            ByteBuffer content = new TransitionLeadershipRequestWrapper(ugi, targetHost).toDirectBuffer();
            JbootFuture future = jbootAdmin.transitionLeadership(content);
            // Set after the native call succeeds, so the finally block returns the buffer only
            // when a future exists.
            request = content;
            JbootFuture.checkFuture(future, DEFAULT_FUTRUE_TIMEOUT);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            if (request != null) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    /**
     * Follows the same two-variable pattern as queryMetaStatus, with a fixed
     * DEFAULT_FUTRUE_TIMEOUT wait.
     */
    public CltDecommissionReply decommission(String hostname) throws IOException {
        ByteBuffer content;
        ByteBuffer request = null;
        try {
            content = new DecommissionRequestWrapper(ugi, hostname).toDirectBuffer();
            ByteBufferFuture future = new ByteBufferFuture(jbootAdmin.decommission(content));
            request = content;
            content = future.get(DEFAULT_FUTRUE_TIMEOUT, TimeUnit.SECONDS);
            return CltDecommissionReply.getRootAsCltDecommissionReply(content);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            if (request != null) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    /**
     * Follows the same two-variable pattern as queryMetaStatus, with a fixed
     * DEFAULT_FUTRUE_TIMEOUT wait.
     */
    public CltDumpMetadataReply dumpMetadata(String nsName) throws IOException {
        ByteBuffer content;
        ByteBuffer request = null;
        try {
            content = new DumpMetadataRequestWrapper(ugi, nsName).toDirectBuffer();
            ByteBufferFuture future = new ByteBufferFuture(jbootAdmin.dumpMetadata(content));
            request = content;
            content = future.get(DEFAULT_FUTRUE_TIMEOUT, TimeUnit.SECONDS);
            return CltDumpMetadataReply.getRootAsCltDumpMetadataReply(content);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            if (request != null) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    /**
     * Has no timeout overload; it uses the rpc_succeed pattern with the fixed
     * DEFAULT_FUTRUE_TIMEOUT, and all four strings are passed into the request unchanged.
     */
    public KeyCreateReply keyCreate(String keyIdName, String keyIdVersion, String description,
                                    String encryptionKeyId) throws IOException {
        ByteBuffer content = new KeyCreateRequestWrapper(ugi, keyIdName, keyIdVersion, description, encryptionKeyId)
            .toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            ByteBufferFuture future = new ByteBufferFuture(this.jbootAdmin.keyCreate(content));

            IOException lastException = null;
            try {
                rpc_succeed = true;
                ByteBuffer result = future.get(DEFAULT_FUTRUE_TIMEOUT, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("keyCreate", tries);
                return KeyCreateReply.getRootAsKeyCreateReply(result);
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    /**
     * The request carries only ugi, so the reply depends on the caller's identity and nothing else
     * supplied here.
     */
    public KeyListReply keyList() throws IOException {
        ByteBuffer content = new KeyListRequestWrapper(ugi).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            ByteBufferFuture future = new ByteBufferFuture(this.jbootAdmin.keyList(content));

            IOException lastException = null;
            try {
                rpc_succeed = true;
                ByteBuffer result = future.get(DEFAULT_FUTRUE_TIMEOUT, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("keyList", tries);
                return KeyListReply.getRootAsKeyListReply(result);
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    /**
     * Same flow as keyCreate: a single attempt, a fixed timeout, and every failure wrapped in a
     * new IOException.
     */
    public KeyRollReply keyRoll(String keyId) throws IOException {
        ByteBuffer content = new KeyRollRequestWrapper(ugi, keyId).toDirectBuffer();
        boolean rpc_succeed = false;
        try {
            int tries = 0;
            ByteBufferFuture future = new ByteBufferFuture(this.jbootAdmin.keyRoll(content));

            IOException lastException = null;
            try {
                rpc_succeed = true;
                ByteBuffer result = future.get(DEFAULT_FUTRUE_TIMEOUT, TimeUnit.SECONDS);
                JbootUtils.logRetrySuccess("keyRoll", tries);
                return KeyRollReply.getRootAsKeyRollReply(result);
            } catch (Exception e) {
                lastException = new IOException(e);
            }
            throw lastException;
        } finally {
            if (rpc_succeed) {
                JbootBufferFactory.returnBuffer(content);
            }
        }
    }

    /**
     * Follows the queryMetaStatus pattern, with a request built from ugi alone.
     */
    public NssReportSummaryReply reportSummary() throws IOException {
        ByteBuffer content;
        ByteBuffer request = null;
        try {
            content = new ReportSummaryRequestWrapper(ugi).toDirectBuffer();
            ByteBufferFuture future = new ByteBufferFuture(jbootAdmin.reportSummary(content));
            request = content;
            content = future.get(DEFAULT_FUTRUE_TIMEOUT, TimeUnit.SECONDS);
            return NssReportSummaryReply.getRootAsNssReportSummaryReply(content);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            if (request != null) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    /**
     * The OssFlushContext is serialized into the request together with the uri and the recursive
     * flag; the reply is decoded from the result buffer.
     */
    public CltRecoverReply recover(String uri, boolean recursive, OssFlushContext ctx)
        throws IOException {
        ByteBuffer content;
        ByteBuffer request = null;
        try {
            content = new ClientRecoverRequestWrapper(ugi, uri, recursive, ctx).toDirectBuffer();
            ByteBufferFuture future = new ByteBufferFuture(jbootAdmin.recover(content));
            request = content;
            content = future.get(DEFAULT_FUTRUE_TIMEOUT, TimeUnit.SECONDS);
            return CltRecoverReply.getRootAsCltRecoverReply(content);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            if (request != null) {
                JbootBufferFactory.returnBuffer(request);
            }
        }
    }

    /**
     * If the cause of the ExecutionException is an IOException, that same exception is returned;
     * otherwise, including when the cause is null, the cause is wrapped in a new IOException. In
     * this class, only fsckBlocklet calls it.
     */
    public IOException wrapIOException(ExecutionException e) {
        if (e.getCause() instanceof IOException) {
            return (IOException) e.getCause();
        } else {
            return new IOException(e.getCause());
        }
    }
}
