/*
 * Serializes a request to create a filelet cache entry as a finished FlatBuffers buffer, carrying
 * the path, a one-byte storage option code and a request header from the inherited
 * getRequestHeader. The constructor only stores its arguments. toFbBuffer does all the encoding
 * and starts a fresh builder on every call, so calling it twice gives two independent buffers.
 */
package com.alibaba.jboot.protocols;

import valbenia.protocol.type.NssCacheFileletCreateRequest;

import com.alibaba.jboot.google.flatbuffers.FlatBufferBuilder;
import com.alibaba.jboot.google.flatbuffers.JbootFlatBufferBuilder;

import java.nio.ByteBuffer;

import org.apache.hadoop.security.UserGroupInformation;

public class FileletCacheCreateRequestWrapper extends JniRequestWrapper {
    private String path;
    private String storageOption;
    public FileletCacheCreateRequestWrapper(UserGroupInformation ugi,
                                            String path,
                                            String storageOption) {
        this.ugi = ugi;
        this.path = path;
        this.storageOption = storageOption;
    }

    // Maps a storage option name to its protocol code; any other name maps to 0.
    byte getStorageOption(String storageOption) {
        // The match is exact and case-sensitive, so "archive" gives 2, "ia" gives 1 and "Archive"
        // falls through to 0. A null option throws NullPointerException here, before any table is
        // started.
        if (storageOption.equals("archive")) {
            return 2;
        } else if (storageOption.equals("ia")) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected ByteBuffer toFbBuffer() {
        FlatBufferBuilder builder = new JbootFlatBufferBuilder();
        // The path string and header table are written before startNssCacheFileletCreateRequest,
        // because FlatBuffers cannot build one object while a table is open.
        int pathOffset = builder.createString(path);
        int requestHeaderOffset = getRequestHeader(builder, getNsName(path));

        NssCacheFileletCreateRequest.startNssCacheFileletCreateRequest(builder);
        NssCacheFileletCreateRequest.addStorageOption(builder, getStorageOption(storageOption));
        NssCacheFileletCreateRequest.addPath(builder, pathOffset);
        NssCacheFileletCreateRequest.addRequestHeader(builder, requestHeaderOffset);
        builder.finish(NssCacheFileletCreateRequest.endNssCacheFileletCreateRequest(builder));
        // dataBuffer returns the builder's buffer positioned at the start of the finished request,
        // so readers must begin at its current position, not at index 0.
        ByteBuffer buffer =  builder.dataBuffer();
        return buffer;
    }
}
