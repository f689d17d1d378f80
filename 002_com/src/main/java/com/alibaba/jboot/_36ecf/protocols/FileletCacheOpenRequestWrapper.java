/*
 * Builds a FlatBuffers NssCacheFileletOpenRequest for a path. Besides the path and a header whose
 * namespace is derived from it, the request carries an ossOnly flag, a dataVerify flag and a
 * buffer size. The constructor stores these along with the inherited identity and path context,
 * and toFbBuffer encodes them into one finished buffer.
 */
package com.alibaba.jboot._36ecf.protocols;

import com.alibaba.jboot._36ecf.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot._36ecf.google.flatbuffers.JbootFlatBufferBuilder;
import com.aliyun.emr.shade.ali_fs._36ecf.JindoRequestPath;
import com.aliyun.emr.shade.valbenia.protocol._36ecf.type.NssCacheFileletOpenRequest;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletCacheOpenRequestWrapper extends JniRequestWrapper {

    private String  path;
    /**
     * These three fields have package access, unlike path, so other classes in this package can
     * read or change them before toFbBuffer runs.
     */
    boolean         ossOnly;
    boolean         dataVerify;
    int             bufferSize;

    public FileletCacheOpenRequestWrapper(UserGroupInformation ugi, JindoRequestPath jindoRequestPath, boolean ossOnly,
                                          boolean dataVerify, int bufferSize) {
        this.ugi = ugi;
        this.path = jindoRequestPath.getPath();
        this.ossContext = jindoRequestPath.getOssContext();
        this.nsConnectorPtr = jindoRequestPath.getNsConnectorPtr();
        this.ossOnly = ossOnly;
        this.dataVerify = dataVerify;
        this.bufferSize = bufferSize;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder       = new JbootFlatBufferBuilder();
        int               pathOffset    = builder.createString(path);
        // The path and the header are created before the table is opened, because FlatBuffers
        // cannot start a nested object inside an open table.
        int               requestHeaderOffset = getRequestHeader(builder, getNsName(path));
        NssCacheFileletOpenRequest.startNssCacheFileletOpenRequest(builder);
        NssCacheFileletOpenRequest.addPath(builder, pathOffset);
        NssCacheFileletOpenRequest.addRequestHeader(builder, requestHeaderOffset);
        // The two flags and the buffer size are written exactly as the caller gave them; they are
        // not checked here.
        NssCacheFileletOpenRequest.addOssOnly(builder, ossOnly);
        NssCacheFileletOpenRequest.addDataVerify(builder, dataVerify);
        NssCacheFileletOpenRequest.addBufferSize(builder, bufferSize);
        int offset = NssCacheFileletOpenRequest
            .endNssCacheFileletOpenRequest(builder);
        builder.finish(offset);
        ByteBuffer requestBuffer = builder.dataBuffer();
        return requestBuffer;
    }
}
