/*
 * Builds a FlatBuffers-encoded client write-cache request for one blocklet of a path. The request
 * carries three boolean write flags and the blocklet index. The constructor copies the caller's
 * identity and the path's context into this object and its inherited fields. toFbBuffer later
 * builds a request header from the path's namespace, fills the CltWriteCacheRequest table and
 * returns the finished buffer.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.CltWriteCacheRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class CltWriterCacheRequestWrapper extends JniRequestWrapper {

    private String              path;
    private long                blockletIdx;
    private boolean             writeOss;
    private boolean             writeLocal;
    private boolean             writeRam;

    public CltWriterCacheRequestWrapper(UserGroupInformation ugi,
                                        JindoRequestPath jindoRequestPath,
                                        long blockletIdx,
                                        boolean writeOss,
                                        boolean writeLocal,
                                        boolean writeRam) {
        // Only the path string is kept here; the OSS context and connector pointer are stored in
        // fields inherited from JniRequestWrapper.
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();

        this.writeOss = writeOss;
        this.writeLocal = writeLocal;
        this.writeRam = writeRam;
        this.blockletIdx = blockletIdx;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The header must be built before startCltWriteCacheRequest, because FlatBuffers cannot
        // create another object while a table is open; its namespace comes from the path through
        // getNsName.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        CltWriteCacheRequest.startCltWriteCacheRequest(builder);
        // The path itself is not a field of this table; it reaches the request only as the
        // namespace inside the header. Between start and end, fields may be added in any order.
        CltWriteCacheRequest.addWriteOss(builder, writeOss);
        CltWriteCacheRequest.addWriteLocal(builder, writeLocal);
        CltWriteCacheRequest.addBlockletIdx(builder, blockletIdx);
        CltWriteCacheRequest.addRequestHeader(builder, requestHeaderOffset);
        CltWriteCacheRequest.addWriteRam(builder, writeRam);
        int offset = CltWriteCacheRequest.endCltWriteCacheRequest(builder);
        builder.finish(offset);
        // The returned buffer is positioned at the start of the finished request.
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
