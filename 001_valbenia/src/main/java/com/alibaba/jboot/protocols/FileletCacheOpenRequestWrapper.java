/*
 * Encodes a cache open request for a path, with ossOnly and dataVerify flags, into a FlatBuffers
 * buffer. The constructor keeps the arguments in fields, and toFbBuffer reads them when it builds
 * a new buffer on each call. All offset-based values are created before the table starts, and the
 * flags are added afterwards as inline scalars.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssCacheFileletOpenRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletCacheOpenRequestWrapper extends JniRequestWrapper {
    private String path;
    /**
     * Unlike path, the two flags are package-visible, so code in this package can change them
     * before toFbBuffer reads them.
     */
    boolean ossOnly;

    boolean dataVerify;
    public FileletCacheOpenRequestWrapper(UserGroupInformation ugi,
                                 String path,
                                 boolean ossOnly,
                                 boolean dataVerify) {
        this.ugi = ugi;
        this.path = path;
        this.ossOnly = ossOnly;
        this.dataVerify = dataVerify;
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        int pathOffset = builder.createString(path);
        // Both offsets must exist before startNssCacheFileletOpenRequest, since no string or table
        // can be built inside an open table. The header is derived from the path through
        // getNsName.
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssCacheFileletOpenRequest.startNssCacheFileletOpenRequest(builder);
        NssCacheFileletOpenRequest.addPath(builder, pathOffset);
        NssCacheFileletOpenRequest.addRequestHeader(builder, requestHeaderOffset);
        // Fields may be added in any order between start and end, because FlatBuffers finds each
        // one by its slot rather than by its position.
        NssCacheFileletOpenRequest.addOssOnly(builder, ossOnly);
        NssCacheFileletOpenRequest.addDataVerify(builder, dataVerify);
        builder.finish(NssCacheFileletOpenRequest.endNssCacheFileletOpenRequest(builder));
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }
}
